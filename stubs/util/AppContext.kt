// Stand-in for the editor SDK's application context holder (obfuscated package): the app's context, and the brush
// preview drawn into a bitmap.
package util

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF

object AppContext {
    @JvmStatic
    val context: Context
        get() = application.AppContext.get()

    /** Draws the brush preview (a dot filling the rectangle, offset by dx, dy) into the bitmap, and returns it. */
    @JvmStatic
    fun drawInto(bitmap: Bitmap, rect: RectF, dx: Float, dy: Float): Bitmap {
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
        val dot = RectF(rect).apply { offset(dx, dy) }
        Canvas(bitmap).drawOval(dot, paint)
        return bitmap
    }
}
