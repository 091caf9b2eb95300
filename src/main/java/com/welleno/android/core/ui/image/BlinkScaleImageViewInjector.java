/*
 * BaseBlinkScaleImageView injects itself through this type after casting its component.
 */
package com.welleno.android.core.ui.image;

public interface BlinkScaleImageViewInjector {
  void inject(BlinkScaleImageViewImpl instance);
}
