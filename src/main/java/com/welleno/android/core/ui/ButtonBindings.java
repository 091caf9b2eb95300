/*
 * Assigns the given BrandingColorizer to a Button's brandingService field, with no null check.
 */
package com.welleno.android.core.ui;

import app.branding.BrandingColorizer;

public final class ButtonBindings {
  public static void setButtonCallback(Button instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }
}
