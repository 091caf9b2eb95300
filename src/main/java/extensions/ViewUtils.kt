package extensions

import android.content.Context
import android.content.res.Resources
import android.view.View
import android.view.inputmethod.InputMethodManager

/**
 * View helpers called through the ViewUtils name with the view passed first.
 */
object ViewUtils {

    fun setKeyboardVisible(view: View, visible: Boolean) {
        val inputMethodManager = view.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        if (visible) inputMethodManager.showSoftInput(view, 0) else inputMethodManager.hideSoftInputFromWindow(view.windowToken, 0)
    }

    fun setVisible(view: View, visible: Boolean, hiddenVisibility: Int = View.GONE) =
        view.setVisibleOrGone(visible, hiddenVisibility)

    fun takeVisible(view: View, visible: Boolean) = view.setVisible(visible)

    fun showView(view: View, visible: Boolean) = view.setVisible(visible)

    fun showIf(view: View, visible: Boolean) = view.setVisible(visible)

    fun setVisibleIf(view: View, visible: Boolean) = view.setVisible(visible)

    fun show(view: View) = view.setVisible(true)

    fun hide(view: View) = view.setVisible(false)

    fun setAnimatedVisibility(view: View, visible: Boolean) = view.fadeVisible(visible)

    fun setVisibleAnimated(view: View, visible: Boolean) = view.fadeVisible(visible)

    fun setVisibleSmooth(view: View, visible: Boolean) = view.fadeVisible(visible)

    /**
     * Makes the view take clicks and focus.
     */
    fun initClickable(view: View) = setupView(view)

    fun applyPadding(view: View, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        view.applyPadding(start, top, end, bottom)

    fun setPadding(view: View, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        view.applyPadding(start, top, end, bottom)

    fun applyInsets(view: View, left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
        view.setPaddings(left, top, right, bottom)

    fun applyInsetPadding(view: View, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        view.applyPadding(start, top, end, bottom)

    fun setMargins(view: View, start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
        view.setMargins(start, top, end, bottom)

    /**
     * Calls [onDelta] with each change in the keyboard's height, as [onKeyboardInset] does.
     */
    fun setScrollYChangeListener(view: View, onDelta: (Int) -> Unit) = view.onKeyboardInset(onDelta)

    fun dpToPx(dp: Int): Int = extensions.dpToPx(dp)

    /**
     * Density-independent pixels to pixels, as a float.
     */
    fun dp(dp: Int): Float = dp * Resources.getSystem().displayMetrics.density

    /** Folds a bar away: it takes no space until it is brought back. */
    fun collapse(view: View, animate: Boolean) = view.setVisibleOrGone(false, View.GONE)

    /** Brings a bar back into view at [offset] from its place, for example the search bar. */
    fun scrollToTop(context: android.content.Context, view: View, offset: Int, animate: Boolean, show: Boolean) {
        view.translationY = offset.toFloat()
        view.setVisibleOrGone(show, View.GONE)
    }
}
