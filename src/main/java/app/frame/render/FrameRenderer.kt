/*
 * Draws a frame decoration into one tile (chunk) of a larger image. When frameConfig.f() returns
 * non-null, that value goes to BitmapFrameRenderer; otherwise ConfigFrameRenderer draws from the
 * config.
 */
package app.frame.render

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import ly.img.android.pesdk.backend.model.config.FrameConfig

/**
 * Facade za renderiranje okvira.
 */
object FrameRenderer {
    @JvmStatic
    fun drawFrame(
        frameConfig: FrameConfig,
        canvas: Canvas,
        drawRegion: Rect,
        chunkRect: RectF,
        scale: Float,
        paint: Paint? = null,
    ) {
        // Used only when the caller passes no paint: bitmap filtering on and anti-aliasing off.
        val p = paint ?: Paint().apply { isAntiAlias = false; isFilterBitmap = true }
        canvas.save()
        try {
            // Shifting by the chunk's origin lets renderers work in full-image coordinates; with
            // chunk left 512, a point at x 600 lands at 88 in the tile.
            canvas.translate(-chunkRect.left, -chunkRect.top)
            val source = frameConfig.f()
            if (source != null) {
                BitmapFrameRenderer(source).draw(canvas, drawRegion, chunkRect, scale, p)
            } else {
                ConfigFrameRenderer(frameConfig).draw(canvas, drawRegion, chunkRect, scale, p)
            }
        } finally {
            // Restoring in finally puts the caller's canvas matrix back even when a renderer
            // throws.
            canvas.restore()
        }
    }
}
