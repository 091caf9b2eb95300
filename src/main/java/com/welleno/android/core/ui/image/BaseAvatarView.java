/*
 * Performs Hilt field injection for a ConstraintLayout-based AvatarView. All three constructors,
 * when not in the layout editor, call injectMembers. That method takes the component of a lazily
 * created ViewComponentManager, casts it to AvatarViewInjector and injects this view. The injected
 * flag stops repeat calls from injecting again.
 */
package com.welleno.android.core.ui.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseAvatarView extends ConstraintLayout implements GeneratedComponentManager<Object> {

  private ViewComponentManager component;

  private boolean injected;

  @Override
  public final Object generatedComponent() {
    return getComponent().generatedComponent();
  }

  public final ViewComponentManager getComponent() {
    if (component == null) {
      component = createComponent();
    }
    return component;
  }

  protected ViewComponentManager createComponent() {
    return new ViewComponentManager(this, false);
  }

  protected void injectMembers() {
    if (!injected) {
      injected = true;
      AvatarViewInjector injector = (AvatarViewInjector) generatedComponent();
      // unsafeCast is unchecked; the explicit AvatarView cast is what fails if the runtime class
      // differs.
      AvatarView castedView = (AvatarView) UnsafeCasts.unsafeCast(this);
      injector.inject(castedView);
    }
  }

  BaseAvatarView(Context context) {
    super(context);
    if (!isInEditMode()) {
      injectMembers();
    }
  }

  BaseAvatarView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectMembers();
    }
  }

  /**
   * Passes a default style attribute through to ConstraintLayout; injection behaves as in the
   * other constructors.
   */
  BaseAvatarView(Context context, AttributeSet attrs,
      int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}
