package extensions

import android.view.View

/** Shows the view fading in, or fades it out and then removes it from the layout. */
fun View.setVisibleAnimated(visible: Boolean) {
    animate().cancel()
    if (visible) {
        if (visibility != View.VISIBLE) alpha = 0f
        visibility = View.VISIBLE
        animate().alpha(1f)
    } else {
        animate().alpha(0f).withEndAction { visibility = View.GONE }
    }
}
