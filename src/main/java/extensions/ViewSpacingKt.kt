package extensions

import android.content.res.Resources
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Sets the given margins; a null side keeps its current margin. A view without margin layout
 * params yet, such as one still in its constructor, is left as it is.
 */
fun View.setMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) {
    val params = layoutParams as? ViewGroup.MarginLayoutParams ?: return
    start?.let { params.marginStart = it }
    top?.let { params.topMargin = it }
    end?.let { params.marginEnd = it }
    bottom?.let { params.bottomMargin = it }
    layoutParams = params
}

fun View.setMarginsRelative(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setMargins(start, top, end, bottom)

fun View.setMarginsPx(left: Int, top: Int, right: Int, bottom: Int) {
    val params = layoutParams as ViewGroup.MarginLayoutParams
    params.setMargins(left, top, right, bottom)
    layoutParams = params
}

/**
 * The same padding on every side.
 */
fun View.setPadding(padding: Int) = setPadding(padding, padding, padding, padding)

/**
 * Relative padding; sides not given repeat [start] (and [top] for the bottom).
 */
fun View.setPaddingPx(start: Int, top: Int = start, end: Int = start, bottom: Int = top) =
    setPaddingRelative(start, top, end, bottom)

/**
 * Sets the given paddings; a null side keeps its current padding.
 */
fun View.setPaddings(left: Int? = null, top: Int? = null, right: Int? = null, bottom: Int? = null) =
    setPadding(left ?: paddingLeft, top ?: paddingTop, right ?: paddingRight, bottom ?: paddingBottom)

/**
 * Sets the given relative paddings; a null side keeps its current padding.
 */
fun View.applyPadding(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setPaddingRelative(start ?: paddingStart, top ?: paddingTop, end ?: paddingEnd, bottom ?: paddingBottom)

/**
 * Adds to the current paddings.
 */
fun View.updateInsetBy(start: Int = 0, top: Int = 0, end: Int = 0, bottom: Int = 0) =
    setPaddingRelative(paddingStart + start, paddingTop + top, paddingEnd + end, paddingBottom + bottom)

private val density: Float get() = Resources.getSystem().displayMetrics.density

/**
 * Density-independent pixels to pixels at the screen density.
 */
@JvmName("dpIntToPx")
fun dpToPx(dp: Int): Int = Math.round(dp * density)

@JvmName("dpFloatToPx")
fun dpToPx(dp: Float): Float = dp * density

fun Int.dpToPx(): Int = dpToPx(this)

fun Float.dpToPx(): Float = dpToPx(this)

/**
 * Pixels to density-independent pixels at the screen density.
 */
@JvmName("pxIntToDp")
fun pxToDp(px: Int): Dp = (px / density).dp

@JvmName("pxFloatToDp")
fun pxToDp(px: Float): Dp = (px / density).dp
