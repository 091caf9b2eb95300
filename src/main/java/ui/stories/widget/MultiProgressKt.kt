/*
 * Draws a row of segmented progress bars, one per model entry: entries before the current index
 * show full, later ones show empty, and the current one fills over its own duration. Each segment
 * keeps an Animatable that its bar reads, plus a stored fraction used to resume after a pause.
 * Effects keyed on the pause, current and past flags restart the fill, and onComplete is called
 * when the current segment's tween reaches full. With animations disabled, segments only snap to
 * full or empty.
 */
package ui.stories.widget

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import app.di.ColorRes
import app.di.DimenIds
import app.di.ResourceIds3
import extensions.quarterPadding

@Composable
private fun animatedIndicatorPosition(
    paused: Boolean,
    isCurrent: Boolean,
    isPast: Boolean,
    progress: Float?,
    progressState: MutableFloatState,
    duration: Int,
    animatable: Animatable<Float, AnimationVector1D>,
    onComplete: () -> Unit
) {
    // Any change of these keys restarts the effect and cancels a running fill. Progress is not a
    // key, so a new value alone is only taken up at the next restart.
    androidx.compose.runtime.LaunchedEffect(paused, isCurrent, isPast) {
        if (isCurrent) {
            if (!paused) {
                if (progress != null) {
                    // The given fraction replaces the resume point that a pause would have stored.
                    progressState.floatValue = progress
                }
                setAnimation(duration, progressState, animatable, onComplete)
            } else {
                snapIndicator(progressState, animatable)
            }
        } else {
            stopAnimation(animatable, progressState, isPast)
        }
    }
}

@Composable
fun MultiProgress(
    modifier: Modifier,
    model: MultiProgressModel,
    onComplete: () -> Unit
) {
    val description = stringResource(ResourceIds3.progressDescription)
    androidx.compose.foundation.layout.Row(
        modifier = modifier.semantics(mergeDescendants = false) {
            // The localized label goes on the Row only, and mergeDescendants false keeps the bars'
            // own semantics separate.
            applyProgressSemantics(description, this)
        },
        horizontalArrangement = androidx.compose.foundation.layout.Arrangement.spacedBy(quarterPadding()),
        verticalAlignment = androidx.compose.ui.Alignment.CenterVertically
    ) {
        model.progress.withIndex().forEach { item ->
            val isCurrent = model.currentIndex == item.index
            // Only the current segment receives the model's progress, and past means an index
            // below currentIndex. For example, currentIndex 2 marks segments 0 and 1 as past.
            progressIndicator(model.isPaused, isCurrent, model.currentIndex > item.index, item.value.duration, if (isCurrent) model.currentProgress else null, onComplete)
        }
    }
}

private fun applyProgressSemantics(label: String, receiver: SemanticsPropertyReceiver) {
    receiver.contentDescription = label
}

@Composable
fun RowScope.progressIndicator(paused: Boolean, isCurrent: Boolean, isPast: Boolean, duration: Int, progress: Float? = null, onComplete: () -> Unit) {
    val context = androidx.compose.ui.platform.LocalContext.current
    // The setting is checked once per indicator, so a later change is not seen while the indicator
    // stays composed.
    val animationsEnabled = androidx.compose.runtime.remember { app.util.areAnimationsEnabled(context) }
    val animatable = androidx.compose.runtime.remember { androidx.compose.animation.core.Animatable(0f) }
    val progressState = androidx.compose.runtime.remember { androidx.compose.runtime.mutableFloatStateOf(0f) }
    // Only a current segment with animations on gets animated; every other case snaps to a fixed
    // value.
    if (animationsEnabled && isCurrent) {
        animatedIndicatorPosition(paused, isCurrent, isPast, progress, progressState, duration, animatable, onComplete)
    } else {
        staticIndicatorPosition(isCurrent, isPast, animatable)
    }
    // The bar reads the Animatable through the lambda, so it follows each animation frame.
    androidx.compose.material3.LinearProgressIndicator(
        progress = { getProgressValue(animatable) },
        modifier = Modifier.weight(1f),
        color = androidx.compose.ui.res.colorResource(id = ColorRes.progressIndicator),
        trackColor = androidx.compose.ui.res.colorResource(id = ColorRes.progressTrack),
        strokeCap = StrokeCap.Round,
        gapSize = dimensionResource(id = DimenIds.progressGap),
        drawStopIndicator = {}
    )
}

private fun getProgressValue(animatable: Animatable<Float, AnimationVector1D>): Float {
    return animatable.value
}

@Composable
private fun staticIndicatorPosition(isCurrent: Boolean, isPast: Boolean, animatable: Animatable<Float, AnimationVector1D>) {
    androidx.compose.runtime.LaunchedEffect(isCurrent, isPast) {
        // Past segments show full, and current and future ones show empty, so a current segment
        // stays at zero when animations are off.
        if (isPast) {
            animatable.snapTo(1.0f)
        } else {
            animatable.snapTo(0.0f)
        }
    }
}

// Keeps the reached value so that a later animation resumes from it.
private suspend fun snapIndicator(progressState: MutableFloatState, animatable: Animatable<Float, AnimationVector1D>) {
    progressState.floatValue = animatable.value
    animatable.stop()
}

private suspend fun setAnimation(duration: Int, progressState: MutableFloatState, animatable: Animatable<Float, AnimationVector1D>, onComplete: () -> Unit) {
    // Only the part of the duration not yet covered by the stored progress is animated.
    val remaining = (duration - (duration * progressState.floatValue).toInt()).coerceAtLeast(0)
    animatable.snapTo(progressState.floatValue)
    val result = animatable.animateTo(1.0f, androidx.compose.animation.core.tween(remaining, easing = androidx.compose.animation.core.LinearEasing))
    // A fill that is stopped or cancelled before it reaches 1 does not call onComplete.
    if ((result.endState.value == 1.0f) && (result.endReason == androidx.compose.animation.core.AnimationEndReason.Finished)) {
        onComplete()
    }
}

private suspend fun stopAnimation(animatable: Animatable<Float, AnimationVector1D>, progressState: MutableFloatState, completed: Boolean) {
    animatable.stop()
    // Completed segments end full, and the others fall back to the stored fraction.
    if (completed) {
        animatable.snapTo(1.0f)
    } else {
        animatable.snapTo(progressState.floatValue)
    }
}
