package extensions

import com.welleno.android.core.ui.EditText

/** Shows the field's enabled state: full opacity when enabled, dimmed when not; faded on request. */
fun EditText.syncEnabled(enabled: Boolean, animate: Boolean = false) {
    val target = if (enabled) 1f else 0.5f
    if (animate) animate().alpha(target) else alpha = target
}
