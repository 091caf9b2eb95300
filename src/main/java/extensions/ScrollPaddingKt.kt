package extensions

import android.view.View
import android.view.ViewGroup
import dev.chrisbanes.insetter.applyInsetter

/**
 * Pads a scrolling container by the keyboard and navigation bar insets, with its content drawn
 * into the padding, so the last items can be scrolled clear of both.
 */
fun ViewGroup.applyScrollPadding() {
    clipToPadding = false
    applyInsetter {
        type(ime = true, navigationBars = true) { padding() }
    }
}

/**
 * Fades the view in or out; it is made visible before fading in and gone once faded out.
 */
fun View.fadeVisibility(visible: Boolean) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f)
    } else {
        animate().alpha(0f).withEndAction { visibility = View.GONE }
    }
}
