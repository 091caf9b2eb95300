package app.restart

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

/**
 * Watches [owner] until it is created, which is when its restored state is read, and then stops
 * watching.
 */
internal class RestarterObserver(private val owner: RestartOwner) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_CREATE) {
            throw AssertionError("Next event must be ON_CREATE")
        }
        owner.lifecycle.removeObserver(this)
    }
}
