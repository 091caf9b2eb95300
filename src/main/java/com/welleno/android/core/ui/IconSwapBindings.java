/*
 * Assigns the given BrandingColorizer to an IconSwap's brandingService field, with no null check.
 */
package com.welleno.android.core.ui;

import app.branding.BrandingColorizer;

public final class IconSwapBindings {
  public static void setIconSwapCallback(IconSwap instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }
}
