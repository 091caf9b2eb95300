package com.welleno.android.core.ui.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import ie.i_2;

import le.c_2;
import le.e_2;

/**
 * A vertical card that injects AvatarCard from its constructor, except in the layout editor
 * preview. I7() must return an AvatarCardInjector.
 */
public abstract class AvatarCardBase extends LinearLayout implements c_2 {
  private i_2 componentManager;

  private boolean injected;

  AvatarCardBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object I7() {
    return componentManager().I7();
  }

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
    if (!injected) {
      injected = true;
      ((AvatarCardInjector) I7()).injectAvatarCard((AvatarCard) e_2.a(this));
    }
  }
}
