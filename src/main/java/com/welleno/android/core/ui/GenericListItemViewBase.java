/*
 * Lets a MaterialCardView subclass receive Hilt dependencies when it is constructed. inject gets
 * the component from a ViewComponentManager made on first use, casts it to
 * GenericListItemViewInjector and passes this view as a GenericListItemView, the type the subclass
 * must have. The injected flag prevents a repeat.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.google.android.material.card.MaterialCardView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GenericListItemViewBase extends MaterialCardView implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  GenericListItemViewBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Injection is skipped in edit mode, which layout previews use, so there the fields remain
    // unassigned.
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
      ((GenericListItemViewInjector) generatedComponent()).injectGenericListItemView((GenericListItemView) UnsafeCasts.unsafeCast(this));
    }
  }
}
