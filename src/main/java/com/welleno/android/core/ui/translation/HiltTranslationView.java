package com.welleno.android.core.ui.translation;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Injects from the constructor, skipped in the layout editor preview. generatedComponent() must return a
 * TranslationViewInjector, or the cast throws.
 */
public abstract class HiltTranslationView extends FrameLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  HiltTranslationView(Context context, AttributeSet attrs) {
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
      // The flag is set before injecting, so a nested call to inject returns at once.
      injected = true;
      ((TranslationViewInjector) generatedComponent()).injectTranslationView((TranslationButton) UnsafeCasts.unsafeCast(this));
    }
  }
}
