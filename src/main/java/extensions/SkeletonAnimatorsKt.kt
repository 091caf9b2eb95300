package extensions

import android.animation.ObjectAnimator
import android.view.View
import android.widget.TextView

/** The skeleton pulse of a placeholder view; null when animations are off. Not started. */
fun View.skeletonAnimator(): ObjectAnimator? = createAlphaAnimator()

/**
 * The skeleton bar of a line of text standing in while it loads, starting after [startDelay];
 * with [repeat] false it pulses once. Not started.
 */
fun TextView.textSkeletonAnimator(repeat: Boolean = true, startDelay: Long = 0): ObjectAnimator =
    (createSkeletonTextAnimator(startDelay) ?: createLoadingAnimator().also { it.startDelay = startDelay }).apply {
        if (!repeat) repeatCount = 0
    }
