// Stand-in for androidx.activity's enableEdgeToEdge: draws the activity behind transparent-scrim system bars.
@file:JvmName("EdgeToEdge")

package androidx.activity

import android.graphics.Color
import android.view.WindowInsetsController

private val DefaultLightScrim = Color.argb(0xe6, 0xFF, 0xFF, 0xFF)
private val DefaultDarkScrim = Color.argb(0x80, 0x1b, 0x1b, 0x1b)

@JvmOverloads
fun ComponentActivity.enableEdgeToEdge(
    statusBarStyle: SystemBarStyle = SystemBarStyle.auto(Color.TRANSPARENT, Color.TRANSPARENT),
    navigationBarStyle: SystemBarStyle = SystemBarStyle.auto(DefaultLightScrim, DefaultDarkScrim),
) {
    val resources = window.decorView.resources
    val statusBarIsDark = statusBarStyle.detectDarkMode(resources)
    val navigationBarIsDark = navigationBarStyle.detectDarkMode(resources)
    // The library uses WindowCompat and per-level code; this stub calls API 30 window methods
    // directly and always paints both bar scrims.
    window.setDecorFitsSystemWindows(false)
    window.statusBarColor = statusBarStyle.getScrim(statusBarIsDark)
    window.navigationBarColor = navigationBarStyle.getScrim(navigationBarIsDark)
    val lightBars = WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS or
        WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
    var appearance = 0
    if (!statusBarIsDark) appearance = appearance or WindowInsetsController.APPEARANCE_LIGHT_STATUS_BARS
    if (!navigationBarIsDark) appearance = appearance or WindowInsetsController.APPEARANCE_LIGHT_NAVIGATION_BARS
    window.insetsController?.setSystemBarsAppearance(appearance, lightBars)
}
