/*
 * Fills its bounds with one color whose alpha pulses between zero and maxAlpha; subclasses supply
 * only the color and the peak alpha. A linear ValueAnimator, started in the constructor, runs from
 * 0 to 1 and back forever. Each update rounds the value to two decimals and redraws only when the
 * rounded value changes. Drawable level 10000 ends the pulse at full alpha, and visibility changes
 * cancel or restart the animator.
 */
package com.welleno.android.core.ui.image

import android.animation.ValueAnimator
import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.drawable.Drawable
import android.view.animation.LinearInterpolator
import java.math.BigDecimal
import java.math.RoundingMode

abstract class PulseDrawable : Drawable() {

    /**
     * Position from 0 to 1 that is scaled by maxAlpha into the fill alpha; it starts just above
     * zero, which still yields alpha 0.
     */
    private var progress: Double = Double.MIN_VALUE

    /**
     * Milliseconds per pass; with REVERSE mode, one fade in and out takes 1500 ms.
     */
    private val duration = 750
    private var animator: ValueAnimator? = null

    private val rect = RectF()
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val path = Path()

    abstract val color: Int
    abstract val maxAlpha: Int

    init {
        startAnimation()
    }

    private fun drawInBounds(canvas: Canvas, color: Int) {
        val bounds = bounds
        val width = bounds.width().toFloat()
        val height = bounds.height().toFloat()

        rect.set(0f, 0f, width, height)

        drawFill(canvas, color)
    }

    private fun drawFill(canvas: Canvas, color: Int) {
        paint.color = color
        paint.style = Paint.Style.FILL_AND_STROKE
        // This is set after color, so the pulse alpha replaces the color's own alpha, e.g.
        // progress 0.5 with maxAlpha 200 gives 100.
        paint.alpha = (progress * maxAlpha).toInt()

        path.reset()
        path.fillType = Path.FillType.EVEN_ODD

        path.addRect(rect, Path.Direction.CW)

        canvas.drawPath(path, paint)
    }

    private fun opacityFromAlpha(color: Int): Int {
        // The top byte of an ARGB int is its alpha, and paint.color carries the last drawn alpha,
        // so the reported opacity follows the pulse.
        val alpha = color ushr 24

        return when (alpha) {
            0 -> PixelFormat.TRANSPARENT
            255 -> PixelFormat.OPAQUE
            else -> PixelFormat.TRANSLUCENT
        }
    }

    private fun startAnimation() {
        // Starts only when there is no animator or the current one has stopped, so repeated calls
        // do not stack animators.
        if (animator == null || (animator != null && !animator!!.isRunning)) {
            animate(0f, 1f, ValueAnimator.INFINITE)
        }
    }

    override fun draw(canvas: Canvas) {
        drawInBounds(canvas, color)
    }

    fun animate(from: Float, to: Float, repeatCount: Int) {
        animator = ValueAnimator.ofFloat(from, to)

        animator?.repeatCount = repeatCount
        animator?.duration = duration.toLong()
        animator?.repeatMode = ValueAnimator.REVERSE
        animator?.interpolator = LinearInterpolator()
        animator?.addUpdateListener { animation -> onAnimationUpdate(this@PulseDrawable, animation) }

        animator?.start()
    }

    override fun getOpacity(): Int = this.opacityFromAlpha(paint.color)

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    /**
     * A view hides its drawable when the drawable is replaced or the view leaves the screen; the
     * pulse stops then, so the animator no longer holds it, and starts again when it shows.
     */
    override fun setVisible(visible: Boolean, restart: Boolean): Boolean {
        // Level 10000 marks the finished state, so showing the drawable at that level leaves the
        // animator stopped.
        if (!visible) animator?.cancel() else if (level != 10000) startAnimation()
        return super.setVisible(visible, restart)
    }

    override fun onLevelChange(level: Int): Boolean {
        // Any level below 10000 with no running animator restarts the pulse and returns before the
        // checks below.
        if (level != 10000 && (animator == null || (animator != null && !animator!!.isRunning))) {
            animate(0f, 1f, ValueAnimator.INFINITE)
            return true
        }

        if (level == 10000) {
            animator?.cancel()
            progress = 1.0
            invalidateSelf()
        } else if (level > 9000) {
            invalidateSelf()
        }

        return true
    }

    companion object {
        private fun onAnimationUpdate(drawable: PulseDrawable, animation: ValueAnimator) {
            val parsed = BigDecimal((animation.animatedValue as Float).toDouble())
            // Rounding to two decimals, e.g. 0.4567 to 0.46, limits redraws to changes of at least
            // one hundredth.
            val new = parsed.setScale(2, RoundingMode.HALF_UP).toDouble()
            if (drawable.progress != new) {
                drawable.progress = new
                drawable.invalidateSelf()
            }
        }
    }
}
