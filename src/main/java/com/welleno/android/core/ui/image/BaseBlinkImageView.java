/*
 * Extends CoilImageView with its own injection step. injectMembers, called from the constructors
 * outside the layout editor, reads the component from this view as a GeneratedComponentManager. It
 * casts that component to BlinkImageViewInjector and injects the view as a BlinkImageViewImpl. A
 * separate injected flag, private to this class, limits this to one run.
 */
package com.welleno.android.core.ui.image;

import android.content.Context;
import android.util.AttributeSet;

import com.welleno.android.core.ui.image.coil.CoilImageView;

import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class BaseBlinkImageView extends CoilImageView {

  private boolean injected;

  @Override
  protected void injectMembers() {
    if (!injected) {
      injected = true;
      // The cast relies on a superclass implementing GeneratedComponentManager<Object>; otherwise it throws
      // ClassCastException.
      BlinkImageViewInjector injector = (BlinkImageViewInjector) ((GeneratedComponentManager<Object>) UnsafeCasts.unsafeCast(this)).generatedComponent();
      BlinkImageViewImpl castedView = (BlinkImageViewImpl) UnsafeCasts.unsafeCast(this);
      injector.inject(castedView);
    }
  }

  BaseBlinkImageView(Context context) {
    super(context);
    if (!isInEditMode()) {
      injectMembers();
    }
  }

  BaseBlinkImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    if (!isInEditMode()) {
      injectMembers();
    }
  }
}
