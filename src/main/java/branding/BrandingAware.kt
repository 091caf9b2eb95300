package branding

import app.branding.BrandingColorizer

/**
 * A screen that tints its views with the brand colours.
 */
interface BrandingAware {
    val brandingService: BrandingColorizer
}
