package app.util

import android.content.Context
import android.content.res.Configuration

/**
 * Checks whether the current configuration is in night mode, warning when called on the application context.
 * @return true if [uiMode] is in dark mode
 */
fun Context.isDarkMode(): Boolean {
  // Only logs; the result still comes from this context's configuration.
  if (this == applicationContext) {
    Logger.log.warn("Should not be using application context here")
  }

  val uiMode = resources.configuration.uiMode
  // uiMode also holds the UI type bits, so only the night bits are compared.
  val uiModeNight = uiMode and Configuration.UI_MODE_NIGHT_MASK

  return uiModeNight == Configuration.UI_MODE_NIGHT_YES
}
