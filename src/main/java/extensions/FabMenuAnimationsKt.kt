package extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.view.View
import android.view.ViewAnimationUtils
import kotlin.math.hypot

/** Turns the view to [rotation] degrees over [duration] ms, from wherever it is now. */
fun View.animateRotation(rotation: Float, duration: Long = 200L) {
    animate().cancel()
    animate().rotation(rotation).setDuration(duration).start()
}

/**
 * Shows ([reveal] true) or hides [view] with a circle growing from, or shrinking to, [startRadius]
 * px around its bottom end corner ([fromBottomEnd]) or its centre. A view not laid out yet is
 * shown or hidden at once.
 */
fun revealView(context: Context, view: View, startRadius: Int, fromBottomEnd: Boolean, reveal: Boolean) {
    if (!view.isAttachedToWindow || view.width == 0 || view.height == 0) {
        view.setVisible(reveal)
        return
    }
    val centerX = if (fromBottomEnd) view.width else view.width / 2
    val centerY = if (fromBottomEnd) view.height else view.height / 2
    val fullRadius = hypot(view.width.toDouble(), view.height.toDouble()).toFloat()
    val animator = if (reveal) {
        ViewAnimationUtils.createCircularReveal(view, centerX, centerY, startRadius.toFloat(), fullRadius)
    } else {
        ViewAnimationUtils.createCircularReveal(view, centerX, centerY, fullRadius, startRadius.toFloat())
    }
    animator.duration = context.resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
    if (reveal) {
        view.setVisible(true)
    } else {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.setVisible(false)
            }
        })
    }
    animator.start()
}

/** Shows or hides the view at once, stopping any animation it is running. */
fun View.visibleInstant(show: Boolean) {
    animate().cancel()
    alpha = 1f
    setVisible(show)
}
