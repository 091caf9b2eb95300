package app.util

/**
 * Extension forms of [ColorUtils]: alpha and value are scaled by [factor], 0.8 by default.
 */
fun Int.withAlpha(factor: Float = 0.8f): Int = ColorUtils.withAlpha(this, factor)

@JvmName("colorWithAlpha")
fun withAlpha(color: Int, factor: Float = 0.8f): Int = ColorUtils.withAlpha(color, factor)

fun Int.darken(factor: Float = 0.8f): Int = ColorUtils.darken(this, factor)
