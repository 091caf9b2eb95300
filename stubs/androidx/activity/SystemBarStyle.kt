// Stand-in for androidx.activity's SystemBarStyle: the scrim colours and dark-mode test for one system bar.
package androidx.activity

import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color

/**
 * Unlike the library class, this keeps no night-mode field, so auto styles look the same as fixed
 * ones.
 */
class SystemBarStyle private constructor(
    internal val lightScrim: Int,
    internal val darkScrim: Int,
    internal val detectDarkMode: (Resources) -> Boolean,
) {
    internal fun getScrim(isDark: Boolean) = if (isDark) darkScrim else lightScrim

    companion object {
        @JvmStatic
        @JvmOverloads
        fun auto(
            lightScrim: Int,
            darkScrim: Int,
            detectDarkMode: (Resources) -> Boolean = { resources ->
                (resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) ==
                    Configuration.UI_MODE_NIGHT_YES
            },
        ) = SystemBarStyle(lightScrim, darkScrim, detectDarkMode)

        @JvmStatic
        fun dark(scrim: Int) = SystemBarStyle(scrim, scrim) { true }

        @JvmStatic
        fun light(scrim: Int, darkScrim: Int) = SystemBarStyle(scrim, darkScrim) { false }
    }
}
