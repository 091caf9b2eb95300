package com.welleno.android.core.notification

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint

/**
 * A large-icon sized bitmap showing [initials] in [textColor] on [primaryColor]. With
 * [cropFromCenter] the colour fills the whole square (the platform crops it), otherwise it is
 * drawn as a circle.
 */
fun Context.createInitialsBitmap(
    initials: String?,
    cropFromCenter: Boolean,
    primaryColor: Int,
    textColor: Int
): Bitmap {
    val size = resources.getDimensionPixelSize(android.R.dimen.notification_large_icon_width)
    val bitmap = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888)
    val canvas = Canvas(bitmap)
    val background = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = primaryColor }
    if (cropFromCenter) {
        canvas.drawRect(0f, 0f, size.toFloat(), size.toFloat(), background)
    } else {
        canvas.drawCircle(size / 2f, size / 2f, size / 2f, background)
    }
    val text = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = textColor
        textSize = size * 0.4f
        textAlign = Paint.Align.CENTER
    }
    val baseline = size / 2f - (text.descent() + text.ascent()) / 2f
    canvas.drawText(initials.orEmpty(), size / 2f, baseline, text)
    return bitmap
}
