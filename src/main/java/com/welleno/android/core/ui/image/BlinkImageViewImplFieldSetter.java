/*
 * One static setter that stores a BrandingColorizer into BlinkImageViewImpl's brandingService
 * field.
 */
package com.welleno.android.core.ui.image;

import app.branding.BrandingColorizer;

public final class BlinkImageViewImplFieldSetter {
  
  public static void injectPresenter(BlinkImageViewImpl instance, BrandingColorizer value) {
    instance.brandingService = value;
  }
}
