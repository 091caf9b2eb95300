/*
 * Span that sets the text color for both measuring and drawing, and sets the background color only
 * when drawing.
 */
package app.span

import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class ColorSpan(private val color: Int, private val backgroundColor: Int) : MetricAffectingSpan() {
    private fun applyColor(paint: TextPaint) {
        paint.color = color
    }

    override fun updateDrawState(ds: TextPaint) {
        applyColor(ds)

        ds.bgColor = backgroundColor
    }

    override fun updateMeasureState(p: TextPaint) {
        applyColor(p)
    }
}
