package app.restart

import android.os.Bundle
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver

/**
 * The state an owner restores after a restart. What was restored and not taken yet is saved
 * again, so it survives several restarts in a row. State can be saved only between the owner's
 * start and stop.
 */
class StateRegistry {
    private var restoredState: Bundle? = null

    /** True once [restore] has run. */
    var isRestored: Boolean = false
        private set

    /** Whether the owner is between its start and stop, when saving its state is allowed. */
    var isAllowingSavingState: Boolean = false
        private set

    /**
     * Follows [lifecycle]: saving is allowed from its start to its stop.
     */
    fun attach(lifecycle: Lifecycle) {
        lifecycle.addObserver(LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_START -> isAllowingSavingState = true
                Lifecycle.Event.ON_STOP -> isAllowingSavingState = false
                else -> Unit
            }
        })
    }

    /** Reads back what [save] wrote into [bundle]; a null bundle restores nothing. */
    fun restore(bundle: Bundle?) {
        check(!isRestored) { "StateRegistry was already restored." }
        restoredState = bundle?.getBundle(SAVED_COMPONENTS_KEY)
        isRestored = true
    }

    /** Writes the state still held into [outBundle]; nothing is written when there is none. */
    fun save(outBundle: Bundle) {
        val components = Bundle()
        restoredState?.let { components.putAll(it) }
        if (!components.isEmpty) {
            outBundle.putBundle(SAVED_COMPONENTS_KEY, components)
        }
    }

    private companion object {
        const val SAVED_COMPONENTS_KEY = "app.restart.StateRegistry.key"
    }
}
