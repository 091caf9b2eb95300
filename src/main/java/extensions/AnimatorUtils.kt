/*
 * Builds pulsing alpha placeholders for loading content, both in Compose and on classic views. All
 * three builders read the duration and alpha bounds from AnimationTiming, and each falls back when
 * the duration is zero or less: the composable returns a fully opaque 1f and the view builders
 * return null. createAlphaAnimator loops a view's alpha and forwards listener events to caller
 * lambdas, and createSkeletonTextAnimator builds on it to swap a TextView's text and color for a
 * placeholder. The returned animators are not started here, so callers must start them.
 */
package extensions

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.res.ColorStateList
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.BackgroundColorSpan
import android.view.View
import android.widget.TextView

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.animateFloat
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext

import app.util.getColor

import com.welleno.android.core.ui.UiColorIds

@Composable
fun skeletonAnimation(): Float {
    val context = LocalContext.current
    // The remember has no keys, so the duration is read once when this call first enters
    // composition, not on every recomposition.
    val duration = remember { AnimationTiming.getAnimationDuration(context).toInt() }

    // A non-positive duration skips the transition, and 1f keeps the placeholder fully visible
    // instead of leaving it at a faint fixed alpha.
    return if (duration > 0) {
        // Reverse repeat runs alpha from 0.3 up to 0.9 over one duration and back down over the
        // next, so one full pulse takes two durations.
        rememberInfiniteTransition(label = "infinite")
            .animateFloat(
                initialValue = AnimationTiming.getMinAlpha(),
                targetValue = AnimationTiming.getMaxAlpha(),
                animationSpec =
                    infiniteRepeatable(
                        animation = tween(durationMillis = duration, easing = LinearEasing),
                        repeatMode = RepeatMode.Reverse,
                    ),
                label = "Loading story card alpha animation",
            )
            .value
    } else {
        1f
    }
}

/**
 * Unlike the composable, this runs from the max alpha down to the min, so the view starts at 0.9.
 * It returns null when the duration is not positive, and the caller must handle that.
 */
fun View.createAlphaAnimator(
    startDelay: Long = 0,
    onAnimationStart: () -> Unit = {},
    onAnimationEnd: () -> Unit = {},
    onAnimationCancel: () -> Unit = {},
    onAnimationRepeat: () -> Unit = {},
): ObjectAnimator? =
    AnimationTiming.getAnimationDuration(context).takeIf { duration -> duration > 0 }
        ?.let { duration ->
            val animator =
                ObjectAnimator.ofPropertyValuesHolder(
                    this,
                    PropertyValuesHolder.ofFloat(
                        "alpha",
                        AnimationTiming.getMaxAlpha(),
                        AnimationTiming.getMinAlpha(),
                    ),
                )

            animator.duration = duration
            animator.startDelay = startDelay
            animator.repeatCount = ObjectAnimator.INFINITE
            animator.repeatMode = ObjectAnimator.REVERSE
            animator.addListener(object : Animator.AnimatorListener {

                // Alpha of the view before the animation started, restored on cancel
                private var startAlpha = 1f

                override fun onAnimationStart(animation: Animator) {
                    // Reading the alpha here rather than when the animator is built restores
                    // whatever alpha the view had when it actually started.
                    startAlpha = this@createAlphaAnimator.alpha
                    onAnimationStart.invoke()
                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd.invoke()
                }

                // Only cancel puts the alpha back. Ending the animator does not restore it, so the
                // view keeps the value the animation left.
                override fun onAnimationCancel(animation: Animator) {
                    this@createAlphaAnimator.alpha = startAlpha
                    onAnimationCancel.invoke()
                }

                override fun onAnimationRepeat(animation: Animator) {
                    onAnimationRepeat.invoke()
                }
            })
            animator
        }

fun TextView.createSkeletonTextAnimator(
    startDelay: Long = 0,
    shouldRestoreText: Boolean = true,
    skeletonLength: Int = 20,
): ObjectAnimator? {
    // These first values are overwritten in onAnimationStart. They only matter if cancel runs
    // before any start.
    var originalText: CharSequence? = text
    var originalColors: ColorStateList? = textColors

    return createAlphaAnimator(
        startDelay = startDelay,
        onAnimationStart = {
            // Swap the text for a highlighted blank placeholder while animating
            originalText = text
            text =
                SpannableStringBuilder().append(
                    " ".repeat(skeletonLength),
                    BackgroundColorSpan(getColor(context, UiColorIds.skeletonBackgroundColor)),
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE,
                )
            originalColors = textColors
            setTextColor(getColor(context, UiColorIds.skeletonTextColor))
        },
        onAnimationCancel = {
            if (shouldRestoreText) {
                // With shouldRestoreText false, the placeholder text stays and the caller must set
                // new text. The color is restored either way. No end callback is passed, so ending
                // does not restore the text or the color.
                text = originalText
            }
            setTextColor(originalColors)
        },
    )
}
