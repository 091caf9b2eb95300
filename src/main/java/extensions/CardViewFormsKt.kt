package extensions

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

// The view helpers in the forms the feed's cards call them.

/** The same padding on every side. */
fun View.updatePaddings(all: Int) = setPadding(all, all, all, all)

fun View.setTopMargin(top: Int) {
    (layoutParams as? ViewGroup.MarginLayoutParams)?.let {
        it.topMargin = top
        layoutParams = it
    }
}

/** Shows the text in capitals when [forced]. */
fun TextView.isTextCapsForced(forced: Boolean) {
    isAllCaps = forced
}

var TextView.textColor: Int
    get() = currentTextColor
    set(color) = setTextColor(color)

val Context.smallerIconSizePx: Int get() = smallerIconSizePx()

/** Shows the drawable [res] over the post type's colour, or over [bgColorRes] when it has none. */
fun android.widget.ImageView.setRoundedImageWithColor(res: Int, drawableBgColor: String?, bgColorRes: Int) {
    setImageResource(res)
    setBackgroundColor(app.util.getColorOrDefault(drawableBgColor, context, bgColorRes))
}

fun setViewPadding(view: View, left: Int, top: Int, right: Int, bottom: Int) = view.setPadding(left, top, right, bottom)
