package com.welleno.android.core.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects from the constructor, but not in the layout editor preview. generatedComponent() must return a
 * FeedTabLayoutInjector, or the cast in inject throws ClassCastException.
 */
public abstract class HiltFeedTabScrollView extends HorizontalScrollView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  HiltFeedTabScrollView(Context context, AttributeSet attrs) {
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
    // Created on the first call and reused after that; no lock guards this.
    if (componentManager == null) {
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
      injected = true;
      ((FeedTabLayoutInjector) generatedComponent()).injectFeedTabLayout((FeedTabLayout) UnsafeCasts.unsafeCast(this));
    }
  }
}
