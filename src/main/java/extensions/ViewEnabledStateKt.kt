package extensions

import android.view.View
import android.view.ViewGroup

/**
 * Enables or disables the view and dims it while disabled, so the state shows.
 */
fun View.setEnabledState(enabled: Boolean) {
    isEnabled = enabled
    alpha = if (enabled) 1f else 0.5f
}

/** Enables or disables the view and every view inside it. */
fun View.setEnabledDeep(enabled: Boolean) {
    isEnabled = enabled
    if (this is ViewGroup) {
        for (i in 0 until childCount) getChildAt(i).setEnabledDeep(enabled)
    }
}
