package com.welleno.android.ui.base.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects from the constructor, except in the layout editor preview. generatedComponent() must return a
 * VideoPlayerViewInjector, or the cast throws.
 */
public abstract class HiltVideoPlayerView extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  HiltVideoPlayerView(Context context, AttributeSet attrs) {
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
    // Created once on first use; unsynchronized.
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
      ((VideoPlayerViewInjector) generatedComponent()).injectVideoPlayerView((VideoPlayerView) UnsafeCasts.unsafeCast(this));
    }
  }
}
