package extensions

import android.view.View

import dev.chrisbanes.insetter.applyInsetter

/**
 * Padding for the status bar and the keyboard, so the view stays clear of both.
 */
fun View.applyImeInsets() {
    applyInsetter {
        type(ime = true, statusBars = true) { padding() }
    }
}

@JvmName("applyImeInsetsTo")
fun applyImeInsets(view: View) = view.applyImeInsets()

/**
 * A margin for the status bar at the top of the screen.
 */
fun View.applySystemBarsInsetsTop() {
    applyInsetter {
        type(statusBars = true) { margin() }
    }
}
