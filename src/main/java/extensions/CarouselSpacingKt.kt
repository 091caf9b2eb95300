package extensions

import android.content.Context
import android.view.View
import android.widget.TextView
import androidx.annotation.StyleRes
import com.welleno.android.core.ui.R

val Context.smallPaddingPx: Int get() = dimensionPixelSize(R.dimen.small_padding)

/** Adds the given amounts to the view's current padding. */
fun View.expandPadding(start: Int = 0, top: Int = 0, bottom: Int = 0, end: Int = 0) =
    setPaddingRelative(paddingStart + start, paddingTop + top, paddingEnd + end, paddingBottom + bottom)

fun TextView.setTextAppearanceCompat(@StyleRes style: Int) = setTextAppearance(style)

/** The gap after each card of a carousel. */
fun cardPadding(context: Context): Int = context.halfPaddingPx()

/** Sets the horizontal padding sides given; a null side keeps its current padding. */
fun View.setPaddingHorizontal(start: Int? = null, end: Int? = null) = setPaddingValues(start = start, end = end)
