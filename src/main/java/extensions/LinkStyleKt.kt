package extensions

import android.graphics.Paint
import android.widget.TextView

/** Drops the underline a link style left on this text. */
fun TextView.resetLinkStyle() {
    paintFlags = paintFlags and Paint.UNDERLINE_TEXT_FLAG.inv()
}
