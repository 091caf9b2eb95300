package extensions

import android.graphics.Paint
import android.view.View
import android.widget.TextView

/** Changes only the margins given; the others keep their values. */
fun View.updateMargins(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setMargins(start, top, end, bottom)

/** Draws the text underlined. */
fun TextView.underline() {
    paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
}
