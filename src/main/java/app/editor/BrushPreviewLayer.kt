/*
 * Draws a fixed 512x512 preview texture centered on the current image area of the editor stage.
 * A() builds the scissor, shape, program and texture and uploads the bitmap once; K() then, on
 * every render, fits and centers the quad on the transformed image rect, maps its corners into
 * stage space and draws it clipped to that rect. The layer takes no touch input: o() returns false
 * and g() does nothing.
 */
package app.editor

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Rect
import android.graphics.RectF
import android.opengl.GLES20
import geometry.GlState
import geometry.MutableRect
import ly.img.android.opengl.canvas.c_2
import ly.img.android.opengl.canvas.f_2
import ly.img.android.opengl.canvas.l_2
import ly.img.android.pesdk.backend.layer.base.h_2
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.X_2
import program.DrawProgram
import render.RenderRequest
import app.ui.canvas.BitmapTexture
import util.AppContext

@SuppressLint("ViewConstructor")
class BrushPreviewLayer(
    stateHandler: StateHandler
) : h_2(stateHandler) {

    private lateinit var scissor: c_2
    private lateinit var texture: BitmapTexture

    private lateinit var programLayerDraw: DrawProgram
    private lateinit var layerShape: f_2

    /**
     * Texture coordinates in triangle-strip order (0,0), (0,1), (1,0), (1,1), matching the corner
     * order that fillCorners writes into mappedCoords.
     */
    private val unitQuadCoords = floatArrayOf(0f, 0f, 0f, 1f, 1f, 0f, 1f, 1f)
    private val transformedCoords = FloatArray(8)
    private val mappedCoords = FloatArray(8)
    private val contextRect: Rect = Rect()
    private val contextRectF: RectF = RectF()
    private lateinit var transformSettings: TransformSettings

    init {
        transformSettings = stateHandler.n(TransformSettings::class.java)
        t(false)
    }

    /**
     * Creates every lateinit GL member that K() uses, so K() depends on A() having run first.
     */
    override fun A(): Boolean {
        scissor = c_2()
        layerShape = f_2(l_2.l, false)
        texture = BitmapTexture().apply {
            setParameters(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
        }
        createPreviewTexture()
        programLayerDraw = DrawProgram()

        return true
    }

    private fun createPreviewTexture() {
        // The bitmap is drawn into once and uploaded; K() reuses the same texture on every frame.
        val rect = MutableRect.obtain(0, 0, 512, 512)
        val bitmap = AppContext.drawInto(
            Bitmap.createBitmap(
                512,
                512,
                Bitmap.Config.ARGB_8888
            ),
            rect,
            0.0f,
            0.0f
        )
        rect.recycle()
        texture.uploadBitmap(bitmap)
    }

    override fun D() {
        super.D()
    }

    override fun K(requested: RenderRequest) {
        val imageRect = transformSettings.a1(requested.transformation)
        val viewRect = requested.stageRect

        scissor
            .i(imageRect, viewRect)
            .g()

        // The 512x512 content is fitted to the image rect and centered on it, and its corners are
        // written as four x,y pairs.
        val centeredRect = centeredRectFor(imageRect)
        centeredRect.fillCorners(mappedCoords)
        centeredRect.recycle()

        imageRect.recycle()

        // The corners are mapped through the request's transformation, so the quad follows the
        // current view.
        val glState = GlState.temporary()
        glState.set(requested.transformation)
        glState.mapPoints(mappedCoords)
        glState.recycle()
        // The copy is taken before either array goes to l_2.i, so both start from the same
        // transformed corners.
        mappedCoords.copyInto(transformedCoords, 0, 0, 8)
        l_2.i.c(mappedCoords, requested.stageRect)
        l_2.i.e(transformedCoords, requested.stageRect)
        this.layerShape.i(
            transformedCoords,
            unitQuadCoords,
            mappedCoords
        )

        val shape = this.layerShape
        val shapeDraw = programLayerDraw
        shape.f(shapeDraw)

        // The texture is bound after the shape takes the program and before the four-vertex strip
        // is drawn; e() and f() then undo the shape and scissor setup.
        programLayerDraw.setTexture(texture)
        GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)

        layerShape.e()
        scissor.f()
    }

    /**
     * Builds the centered rect from a pooled MutableRect; the caller owns the result and must
     * recycle it, as K() does.
     */
    fun centeredRectFor(contextRect: RectF): MutableRect {
        val centeredRect = MutableRect.generateCenteredRect(
            MutableRect.obtain(),
            512.0,
            512.0,
            contextRect.width(),
            contextRect.height(),
            false
        )
        return centeredRect.setCenter(contextRect.centerX(), contextRect.centerY())
    }

    override fun o(event: X_2): Boolean {
        return false
    }

    override fun g(event: X_2) {
    }

    override fun j(): Boolean {
        return false
    }

    /**
     * Keeps the given rect as both an int and a float copy.
     */
    override fun m(rect: Rect) {
        contextRect.set(rect)
        contextRectF.set(rect)
    }
}
