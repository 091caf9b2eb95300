/*
 * Assigns the given BrandingColorizer to a FABWithMenu's brandingService field, with no null
 * check.
 */
package com.welleno.android.core.ui;

import app.branding.BrandingColorizer;

public final class FABWithMenuBindings {
  public static void setFABWithMenuCallback(FABWithMenu instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }
}
