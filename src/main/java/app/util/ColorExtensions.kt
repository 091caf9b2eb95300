package app.util

import android.content.Context
import android.graphics.Color
import androidx.core.content.ContextCompat

/**
 * Gets color from resources
 */
fun Context.getColor(color: Int): Int = ContextCompat.getColor(this, color)

/**
 * Get Hex color from resources
 */
fun Context.getHexColor(color: Int): String {
  // The ARGB int prints with alpha and without leading zeros, e.g. opaque red gives "#ffff0000"
  // but 0 gives "#0".
  return "#" + Integer.toHexString(ContextCompat.getColor(this, color))
}

/**
 * Will return parsed color or return [fallback] if this fails
 */
fun parseColorOr(
  color: String?,
  fallback: Int
): Int {
  var parsedColor = fallback
  // if null or empty
  if (!color.isNullOrEmpty()) {
    try {
      // parseColor throws IllegalArgumentException for unknown formats; the fallback is then kept.
      parsedColor = Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
      Logger.log.warn("Bad color passed to parser...")
    }
  }
  return parsedColor
}

/**
 * Will return parsed color or the default color
 */
fun getColorOrDefault(color: String?, context: Context, default: Int = StringIds.stringSecond): Int {
  // Resolved up front, even when the string parses.
  val defaultColor = ContextCompat.getColor(context, default)
  if (!color.isNullOrEmpty()) {
    return parseColorOr(color, defaultColor)
  }
  return defaultColor
}
