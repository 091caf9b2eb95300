package extensions

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View
import android.widget.TextView

/** A pulse from 0.9 to 0.3 alpha and back, repeated until cancelled; not started. */
fun View.createLoadingAnimator(): ObjectAnimator =
    ObjectAnimator.ofFloat(this, View.ALPHA, 0.9f, 0.3f).apply {
        duration = AnimationTiming.getAnimationDuration(context)
        repeatMode = ValueAnimator.REVERSE
        repeatCount = ValueAnimator.INFINITE
    }

/** The same pulse for a line of text standing in while it loads. */
fun TextView.createTextLoadingAnimator(): ObjectAnimator = createLoadingAnimator()

/** Sets the padding sides given; a null side keeps its current padding. */
fun View.setPaddingValues(start: Int? = null, top: Int? = null, end: Int? = null, bottom: Int? = null) =
    setPaddingRelative(start ?: paddingStart, top ?: paddingTop, end ?: paddingEnd, bottom ?: paddingBottom)

/** Single line on or off. */
fun TextView.setSingleLineCompat(singleLine: Boolean) = setSingleLine(singleLine)

/** Fades the view in from transparent; not started. */
fun View.fadeIn(startDelay: Long = 0L): ObjectAnimator =
    ObjectAnimator.ofFloat(this, View.ALPHA, 0f, 1f).apply {
        this.startDelay = startDelay
        duration = AnimationTiming.getAnimationDuration(context)
    }

/** Sets only the start padding. */
fun View.setStartPadding(start: Int) = setPaddingValues(start = start)
