/*
 * Animates a MaterialButton's icon tint, text colour or background tint from its current default
 * colour to a colour from resolveColor, all through the shared animateColor.
 */
package extensions

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.view.View
import com.google.android.material.button.MaterialButton
import logging.Logger
import app.util.resolveColor

fun MaterialButton.animateIconTint(iconColor: Int) {
    // When the button has no icon tint, only a log line is written and nothing animates.
    iconTint?.defaultColor?.let {
        animateColor(startColor = it, endColor = context.resolveColor(iconColor)) { animated ->
            iconTint = ColorStateList.valueOf(animated)
        }
    } ?: Logger.log("Could not parse icon tint")
}

fun MaterialButton.animateTextColor(textColor: Int) {
    animateColor(
        startColor = textColors.defaultColor,
        endColor = context.resolveColor(textColor),
        update = { setTextColor(ColorStateList.valueOf(it)) }
    )
}

fun MaterialButton.animateBackgroundTint(backgroundColor: Int) {
    backgroundTintList?.defaultColor?.let {
        animateColor(startColor = it, endColor = context.resolveColor(backgroundColor)) { animated ->
            backgroundTintList = ColorStateList.valueOf(animated)
        }
    } ?: Logger.log("Could not parse background tint")
}

/**
 * Interpolates the ARGB channels with ArgbEvaluator, by default over the platform short animation
 * time, and hands each frame's colour to update. Each call starts a new animator.
 */
fun View.animateColor(
    duration: Long = context.resources.getInteger(
        android.R.integer.config_shortAnimTime
    ).toLong(),
    startColor: Int,
    endColor: Int,
    update: (Int) -> Unit
) {
    ValueAnimator.ofObject(ArgbEvaluator(), startColor, endColor).apply {
        this.duration = duration
        addUpdateListener {
            val animated = it.animatedValue as Int
            update.invoke(animated)
        }
        start()
    }
}
