/*
 * Base of a vertical card view that injects itself through Hilt's view component manager. The
 * constructor calls inject, which gets the generated component from componentManager and casts it
 * to AvatarCardInjector. It then passes this view, cast to AvatarCard, to that injector.
 */
package com.welleno.android.core.ui.avatar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A vertical card that injects AvatarCard from its constructor, except in the layout editor
 * preview. generatedComponent() must return an AvatarCardInjector.
 */
public abstract class AvatarCardBase extends LinearLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  AvatarCardBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    setOrientation(VERTICAL);
    // In the layout editor preview, injection is skipped, so the preview renders without it.
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ViewComponentManager componentManager() {
    // The manager is created lazily on first use and kept, so every later call returns the same
    // one.
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    // The flag makes injection run at most once, even if inject is called again.
    if (!injected) {
      injected = true;
      ((AvatarCardInjector) generatedComponent()).injectAvatarCard((AvatarCard) UnsafeCasts.unsafeCast(this));
    }
  }
}
