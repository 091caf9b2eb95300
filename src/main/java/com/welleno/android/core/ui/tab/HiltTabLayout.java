package com.welleno.android.core.ui.tab;

import android.content.Context;
import android.util.AttributeSet;

import ie.i_2;

import le.c_2;
import le.e_2;

/**
 * A Material TabLayout that injects from its constructor, except in the layout editor preview.
 * I7() must return a TabLayoutInjector.
 */
public abstract class HiltTabLayout extends com.google.android.material.tabs.TabLayout implements c_2 {
  private i_2 componentManager;

  private boolean injected;

  HiltTabLayout(Context context, AttributeSet attrs) {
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
    // Built on first use, then reused; unsynchronized.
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
      ((TabLayoutInjector) I7()).injectTabLayout((TabLayout) e_2.a(this));
    }
  }
}
