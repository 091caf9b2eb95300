package app.auth

import app.branding.BrandingColorizer
import com.google.android.material.appbar.AppBarLayout

/** The brand's primary colour, in the property form the lock screen reads. */
val BrandingColorizer.primary: Int
    get() = getPrimary()

/** An app bar takes the brand's dark primary as its background, as toolbars do. */
fun BrandingColorizer.tintAppBar(appBar: AppBarLayout) {
    tintBackground(appBar, getPrimaryDark())
}
