package extensions

import android.view.View

/** Marks this view as a link: it takes taps and key focus. */
fun View.linkClickable() {
    isClickable = true
    isFocusable = true
}
