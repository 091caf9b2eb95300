package com.welleno.android.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import ie.i_2;

import le.c_2;
import le.e_2;

public abstract class FABWithMenuBase extends ConstraintLayout implements c_2 {
  private i_2 componentManager;

  private boolean injected;

  FABWithMenuBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // In edit mode nothing is injected, so the injected fields keep their defaults there.
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object I7() {
    return componentManager().I7();
  }

  /**
   * Lazy and unsynchronised. Call it from one thread only.
   */
  public final i_2 componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    // The flag is set before the call, so a repeated call does nothing, even if the first attempt
    // threw.
    if (!injected) {
      injected = true;
      ((FABWithMenuInjector) I7()).injectFABWithMenu((FABWithMenu) e_2.a(this));
    }
  }
}
