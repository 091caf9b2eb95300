package extensions

import android.view.View

/** Gone unless [shown]. */
fun View.setGoneUnless(shown: Boolean) = setVisible(shown)

/** Fades the view in or out; a faded-out view ends up gone. */
fun View.animateVisibility(shown: Boolean) = fadeVisible(shown)
