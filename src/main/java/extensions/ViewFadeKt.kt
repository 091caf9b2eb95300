package extensions

import android.view.View

/**
 * Animates the view's alpha to [alpha] over the short animation time, then sets [visibility]. A
 * view that is to be shown is made visible before the fade starts.
 */
fun View.fadeTo(alpha: Float, visibility: Int) {
    animate().cancel()
    if (visibility == View.VISIBLE) {
        this.visibility = View.VISIBLE
    }
    animate().alpha(alpha)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
        .withEndAction { this.visibility = visibility }
}
