package util

import app.util.ColorUtils

/** The color with its value scaled down to 0.8, as a pressed or open control shows it. */
fun darken(color: Int): Int = ColorUtils.darken(color, 0.8f)
