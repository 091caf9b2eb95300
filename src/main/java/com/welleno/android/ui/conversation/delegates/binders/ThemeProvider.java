/*
 * Returns a BrandingColorizer via getTheme, the same type BrandingServiceProvider exposes.
 */
package com.welleno.android.ui.conversation.delegates.binders;

import app.branding.BrandingColorizer;

public interface ThemeProvider {
    BrandingColorizer getTheme();
}
