package com.welleno.android.core.ui;

import app.branding.b_2;

/**
 * Overwrites brandingService unconditionally. Null is stored as given.
 */
public final class GenericListItemViewBindings {
  public static void setGenericListItemViewCallback(GenericListItemView instance, b_2 brandingService) {
    instance.brandingService = brandingService;
  }
}
