package com.welleno.android.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import ie.i_2;

import le.c_2;
import le.e_2;

public abstract class ButtonBase extends MaterialCardView implements c_2 {
  private i_2 componentManager;

  private boolean injected;

  /**
   * Both constructors inject unless in edit mode. A new constructor must do the same, or the
   * fields stay unset.
   */
  ButtonBase(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object I7() {
    return componentManager().I7();
  }

  public final i_2 componentManager() {
    // Lazy and unsynchronised. Call it from one thread only.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected i_2 createComponentManager() {
    return new i_2(this, false);
  }

  protected void inject() {
    // The flag is set before the call, so injection is never retried, even after a throw.
    if (!injected) {
      injected = true;
      ((ButtonInjector) I7()).injectButton((Button) e_2.a(this));
    }
  }

  ButtonBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }
}
