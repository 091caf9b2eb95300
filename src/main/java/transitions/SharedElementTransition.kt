package transitions

import android.transition.ChangeBounds
import android.transition.ChangeImageTransform
import android.transition.ChangeTransform
import android.transition.TransitionSet

/**
 * Moves and resizes a view shared between two screens, and its image with it, all at once.
 */
class SharedElementTransition(duration: Long, startDelay: Long) : TransitionSet() {
    init {
        ordering = ORDERING_TOGETHER
        addTransition(ChangeBounds())
        addTransition(ChangeTransform())
        addTransition(ChangeImageTransform())
        setDuration(duration)
        setStartDelay(startDelay)
    }
}
