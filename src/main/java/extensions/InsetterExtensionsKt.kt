/*
 * Wraps Insetter setups for views: each function picks which system insets (status bar, navigation
 * bar, keyboard) apply and whether they become margin or padding. Animated variants follow the
 * keyboard's animation.
 */
package extensions

import android.view.View

import dev.chrisbanes.insetter.applyInsetter

fun View.applySystemBarsInsets() {
    applyInsetter {
        type(navigationBars = true, statusBars = true) { margin() }
    }
}

fun View.applyStatusBarsInsets() {
    applyInsetter {
        type(statusBars = true) { padding() }
    }
}

fun View.applyNavigationBarsInsets() {
    applyInsetter {
        type(navigationBars = true) { margin() }
    }
}

fun View.applySystemBarsPadding() {
    applyInsetter {
        type(navigationBars = true, statusBars = true) { padding() }
    }
}

/**
 * Keyboard and navigation-bar insets become margin, and each view in syncedTo is translated along
 * with this view while the inset animates.
 */
fun View.syncInsetsWith(animated: Boolean, vararg syncedTo: View) {
    applyInsetter {
        type(ime = true, navigationBars = true) { margin(animated) }
        syncTranslationTo(*syncedTo)
    }
}

fun View.applyPaddingInsets(animated: Boolean) {
    applyInsetter {
        type(ime = true, navigationBars = true) { padding(animated) }
    }
}

fun View.applyMarginInsetsSynced(animated: Boolean, vararg syncedTo: View) {
    applyInsetter {
        // Unlike syncInsetsWith, the status bar inset is included here too.
        type(ime = true, navigationBars = true, statusBars = true) { margin(animated) }
        syncTranslationTo(*syncedTo)
    }
}

fun View.applyNavigationBarsPadding() {
    applyInsetter {
        type(navigationBars = true) { padding() }
    }
}
