package com.welleno.android.core.ui.tab;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

import ie.i_2;

import le.c_2;
import le.e_2;

/**
 * Injects from the constructor, but not in the layout editor preview. I7() must return a
 * FeedTabLayoutInjector, or the cast in inject throws ClassCastException.
 */
public abstract class HiltFeedTabScrollView extends HorizontalScrollView implements c_2 {
  private i_2 componentManager;

  private boolean injected;

  HiltFeedTabScrollView(Context context, AttributeSet attrs) {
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
    // Created on the first call and reused after that; no lock guards this.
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
      ((FeedTabLayoutInjector) I7()).injectFeedTabLayout((FeedTabLayout) e_2.a(this));
    }
  }
}
