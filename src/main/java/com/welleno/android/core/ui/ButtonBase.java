/*
 * Lets a MaterialCardView subclass receive Hilt dependencies from either constructor. inject takes
 * the component from a ViewComponentManager that componentManager creates on first use, casts it
 * to ButtonInjector and hands over this view as a Button; the injected flag stops a second run.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class ButtonBase extends MaterialCardView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  ButtonBase(Context context) {
    super(context);
    if (!isInEditMode()) {
      inject();
    }
  }

  @Override
  public final Object generatedComponent() {
    return componentManager().generatedComponent();
  }

  public final ViewComponentManager componentManager() {
    if (componentManager == null) {
      componentManager = createComponentManager();
    }
    return componentManager;
  }

  protected ViewComponentManager createComponentManager() {
    return new ViewComponentManager(this, false);
  }

  protected void inject() {
    if (!injected) {
      injected = true;
      ((ButtonInjector) generatedComponent()).injectButton((Button) UnsafeCasts.unsafeCast(this));
    }
  }

  /**
   * This attrs constructor repeats the edit-mode check, so views made in code and views inflated
   * from XML are both injected, while layout previews skip injection.
   */
  ButtonBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      inject();
    }
  }
}
