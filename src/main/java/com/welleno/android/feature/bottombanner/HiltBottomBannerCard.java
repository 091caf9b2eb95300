/*
 * Injects a MaterialCardView subclass through Hilt while it is being constructed. The constructor
 * calls inject unless the view is in edit mode. inject asks a lazily built ViewComponentManager
 * for the generated component and hands it this view cast to BottomBanner. The injected flag makes
 * later inject calls return without injecting again.
 */
package com.welleno.android.feature.bottombanner;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A card that injects from its constructor, except in the layout editor preview. generatedComponent() must return
 * a BottomBannerInjector.
 */
public abstract class HiltBottomBannerCard extends MaterialCardView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  HiltBottomBannerCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return getComponentManager().generatedComponent();
  }

  public final ViewComponentManager getComponentManager() {
    if (componentManager == null) {
      // Built on first use, so the constructor's inject call and later generatedComponent calls
      // all share one manager.
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  // Injects the view once through the generated component.
  protected void inject() {
    if (!injected) {
      // Set before the component call, so an inject call that re-enters during injection returns
      // at once.
      injected = true;
      ((BottomBannerInjector) generatedComponent()).injectBottomBanner((BottomBanner) UnsafeCasts.unsafeCast(this));
    }
  }
}
