/*
 * Lets code get an ImageRequestBuilder from a target or set its image directly by resource id.
 */
package com.welleno.android.core.ui.image;

import app.image.loader.ImageRequestBuilder;

public interface ImageTarget {
  ImageRequestBuilder getImageHolder();
  
  void setImageResource(int resId);
}
