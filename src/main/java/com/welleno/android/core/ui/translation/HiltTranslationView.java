package com.welleno.android.core.ui.translation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import ie.i_2;

import le.c_2;
import le.e_2;

/**
 * Injects from the constructor, skipped in the layout editor preview. I7() must return a
 * TranslationViewInjector, or the cast throws.
 */
public abstract class HiltTranslationView extends FrameLayout implements c_2 {
  private i_2 componentManager;

  private boolean injected;

  HiltTranslationView(Context context, AttributeSet attrs) {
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
      // The flag is set before injecting, so a nested call to inject returns at once.
      injected = true;
      ((TranslationViewInjector) I7()).injectTranslationView((TranslationButton) e_2.a(this));
    }
  }
}
