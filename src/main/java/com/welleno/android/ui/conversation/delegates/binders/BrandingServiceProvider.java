/*
 * Exposes a BrandingColorizer to implementers through the getBrandingService getter.
 */
package com.welleno.android.ui.conversation.delegates.binders;

import app.branding.BrandingColorizer;

public interface BrandingServiceProvider {
    BrandingColorizer getBrandingService();
}
