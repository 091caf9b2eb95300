/*
 * A line-height span that pins each line it covers to a fixed pixel height through
 * LineHeightMetrics. SpacingPlugin attaches it to single spaces to make block gaps.
 */
package app.markdown

import android.graphics.Paint
import android.text.style.LineHeightSpan

class FixedLineHeightSpan(private val height: Int): LineHeightSpan, LineHeightMetrics {
    override fun chooseHeight(
        text: CharSequence,
        start: Int,
        end: Int,
        spanstartv: Int,
        v: Int,
        fm: Paint.FontMetricsInt
    ) {
        applyHeight(height, fm)
    }

    companion object
}
