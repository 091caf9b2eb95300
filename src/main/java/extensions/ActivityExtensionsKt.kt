/*
 * Window helpers for edge-to-edge system bars and for the secure flag that blocks screenshots.
 */
package extensions

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.welleno.android.core.ui.UiColorIds
import app.util.resolveColor

/**
 * Passing the same colour as both the light and the dark scrim gives the status bar the same
 * background in both system themes.
 */
fun ComponentActivity.applySystemBarStyle() {
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(
            lightScrim = this.resolveColor(UiColorIds.colorTwo),
            darkScrim = this.resolveColor(UiColorIds.colorTwo)
        )
    )
}

/**
 * Hides the window's content from screenshots and the recent-apps preview while [secure] is true.
 */
fun android.view.Window.setSecureFlag(secure: Boolean) {
    if (secure) addFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
    else clearFlags(android.view.WindowManager.LayoutParams.FLAG_SECURE)
}
