package extensions

import androidx.activity.ComponentActivity
import androidx.activity.SystemBarStyle
import androidx.activity.enableEdgeToEdge
import com.welleno.android.core.ui.UiColorIds
import app.util.resolveColor

fun ComponentActivity.applySystemBarStyle() {
    // The same scrim color is used in light and dark mode. SystemBarStyle.auto still picks the
    // icon contrast from the system theme.
    enableEdgeToEdge(
        statusBarStyle = SystemBarStyle.auto(
            lightScrim = this.resolveColor(UiColorIds.colorTwo),
            darkScrim = this.resolveColor(UiColorIds.colorTwo)
        )
    )
}
