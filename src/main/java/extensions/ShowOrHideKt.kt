package extensions

import android.view.View

/** Shows this view when [show] is true; otherwise it is gone and takes no space. */
fun View.showOrHide(show: Boolean) {
    visibility = if (show) View.VISIBLE else View.GONE
}
