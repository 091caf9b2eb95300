/*
 * Gives an AspectRatioImageView subclass Hilt injection. getComponent creates a
 * ViewComponentManager on first use, and generatedComponent returns that manager's component.
 * injectMembers casts the component to AsyncImageViewInjector and injects this view as a
 * CoilImageView. The constructors run that step once unless the view is in the layout editor.
 */
package com.welleno.android.core.ui.image.coil;

import android.content.Context;
import android.util.AttributeSet;

import com.welleno.android.core.ui.image.aspectratioimageview.AspectRatioImageView;

import dagger.hilt.android.internal.managers.ViewComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseAspectRatioImageView extends AspectRatioImageView implements GeneratedComponentManager<Object> {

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

  /**
   * A subclass that overrides this method replaces the whole step, including the injected check.
   */
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      AsyncImageViewInjector injector = (AsyncImageViewInjector) generatedComponent();
      // Fails with ClassCastException unless the runtime class is a CoilImageView.
      CoilImageView castedView = (CoilImageView) UnsafeCasts.unsafeCast(this);
      injector.inject(castedView);
    }
  }

  BaseAspectRatioImageView(Context context) {
    super(context);
    if (!isInEditMode()) {
      injectMembers();
    }
  }

  BaseAspectRatioImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}
