package com.welleno.android.feature.bottombanner;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import ie.i_2;

import le.c_2;
import le.e_2;

/**
 * A card that injects from its constructor, except in the layout editor preview. I7() must return
 * a BottomBannerInjector.
 */
public abstract class HiltBottomBannerCard extends MaterialCardView implements c_2 {
  private i_2 componentManager;

  private boolean injected;

  HiltBottomBannerCard(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object I7() {
    return getComponentManager().I7();
  }

  public final i_2 getComponentManager() {
    // Built on first use and reused; no lock.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  // Injects the view once through the generated component.
  protected void inject() {
    if (!injected) {
      injected = true;
      ((BottomBannerInjector) I7()).injectBottomBanner((BottomBanner) e_2.a(this));
    }
  }
}
