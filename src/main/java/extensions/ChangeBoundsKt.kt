package extensions

import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.view.ViewGroup

/**
 * Animates the next layout change of this view group's children by moving and resizing them over
 * [duration] ms, after [startDelay] ms.
 */
fun ViewGroup.changeBounds(duration: Long, startDelay: Long = 0) {
    TransitionManager.beginDelayedTransition(this, ChangeBounds().setDuration(duration).setStartDelay(startDelay))
}
