package extensions

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.animation.TimeInterpolator
import android.view.View

/**
 * Scales this view to [scale] and fades it to [alpha] over [duration] ms after [startLatency] ms,
 * repeated [repeatCount] times; [animationEndAction] runs when it ends.
 */
fun View.animateView(
    scale: Float,
    alpha: Float = this.alpha,
    duration: Long = 150L,
    repeatCount: Int = 0,
    startLatency: Long = 0L,
    animInterpolator: TimeInterpolator? = null,
    animationEndAction: (() -> Unit)? = null,
) {
    val animator = ObjectAnimator.ofPropertyValuesHolder(
        this,
        PropertyValuesHolder.ofFloat(View.SCALE_X, scale),
        PropertyValuesHolder.ofFloat(View.SCALE_Y, scale),
        PropertyValuesHolder.ofFloat(View.ALPHA, alpha),
    )
    animator.duration = duration
    animator.repeatCount = repeatCount
    animator.startDelay = startLatency
    animInterpolator?.let { animator.interpolator = it }
    if (animationEndAction != null) {
        animator.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) = animationEndAction()
        })
    }
    animator.start()
}

/** Dims the view to [alpha] while work on it runs, and shows it in full again once [done]. */
fun View.animateBlink(done: Boolean, alpha: Float = 1f) = animateAlpha(if (done) 1f else alpha)
