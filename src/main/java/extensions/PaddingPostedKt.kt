package extensions

import android.view.View

/** Sets [padding] on every side once the view's queued work has run. */
fun View.setPaddingPosted(padding: Int) {
    post { setPadding(padding, padding, padding, padding) }
}
