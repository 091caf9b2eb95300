/*
 * Lets a ConstraintLayout subclass receive Hilt dependencies at construction. inject reads the
 * component from a ViewComponentManager created on the first call, casts it to PageNoticeInjector
 * and passes this layout as a PageNotice, so the subclass must be that type. A flag stops a second
 * run.
 */
package com.welleno.android.core.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class PageNoticeBase extends ConstraintLayout implements GeneratedComponentManager<Object> {
  private ViewComponentManager componentManager;

  private boolean injected;

  PageNoticeBase(Context context, AttributeSet attrs) {
    super(context, attrs);
    // In edit mode, as in layout previews, injection is skipped and the fields stay unassigned.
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
      ((PageNoticeInjector) generatedComponent()).injectPageNotice((PageNotice) UnsafeCasts.unsafeCast(this));
    }
  }
}
