package app.frame.render

import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import ly.img.android.pesdk.backend.decoder.ImageSource

/**
 * Draws a frame given by an image, stretched over the draw region.
 */
class BitmapFrameRenderer(private val source: ImageSource) {
    fun draw(canvas: Canvas, drawRegion: Rect, chunkRect: RectF, scale: Float, paint: Paint) {
        val bitmap = source.getBitmap() ?: return
        canvas.drawBitmap(bitmap, null, drawRegion, paint)
    }
}
