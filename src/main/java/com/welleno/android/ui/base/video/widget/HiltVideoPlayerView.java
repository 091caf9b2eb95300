package com.welleno.android.ui.base.video.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ie.i_2;

import le.c_2;
import le.e_2;

/**
 * Injects from the constructor, except in the layout editor preview. I7() must return a
 * VideoPlayerViewInjector, or the cast throws.
 */
public abstract class HiltVideoPlayerView extends FrameLayout implements c_2 {
  private i_2 componentManager;

  private boolean injected;

  HiltVideoPlayerView(Context context, AttributeSet attrs) {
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
    // Created once on first use; unsynchronized.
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
      ((VideoPlayerViewInjector) I7()).injectVideoPlayerView((VideoPlayerView) e_2.a(this));
    }
  }
}
