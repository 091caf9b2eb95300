package app.ui.base

import actions.Actions
import com.welleno.android.core.data.EventBus

/**
 * Implementers get an EventBus extension that can be called only where a Navigable is in scope.
 */
interface Navigable {

    /**
     * Posts the navigation action on this event bus.
     */
    fun EventBus.configure() {
        post(Actions.Navigation)
    }
}
