package extensions

import android.view.View

import dev.chrisbanes.insetter.applyInsetter

/**
 * Padding for the status bar at the top of the screen.
 */
fun View.applyTopInsets() {
    applyInsetter {
        type(statusBars = true) { padding() }
    }
}

/**
 * A margin for the navigation bar at the bottom of the screen.
 */
fun View.applyBottomInsets() {
    applyInsetter {
        type(navigationBars = true) { margin() }
    }
}
