/*
 * Turns Context size functions into read-only properties; each getter calls its function again on
 * every read, so nothing is held between reads.
 */
package extensions

import android.content.Context
import com.welleno.android.core.ui.UiResourceIdsOne

/**
 * Property forms of the sizes in SizeExtensionsKt, in pixels.
 */
val Context.defaultPaddingPx: Int get() = defaultPaddingPx()

val Context.halfPaddingPx: Int get() = halfPaddingPx()

val Context.quarterPaddingPx: Int get() = quarterPaddingPx()

val Context.eighthPaddingPx: Int get() = eighthPaddingPx()

val Context.threeQuarterPaddingPx: Int get() = threeQuarterPaddingPx()

val Context.zeroDpPx: Int get() = zeroDpPx()

/**
 * The one size read straight from its dimension resource rather than through a same-named
 * function.
 */
val Context.mediumPaddingPx: Int get() = dimensionPixelSize(UiResourceIdsOne.medium_padding)

val Context.largeAvatarPx: Float get() = largeAvatarPx()

val Context.largeIconPx: Float get() = largeIconPx()

val Context.minimumIconPx: Float get() = minimumIconPx()

val Context.mediumRadiusPx: Float get() = mediumRadiusPx()
