/*
 * Adds injection to ScaleImageView. The single constructor, outside the layout editor, calls
 * injectMembers. That method reads this view's component, casts it to BlinkScaleImageViewInjector
 * and injects the view as a BlinkScaleImageViewImpl.
 */
package com.welleno.android.core.ui.image;

import android.content.Context;
import android.util.AttributeSet;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBlinkScaleImageView extends ScaleImageView {

  /**
   * Private to this class, so it guards only this override's injection.
   */
  private boolean injected;

  @Override
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      // Needs ScaleImageView or a superclass to implement GeneratedComponentManager<Object>.
      BlinkScaleImageViewInjector injector = (BlinkScaleImageViewInjector) ((GeneratedComponentManager<Object>) UnsafeCasts.unsafeCast(this)).generatedComponent();
      BlinkScaleImageViewImpl castedView = (BlinkScaleImageViewImpl) UnsafeCasts.unsafeCast(this);
      injector.inject(castedView);
    }
  }

  BaseBlinkScaleImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}
