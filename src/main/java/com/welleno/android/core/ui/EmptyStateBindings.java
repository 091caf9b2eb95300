/*
 * Assigns the given BrandingColorizer to an EmptyState's brandingService field, with no null
 * check.
 */
package com.welleno.android.core.ui;

import app.branding.BrandingColorizer;

public final class EmptyStateBindings {
  public static void setEmptyStateCallback(EmptyState instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }
}
