package extensions

import android.view.View

/**
 * Visible when [visible], otherwise gone.
 */
fun View.setVisible(visible: Boolean) {
    visibility = if (visible) View.VISIBLE else View.GONE
}

@JvmName("setViewVisible")
fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

/**
 * Visible when [visible], otherwise [hiddenVisibility] (gone unless given).
 */
fun View.setVisibleOrGone(visible: Boolean, hiddenVisibility: Int = View.GONE) {
    visibility = if (visible) View.VISIBLE else hiddenVisibility
}

fun View.showIf(show: Boolean) = setVisible(show)

fun View.setShown(shown: Boolean) = setVisible(shown)

fun View.toggleVisibility(visible: Boolean) = setVisible(visible)

fun View.visible(show: Boolean = true) = setVisible(show)

fun View.visibleIf(condition: Boolean) = setVisible(condition)

fun View.gone() = setVisible(false)

/**
 * Fades the view in or out over the short animation time; a faded-out view ends up gone.
 */
fun View.fadeVisible(visible: Boolean) {
    animate().cancel()
    val duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    if (visible) {
        if (visibility != View.VISIBLE) {
            alpha = 0f
            visibility = View.VISIBLE
        }
        animate().alpha(1f).setDuration(duration).setListener(null)
    } else {
        animate().alpha(0f).setDuration(duration).withEndAction {
            visibility = View.GONE
            alpha = 1f
        }
    }
}

fun View.setVisibleWithAnimation(visible: Boolean) = fadeVisible(visible)

private const val PRESSED_SCALE = 0.95f

/**
 * Shrinks the view slightly, as feedback for a press.
 */
fun View.pressIn() {
    animate().scaleX(PRESSED_SCALE).scaleY(PRESSED_SCALE)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
}

/**
 * Returns a pressed view to its full size.
 */
fun View.pressOut() {
    animate().scaleX(1f).scaleY(1f)
        .setDuration(resources.getInteger(android.R.integer.config_shortAnimTime).toLong())
}

/**
 * Makes the view take clicks and focus.
 */
fun setupView(view: View) {
    view.isClickable = true
    view.isFocusable = true
}

fun View.applyDefaultStyle() = setupView(this)

/**
 * Lets the view take focus and shows the platform focus highlight when it has it.
 */
fun View.applyFocusStyle() {
    isFocusable = true
    defaultFocusHighlightEnabled = true
}
