/*
 * A paragraph span that makes each line the same fixed height. It does this by passing the stored
 * lineHeight and the line's font metrics to applyHeight whenever chooseHeight runs.
 */
package app.lineheight

import android.graphics.Paint
import android.text.style.LineHeightSpan
import app.markdown.LineHeightMetrics
import io.noties.markwon.core.MarkwonTheme
import ve.l_2

class LineHeightBlockSpan(
    private val lineHeight: Int,
    markwonTheme: MarkwonTheme,
) : l_2(markwonTheme), LineHeightSpan, LineHeightMetrics {

    override fun chooseHeight(text: CharSequence, start: Int, end: Int, spanStartV: Int, v: Int, fm: Paint.FontMetricsInt) {
        applyHeight(lineHeight, fm)
    }
}
