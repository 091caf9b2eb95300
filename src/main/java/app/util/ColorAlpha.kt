@file:JvmName("ColorAlpha")
package app.util

/** This colour with its alpha set to [alpha] (0 to 1), its red, green and blue kept. */
fun Int.colorWithAlpha(alpha: Float): Int =
    (this and 0x00FFFFFF) or ((alpha.coerceIn(0f, 1f) * 255).toInt() shl 24)
