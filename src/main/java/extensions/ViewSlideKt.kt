package extensions

import android.view.View

/**
 * Slides the view up out of sight or back down into place; [onEnd] runs once the slide finishes.
 */
fun View.slideVisibility(visible: Boolean, onEnd: () -> Unit) {
    animate().cancel()
    animate()
        .translationY(if (visible) 0f else -height.toFloat())
        .withEndAction { onEnd() }
}
