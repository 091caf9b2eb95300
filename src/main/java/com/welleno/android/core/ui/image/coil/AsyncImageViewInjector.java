/*
 * BaseAspectRatioImageView casts its component to this type and injects itself as a CoilImageView.
 */
package com.welleno.android.core.ui.image.coil;

public interface AsyncImageViewInjector {
  void inject(CoilImageView instance);
}
