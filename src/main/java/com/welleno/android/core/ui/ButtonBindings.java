package com.welleno.android.core.ui;

import app.branding.b_2;

/**
 * Overwrites brandingService unconditionally. Null is stored as given.
 */
public final class ButtonBindings {
  public static void setButtonCallback(Button instance, b_2 brandingService) {
    instance.brandingService = brandingService;
  }
}
