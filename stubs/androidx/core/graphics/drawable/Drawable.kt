// Stand-in for core-ktx's Drawable.toBitmap: draws the drawable into a new bitmap of its intrinsic size (1x1 when it has none).
package androidx.core.graphics.drawable

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

fun Drawable.toBitmap(): Bitmap {
    if (this is BitmapDrawable && bitmap != null) {
        return bitmap
    }
    val width = Math.max(intrinsicWidth, 1)
    val height = Math.max(intrinsicHeight, 1)
    val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val old = Rect(bounds)
    setBounds(0, 0, width, height)
    draw(canvas)
    setBounds(old)
    return bitmap
}
