// Stand-in for the editor SDK's layer base for one layer's settings (called by the app as app.editor.FeedView): a GL
// layer over the editor's preview whose setup, render, reset, touch, bounds and drawing calls go to the readable hooks
// its layers override; a render marked incomplete asks for another. There is no GPU here, so nothing is drawn.
package app.editor

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Rect
import geometry.Transformation
import ly.img.android.pesdk.backend.layer.base.h_2
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.layer.AbsLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.X_2
import render.RenderRequest
import sdk.getAppResource

abstract class FeedView(stateHandler: StateHandler, settings: AbsLayerSettings) : h_2(stateHandler) {
    /** The display density. */
    protected val uiDensity: Float = resources().displayMetrics.density

    @Volatile
    private var incomplete = false
    private var drawsUi = false

    fun resources(): Resources = getAppResource()

    /** Whether [onDraw] draws the layer's UI over the preview. */
    fun setDrawsUi(drawsUi: Boolean) {
        this.drawsUi = drawsUi
    }

    fun showState(): EditorShowState = r()

    /** Whether the layer's tool is open. */
    fun isActive() = f

    /** The editor's view transformation, from image to screen. */
    fun screenTransformation(): Transformation = Transformation.obtain().also { it.set(r().transformation) }

    fun requestRender() = D()

    /** Marks the render under way as incomplete, so another is asked for after it. */
    fun markIncomplete() {
        incomplete = true
    }

    override fun A() = initGlResources()

    open fun initGlResources() = true

    override fun K(requested: RenderRequest) {
        incomplete = false
        renderRequested(requested)
        if (incomplete) {
            requestRender()
        }
    }

    open fun renderRequested(requested: RenderRequest) {}

    override fun H() {
        super.H()
        resetState()
    }

    /** Called when the layer is to be set up again. */
    open fun resetState() {}

    override fun C(showState: EditorShowState) {
        onStateChanged()
    }

    /** Called when the editor's view changed. */
    open fun onStateChanged() {}

    override fun g(event: X_2) = onTouchEvent(event)

    open fun onTouchEvent(event: X_2) {}

    override fun o(event: X_2) = super.o(event) && onHitTest(event)

    open fun onHitTest(event: X_2) = true

    override fun j() = isTouchable()

    open fun isTouchable() = false

    override fun l(canvas: Canvas) {
        if (drawsUi) {
            onDraw(canvas)
        }
    }

    open fun onDraw(canvas: Canvas) {}

    override fun m(rect: Rect) = onBoundsChanged(rect)

    open fun onBoundsChanged(rect: Rect) {}

    override fun invalidate() = onInvalidate()

    open fun onInvalidate() {}
}
