package app.branding

/** A part that colours its views with the app's branding. */
interface BrandingProvider {
    val brandingService: BrandingColorizer
}
