package com.welleno.android.core.ui.tab;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

/**
 * A Material TabLayout that injects from its constructor, except in the layout editor preview.
 * generatedComponent() must return a TabLayoutInjector.
 */
public abstract class HiltTabLayout extends com.google.android.material.tabs.TabLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  HiltTabLayout(Context context, AttributeSet attrs) {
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
    // Built on first use, then reused; unsynchronized.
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
      injected = true;
      ((TabLayoutInjector) generatedComponent()).injectTabLayout((TabLayout) UnsafeCasts.unsafeCast(this));
    }
  }
}
