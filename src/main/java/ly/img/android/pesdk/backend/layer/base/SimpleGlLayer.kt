/*
 * Prepares and draws a gl layer on each render call. On the first call, or after the canvas
 * operation is rebound or released, it re-creates every SetupInit value and retries setup() until
 * it returns true, then calls onSetup. Only after that does it call onRender, gated by
 * shouldRender.
 */
package ly.img.android.pesdk.backend.layer.base

import render.RenderRequest
import ly.img.android.opengl.canvas.CanvasOperation
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class SimpleGlLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {
    private var redrawRequested = false
    private var createPending = true
    protected var setupPending = true
    private var renderTarget: CanvasOperation? = null

    protected open fun onSetup() {}

    /**
     * Call this when the Layer needs a redraw.
     */
    fun requestRedraw() {
        redrawRequested = true
    }


    fun render(requested: RenderRequest): Boolean {
        redrawRequested = false
        if (createPending) {
            createPending = false
            setupPending = true
            // Rebound or release resets both flags, so the next render re-initializes SetupInit
            // values and reruns setup.
            renderTarget = object : CanvasOperation() {
                override fun onRebound() {
                    super.onRebound()
                    createPending = true
                    setupPending = true
                    onRebound2()
                }

                override fun onRelease() {
                    createPending = true
                    setupPending = true
                }
            }

            setupInits.forEach {
                it.initialize()
            }
        }
        // A failed setup stays pending and is retried next render, which returns false meanwhile.
        if (setupPending) {
            val setupDone = setup()
            setupPending = !setupDone
            if (setupDone) {
                onSetup()
            }
        }
        if (!setupPending) {
            if (shouldRender()) {
                onRender(requested)
            }
            // False if requestRedraw was called during onRender, since the flag was cleared at the
            // start.
            return !redrawRequested
        }
        return false
    }

    fun isSetupDone() = !setupPending


    protected abstract fun onRender(requested: RenderRequest)

    open fun onRebound2() {}

    /**
     * Decides whether [onRender] is called by [render].
     */
    protected open fun shouldRender(): Boolean = true

    /**
     * Both invalidate and validate also call update to request a render.
     */
    override fun invalidate() {
        super.invalidate()
        update()
    }

    override fun validate() {
        super.validate()
        update()
    }

    protected fun finalize() {
        renderTarget = null
    }
}
