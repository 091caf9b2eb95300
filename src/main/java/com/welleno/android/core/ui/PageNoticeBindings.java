/*
 * Assigns the given BrandingColorizer to a PageNotice's brandingService field, with no null check.
 */
package com.welleno.android.core.ui;

import app.branding.BrandingColorizer;

public final class PageNoticeBindings {
  public static void setPageNoticeCallback(PageNotice instance, BrandingColorizer brandingService) {
    instance.brandingService = brandingService;
  }
}
