package ly.img.android.pesdk.backend.layer.base

import android.graphics.Canvas
import androidx.annotation.Keep
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.model.state.manager.StateHandlerAware
import ly.img.android.pesdk.backend.views.Layer
import sdk.getAppResource

/**
 * The LayerBase is the base class for layers in EditorSDK.
 *
 * The LayerBase implements the base functions to satisfy the interface of [Layer].
 * It also contains the most basic functions to get the [stateHandler] and simplified shortcuts to some usual functions.
 * It is possible to bind and release a layer to the [stateHandler] via [attachToUI]/[detachFromUI]
 * When the methods become executed the LayerBase class will invoke [onAttachedToUI]/[onDetachedFromUI].
 */
abstract class LayerBase @Keep constructor(override var stateHandler: StateHandler) : Layer, LayerListener, StateHandlerAware {

    /**
     * The [EditorShowState] of the [stateHandler].
     */
    protected val showState: EditorShowState by lazy { stateHandler.getStateModel(EditorShowState::class.java) }

    /**
     * True when this layer is added into the stateHandler and false when not.
     */
    protected var isAddedToUI: Boolean = false

    /**
     * Set by invalidate() and cleared by validate(); this class never reads it, so its meaning is
     * left to subclasses.
     */
    protected var invalidated = false

    /**
     * Read once at construction from the app resources, so later changes to the display metrics do
     * not reach this field.
     */
    protected var density: Float = getAppResource().displayMetrics.density

    override var isOverlayVisible: Boolean = false

    /**
     * Returns true only when the layer was attached, so repeated calls do nothing. The listener is
     * unregistered before onDetachedFromUI runs.
     */
    override fun detachFromUI(): Boolean {
        if (isAddedToUI) {
            isAddedToUI = false
            stateHandler.unregisterListener(this)
            onDetachedFromUI(stateHandler)
            return true
        }
        return false
    }

    /**
     * Marks this layer as invalidated until the next [validate].
     */
    override fun invalidate() {
        invalidated = true
    }

    /**
     * Calls [onAttachedToUI] and registers this layer at the [stateHandler], if it is not attached yet.
     */
    override fun attachToUI(): Boolean {
        if (!isAddedToUI) {
            // The flag is set before onAttachedToUI, so a nested attachToUI call from inside that
            // hook returns false.
            isAddedToUI = true
            onAttachedToUI(stateHandler)
            // Registered only after onAttachedToUI, so no listener callback reaches the layer
            // before its own attach hook has run.
            stateHandler.registerListener(this)
            return true
        }
        return false
    }

    /**
     * Called when the surface dimensions were changed.
     */
    override fun onSurfaceSizeChanged(width: Int, height: Int) {}

    /**
     * Called when this layer is attached to the UI, before it is registered at the [stateHandler].
     */
    @Keep
    protected open fun onAttachedToUI(stateHandler: StateHandler) {}

    /**
     * Called to release all the references to the displayed [stateHandler].
     *
     * @param stateHandler the display [StateHandler] to release all references to it.
     */
    @Keep
    protected open fun onDetachedFromUI(stateHandler: StateHandler) {}

    /**
     * This is the same as Views draw. For more informations see View.
     *
     * @param canvas the canvas to draw on.
     */
    override fun draw(canvas: Canvas) {}

    /**
     * Resets the invalidated flag.
     */
    override fun validate() {
        invalidated = false
    }

    ////////////////////////////////////////////////
    ///////////// Utils //////////////////////
    ////////////////////////////////////////////////

    /**
     * Calls [ly.img.android.pesdk.backend.model.state.EditorShowState.commitHistory].
     */
    fun commitHistory() {
        // The first call resolves the lazy showState from the stateHandler.
        showState.commitHistory()
    }
}
