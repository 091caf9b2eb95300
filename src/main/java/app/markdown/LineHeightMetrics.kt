/*
 * Shared helper that overwrites font metrics with a fixed height.
 */
package app.markdown

import android.graphics.Paint

interface LineHeightMetrics {

    fun applyHeight(lineHeight: Int, fm: Paint.FontMetricsInt) {
        fm.applyMetrics(lineHeight)
    }

    private fun Paint.FontMetricsInt.applyMetrics(height: Int) {
        // Integer division drops a pixel on odd heights: 15 gives a half of 7, so the line spans
        // -7 to 7, which is 14 pixels.
        val halfHeight = height / 2
        top = -halfHeight
        ascent = -halfHeight
        bottom = halfHeight
        descent = halfHeight
    }
}
