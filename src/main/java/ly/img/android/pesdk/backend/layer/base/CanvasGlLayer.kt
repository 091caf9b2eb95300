package ly.img.android.pesdk.backend.layer.base

import android.opengl.GLES20
import app.ui.canvas.RenderMatrix
import render.RenderRequest
import ly.img.android.opengl.canvas.CanvasOperation
import ly.img.android.opengl.canvas.GlFramebuffer
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import state.StateTypeB

/**
 * Base class for gl layers, which draw a textured quad before their own content.
 */
abstract class CanvasGlLayer(stateHandler: StateHandler) : GlLayerBase(stateHandler) {
    private var createPending = true
    private var setupPending = true
    private var framebuffer: GlFramebuffer? = null
    private var quadShape: StateTypeB? = null
    private var drawCancelled = false
    private var renderTarget: CanvasOperation? = null

    /**
     * Renders the content of this layer.
     *
     * @param textureRenderMatrix The model view projection matrix to draw the texture(0..1). In case of null no texture will be drawn.
     * @return True if was successful, false if not.
     */
    fun render(requested: RenderRequest, textureRenderMatrix: RenderMatrix?): Boolean {
        drawCancelled = false
        // Runs on the first render and again after the render target is rebound or released. It
        // creates a new target and reruns every SetupInit before setup().
        if (createPending) {
            createPending = false
            setupPending = true
            renderTarget = object : CanvasOperation() {
                override fun onRebound() {
                    super.onRebound()
                    // Both flags are set, so the next render recreates the target and repeats
                    // setup.
                    createPending = true
                    setupPending = true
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
        if (setupPending) {
            // A failed setup is retried on every render, and render returns false until it
            // succeeds.
            setupPending = !setup()
        }

        if (!setupPending) {
            // Draw only in case a textureRenderMatrix was available
            if (showState.hasFlag(16) && textureRenderMatrix != null) {
                // framebuffer and quadShape exist only because setup() returned true. Overrides of
                // setup() must call super, or these assertions throw.
                framebuffer!!.enable(quadShape!!)

                quadShape!!.setUniformMatrix(textureRenderMatrix)
                // Four vertices drawn as a triangle strip form the textured quad.
                GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)


                framebuffer!!.disable()
            }

            // Runs even when textureRenderMatrix is null; only the quad is skipped.
            onRender(requested, textureRenderMatrix)

            return !drawCancelled
        }
        return false
    }

    protected abstract fun onRender(requested: RenderRequest, textureRenderMatrix: RenderMatrix?)


    /**
     * @inheritDoc
     */
    override fun setup(): Boolean {
        framebuffer = GlFramebuffer(GlFramebuffer.QUAD_VERTICES, true)
        quadShape = StateTypeB()
        return true
    }

    abstract fun isReady(): Boolean
}
