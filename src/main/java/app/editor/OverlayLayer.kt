/*
 * Draws an overlay image from OverlaySettings over the picture with OpenGL and has no touch or
 * canvas drawing of its own. J skips when settings.y0() equals i_2.e. Otherwise it places the
 * overlay from the transformed context rect via computeSampleRect, loads a bitmap into
 * overlayTexture and draws layerRect with programLayerDraw between scissor calls. In preview the
 * bitmap is loaded once until A or clearBitmapState resets bitmapLoaded; export loads the
 * requested region each time.
 */
package app.editor

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Rect
import geometry.MutableRect
import geometry.RectPool
import ly.img.android.opengl.canvas.GlClearScissor
import ly.img.android.opengl.canvas.GlLayerRect
import ly.img.android.opengl.programs.GlProgramLayerDraw
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.opengl.textures.h_2
import ly.img.android.pesdk.backend.layer.base.g_2
import ly.img.android.pesdk.backend.layer.base.i_2
import ly.img.android.pesdk.backend.model.state.OverlaySettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.X_2
import ly.img.android.pesdk.utils.c_2
import render.RenderRequest

@SuppressLint("ViewConstructor")
open class OverlayLayer(stateHandler: StateHandler, private val settings: OverlaySettings) : g_2(stateHandler) {

    private val transformSettings: TransformSettings by lazy {
        this.stateHandler.n(TransformSettings::class.java) as TransformSettings
    }
    private val scissor by i_2.a_2(::GlClearScissor)
    private val layerRect by i_2.a_2(::GlLayerRect)
    private val overlayTexture by i_2.a_2(GlImageTexture.Companion::LINEAR)
    private val programLayerDraw by i_2.a_2(::GlProgramLayerDraw)

    /**
     * Set once loadBitmap has filled the texture; preview reuses the texture while this stays
     * true.
     */
    private var bitmapLoaded = false

    override fun A(): Boolean {
        super.A()
        bitmapLoaded = false
        return true
    }

    override fun I() = ly.img.android.pesdk.backend.model.config.i_2.e != settings.y0()

    override fun J(renderRequest: RenderRequest, renderMatrix: h_2) {
        // Every rect obtained below is tracked by pool and returned by pool.recycle(), including
        // on the early return when there is no overlay.
        val pool = RectPool.pool.obtain()
        val imageSource = settings.y0()
        if (ly.img.android.pesdk.backend.model.config.i_2.e == imageSource) {
            pool.recycle()
            return
        }

        val contextRect = transformSettings.a1(renderRequest.transformation)
        pool.items().add(contextRect)
        pool.track(contextRect)
        val size = imageSource.overlaySource.size
        // Overlay placement in context coordinates, covering contextRect from its top left corner.
        var rect = computeSampleRect(contextRect, size.width, size.height)
        pool.items().add(rect)
        pool.track(rect)

        val textureSize = renderRequest.region
        // Preview loads only when no bitmap is held yet; export loads the overlay part inside rect
        // at region size every time and then draws over the whole region, with rect becoming
        // textureSize, which pool does not track, while the computed rect stays tracked.
        if (renderRequest.isPreviewMode) {
            if (!bitmapLoaded) {
                loadBitmap(renderRequest, rect)
            }
        } else {
            loadBitmap(renderRequest, rect)
            rect = textureSize
        }

        // The scissor is set from contextRect and textureSize before the layer calls, and its f()
        // calls follow them.
        scissor.i(contextRect, textureSize)
        scissor.g()
        layerRect.n(rect, intersectRect = textureSize)
        layerRect.l(rect, intersectRect = textureSize)
        layerRect.f(programLayerDraw)
        programLayerDraw.D(overlayTexture)
        programLayerDraw.A(settings.x0())
        programLayerDraw.E(settings.w0())
        programLayerDraw.B(renderMatrix)
        layerRect.j()
        layerRect.e()
        scissor.f()
        scissor.f()
        pool.recycle()
    }

    /**
     * Makes the next preview render reload the overlay bitmap.
     */
    protected fun clearBitmapState() {
        bitmapLoaded = false
        D()
    }

    override fun g(event: X_2) {
    }

    override fun j() = false

    override fun l(canvas: Canvas) {
    }

    override fun m(rect: Rect) {
    }

    override fun o(event: X_2) = false

    protected fun redrawLayer() {
        D()
    }

    // Full image in preview mode, otherwise only the requested region
    private fun loadBitmap(renderRequest: RenderRequest, rect: MutableRect) {
        val imageSource = settings.y0()
        if (imageSource == ly.img.android.pesdk.backend.model.config.i_2.e) return

        val source = imageSource.overlaySource
        // When the source returns null, preview falls back to c_2.l() and export to
        // NOTHING_BITMAP, so the texture gets a bitmap either way.
        val bitmap = if (renderRequest.isPreviewMode) {
            source.getBitmap(renderRequest.width, renderRequest.height, false)
                ?: c_2.l()
        } else {
            source.getBitmap(rect, renderRequest.region) ?: c_2.NOTHING_BITMAP
        }
        overlayTexture.G(bitmap)
        bitmapLoaded = true
        D()
    }

    init {
        t(false)
    }

    companion object {
        // Scales an overlay of the given size so that it covers the context rect, anchored at its top left corner
        fun computeSampleRect(contextRect: MutableRect, width: Int, height: Int): MutableRect {
            val rect = MutableRect.obtainEmpty()
            // The ratio comparison picks which side decides the scale; when the overlay ratio is
            // not lower, a 1000x500 overlay on an 800x800 context gives scaleFactor 500/800 =
            // 0.625, so the result is 1600 wide and 800 tall.
            val scaleFactor = if (width.toFloat() / height < contextRect.getAspect()) {
                width / contextRect.width()
            } else {
                height / contextRect.height()
            }
            rect.setTop(contextRect.getTop())
            rect.setLeft(contextRect.getLeft())
            rect.setRight(contextRect.getLeft() + width / scaleFactor)
            rect.setBottom(contextRect.getTop() + height / scaleFactor)
            return rect
        }
    }
}
