package app.frame.render

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import ly.img.android.pesdk.backend.model.config.FrameConfig

/**
 * Draws a frame given by its config alone: a border of the config's colour along the draw region's edges.
 */
class ConfigFrameRenderer(private val frameConfig: FrameConfig) {
    fun draw(canvas: Canvas, drawRegion: Rect, chunkRect: RectF, scale: Float, paint: Paint) {
        val width = frameConfig.relativeWidth * minOf(drawRegion.width(), drawRegion.height()) * scale
        paint.color = frameConfig.color
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = width
        val border = RectF(drawRegion)
        border.inset(width / 2f, width / 2f)
        canvas.drawRect(border, paint)
    }
}
