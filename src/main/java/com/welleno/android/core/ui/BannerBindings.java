/*
 * Assigns the given BrandingColorizer to a Banner's brandingService field, with no null check.
 */
package com.welleno.android.core.ui;

import app.branding.BrandingColorizer;

public final class BannerBindings {
  public static void setBannerCallback(Banner instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }
}
