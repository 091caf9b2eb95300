/*
 * Assigns the given BrandingColorizer to a SmallButton's brandingService field, with no null
 * check.
 */
package com.welleno.android.core.ui;

import app.branding.BrandingColorizer;

public final class SmallButtonBindings {
  public static void setSmallButtonCallback(SmallButton instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }
}
