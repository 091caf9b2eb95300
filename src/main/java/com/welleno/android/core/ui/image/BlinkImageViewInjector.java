/*
 * BaseBlinkImageView casts its component to this type and injects itself as a BlinkImageViewImpl.
 */
package com.welleno.android.core.ui.image;

public interface BlinkImageViewInjector {
  void inject(BlinkImageViewImpl instance);
}
