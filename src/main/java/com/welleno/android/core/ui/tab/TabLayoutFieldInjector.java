/*
 * Assigns a BrandingColorizer straight into a TabLayout's brandingService field and overwrites any
 * earlier value.
 */
package com.welleno.android.core.ui.tab;

import app.branding.BrandingColorizer;

public final class TabLayoutFieldInjector {
  public static void injectDependency(TabLayout instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }
}
