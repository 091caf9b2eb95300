/*
 * Assigns the given BrandingColorizer to a GenericListItemView's brandingService field, with no
 * null check and no other work.
 */
package com.welleno.android.core.ui;

import app.branding.BrandingColorizer;

public final class GenericListItemViewBindings {
  public static void setGenericListItemViewCallback(GenericListItemView instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }
}
