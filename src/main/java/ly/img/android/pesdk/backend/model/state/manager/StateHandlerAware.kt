package ly.img.android.pesdk.backend.model.state.manager

import ui.editor.StateHolder

/**
 * A Class that has a direct pointer to a [StateHandler]
 */
interface StateHandlerAware : StateHolder {
    /**
     * All [StateHandlerAware] must implement the [stateHandler] property
     */
    var stateHandler: StateHandler

    /**
     * Sets the [stateHandler] unless overridden.
     */
    fun bindStateHandler(stateHandler: StateHandler) {
        // The default only delegates; implementers may override to add binding steps.
        this.stateHandler = stateHandler
    }
}
