/*
 * Bundles the colors, text size, bold flag and typeface used to draw initials, in three fixed
 * variants. The default and compact variants take their colors from the context's theme
 * attributes, and the branded variant takes them from a branding colorizer. Every value is read
 * once in the constructor, so a theme or branding change needs a new instance.
 */
package com.welleno.android.core.ui.image

import android.content.Context
import android.graphics.Typeface
import app.branding.BrandingColorizer
import com.welleno.android.core.ui.ColorRes
import extensions.largeAvatarPx
import util.resolveColorAttr

sealed class InitialsStyle private constructor(
    val primaryColor: Int,
    val secondaryColor: Int,
    val textSize: Float,
    val bold: Boolean,
    val typeface: Typeface) {

    class DefaultInitialsStyle(context: Context) : InitialsStyle(
        primaryColor = context.resolveColorAttr(ColorRes.colorInitialsPrimary),
        secondaryColor = context.resolveColorAttr(ColorRes.colorInitialsSecondary),
        bold = true,
        typeface = Typeface.create("sans-serif", Typeface.BOLD),
        textSize = context.largeAvatarPx
    )

    /**
     * Unlike the default style, textSize here is -1F rather than the large avatar pixel size.
     */
    class CompactInitialsStyle(context: Context) : InitialsStyle(
        primaryColor = context.resolveColorAttr(ColorRes.colorCompactInitialsPrimary),
        secondaryColor = context.resolveColorAttr(ColorRes.colorCompactInitialsSecondary),
        bold = false,
        typeface = Typeface.create("sans-serif", Typeface.BOLD),
        textSize = -1F
    )

    /**
     * This is the only variant with a light, normal-weight typeface.
     */
    class BrandedInitialsStyle(brandingService: BrandingColorizer) : InitialsStyle(
        primaryColor = brandingService.getPrimary(),
        secondaryColor = brandingService.getSecondary(),
        bold = false,
        typeface = Typeface.create("sans-serif-light", Typeface.NORMAL),
        textSize = -1F
    )
}
