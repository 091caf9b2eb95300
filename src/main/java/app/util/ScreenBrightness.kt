package app.util

import android.app.Activity
import android.view.WindowManager

/** Sets the brightness of the activity's window, from 0 to 1 (a QR code shows at full brightness). */
fun setScreenBrightness(activity: Activity, brightness: Float) {
    val window = activity.window
    window.attributes = window.attributes.apply { screenBrightness = brightness }
}

/** Gives the window's brightness back to the user's setting. */
fun resetScreenBrightness(activity: Activity) =
    setScreenBrightness(activity, WindowManager.LayoutParams.BRIGHTNESS_OVERRIDE_NONE)
