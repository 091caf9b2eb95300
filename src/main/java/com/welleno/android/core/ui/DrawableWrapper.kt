/*
 * Forwards drawing, alpha, color filter and bounds to one inner drawable, so the wrapper shows
 * exactly what that drawable shows. Its intrinsic size is read from the inner drawable's current
 * bounds, not from the inner drawable's own intrinsic size.
 */
package com.welleno.android.core.ui

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.drawable.Drawable

/**
 * Drawable wrapper.
 */
class DrawableWrapper (_drawable: Drawable) : Drawable() {

    private val drawable: Drawable = _drawable

    override fun draw(canvas: Canvas) {
        drawable.draw(canvas)
    }

    override fun getIntrinsicHeight(): Int {
        return drawable.bounds.height()
    }

    override fun getIntrinsicWidth(): Int {
        return drawable.bounds.width()
    }

    override fun getOpacity(): Int {
        return drawable.opacity
    }

    override fun setAlpha(alpha: Int) {
        drawable.alpha = alpha
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        // Both need the bounds: super keeps this wrapper's bounds in step, and the inner drawable
        // draws into its own bounds.
        drawable.setBounds(left, top, right, bottom)
    }

    override fun setColorFilter(cf: ColorFilter?) {
        drawable.colorFilter = cf
    }
}
