package extensions

import android.view.View

/**
 * Enables or disables the view and dims it while disabled, so the state shows.
 */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}
