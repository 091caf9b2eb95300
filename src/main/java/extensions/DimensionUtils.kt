package extensions

import android.view.View

/**
 * Size and visibility helpers called through the DimensionUtils name.
 */
object DimensionUtils {

    fun setVisible(view: View, visible: Boolean) = view.setVisible(visible)

    fun show(view: View) = view.setVisible(true)

    fun hide(view: View) = view.setVisible(false)

    fun dpToPx(dp: Float): Float = extensions.dpToPx(dp)
}
