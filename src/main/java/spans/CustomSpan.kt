package spans

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.LineBackgroundSpan
import io.noties.markwon.core.MarkwonTheme
import ve.l_2

/** A divider line in the composer's text, drawn across the middle of the line it covers. */
class CustomSpan(theme: MarkwonTheme) : l_2(theme), LineBackgroundSpan {
    override fun drawBackground(
        canvas: Canvas, paint: Paint, left: Int, right: Int, top: Int, baseline: Int, bottom: Int,
        text: CharSequence, start: Int, end: Int, lineNumber: Int
    ) {
        val middle = (top + bottom) / 2f
        canvas.drawLine(left.toFloat(), middle, right.toFloat(), middle, paint)
    }
}
