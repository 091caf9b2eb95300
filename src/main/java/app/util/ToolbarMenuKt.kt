package app.util

import android.view.MenuItem
import androidx.annotation.StringRes
import androidx.appcompat.widget.Toolbar

/**
 * Replaces the toolbar's menu with a single item labelled [titleRes], always shown as an action,
 * that runs [onClick].
 */
fun Toolbar.setupMenuItemWithDefaults(@StringRes titleRes: Int, onClick: () -> Unit) {
    menu.clear()
    menu.add(titleRes).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS)
    setOnMenuItemClickListener {
        onClick()
        true
    }
}
