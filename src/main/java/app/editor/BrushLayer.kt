/*
 * Renders the brush strokes held by the Painting from brushSettings onto the GL canvas and turns
 * touch events into new stroke points. Finished chunks pile up in frameBufferTexture, while the
 * chunk still being drawn stays in chunkBufferTexture; chunkIndex and chunkProgress record where
 * drawing stopped, so a frame that uses up drawBudget can resume on a later K(). K() sizes both
 * buffers from bounds, which m() sets, and relies on the GL objects created in A(). The listener
 * callbacks set needsRedraw when chunks are removed or reset, so the next K() clears the frame
 * buffer and replays every chunk from the first.
 */
package app.editor

import android.graphics.Rect
import android.opengl.GLES20
import android.widget.Toast
import brush.PaintChunkDrawer
import geometry.GlState
import geometry.MutableRect
import geometry.RectUtils
import gl.GlDrawState
import ly.img.android.opengl.canvas.c_2
import ly.img.android.opengl.canvas.k_2
import ly.img.android.opengl.canvas.l_2
import ly.img.android.pesdk.backend.layer.base.h_2
import ly.img.android.pesdk.backend.model.state.BrushSettings
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.D_2
import ly.img.android.pesdk.utils.X_2
import paint.PaintChunk
import paint.Painting
import program.DrawProgram
import render.RenderRequest
import resources.StringResources
import app.ui.canvas.RenderMatrix
import app.ui.canvas.RenderTexture
import util.AppContext
import kotlin.math.roundToInt

open class BrushLayer(
    stateHandler: StateHandler,
    private val brushSettings: BrushSettings
) : h_2(stateHandler), Painting.Listener {

    /**
     * Layer area in pixels, copied from the rect passed to m(); it drives buffer sizing, padding
     * and the touch-free drawing path.
     */
    private val bounds = RectUtils.create(0, 0, 0, 0)

    /**
     * Buffer size from the last resize; -1 makes the first updateBufferSizes() call always
     * allocate.
     */
    private var lastWidth = -1
    private var lastHeight = -1

    /**
     * When true, the next K() clears the frame buffer and starts again from chunk 0 instead of
     * continuing incrementally.
     */
    private var needsRedraw = true

    private val touchPoint = floatArrayOf(0f, 0f)

    /**
     * One-element array so drawChunk can count the remaining budget down in place; K() resets it
     * to drawBudget every frame.
     */
    private val budgetHolder = intArrayOf(drawBudget)

    protected val painting: Painting
        get() = brushSettings.A0()

    private val transformSettingsLazy = lazy {
        this.stateHandler.n(TransformSettings::class.java)
    }

    private val transformSettings: TransformSettings
        get() = transformSettingsLazy.value

    /**
     * Completed chunks are composited into frameBufferTexture; chunkBufferTexture holds only the
     * chunk currently being drawn.
     */
    private lateinit var frameBufferTexture: RenderTexture
    private lateinit var chunkBufferTexture: RenderTexture

    private lateinit var imageShape: k_2
    private lateinit var stageShape: l_2
    private lateinit var glDrawScissor: c_2
    private lateinit var glDisplayScissor: c_2

    private lateinit var paintChunkDrawer: PaintChunkDrawer

    private lateinit var shapeDrawProgram: DrawProgram

    /**
     * chunkProgress is the partial progress inside chunkList[chunkIndex]; 0 means that chunk has
     * not started, so its buffer is cleared on the next draw.
     */
    private var chunkProgress = 0f
    private var chunkIndex = 0
    private var processedCount = 0

    private var initialized = false
    private var toastShown = false
    private var isDragging = false

    private var paddingWidth = 0
    private var lastChunkIndex = 0

    private lateinit var relativeImageContext: D_2
    private lateinit var relativeBufferContext: D_2

    private val isPaintingEnabled: Boolean
        get() = true

    /**
     * The chunk list is read under its lock, the same way K() and onPaintingChanged access it.
     */
    init {
        painting.paintChunks.lock()
        lastChunkIndex = painting.paintChunks.size() - 1
        painting.paintChunks.unlock()
    }

    /**
     * Returns true only when the bounds size changed since the last call, so K() can force a full
     * redraw into the resized buffers.
     */
    private fun updateBufferSizes(): Boolean {
        if (lastWidth == bounds.width() && lastHeight == bounds.height()) {
            return false
        }

        lastWidth = bounds.width()
        lastHeight = bounds.height()

        // Aspect ratio keeps the shape when one side is clamped; both checks run in turn, so a
        // result still too tall after clamping the width is clamped again by height.
        val aspectRatio = bounds.width().toFloat() / bounds.height()
        var finalWidth = bounds.width()
        var finalHeight = bounds.height()

        // Worked example, assuming maxTextureSize were 4000: a 6000x3000 bounds gives finalWidth =
        // min(4000, 4096) = 4000 and finalHeight = 4000 / 2.0 = 2000.
        if (finalWidth > RenderMatrix.maxTextureSize) {
            finalWidth = RenderMatrix.maxTextureSize.coerceAtMost(4096)
            finalHeight = (finalWidth / aspectRatio).roundToInt()
        }
        if (finalHeight > RenderMatrix.maxTextureSize) {
            finalHeight = RenderMatrix.maxTextureSize.coerceAtMost(4096)
            finalWidth = (finalHeight * aspectRatio).roundToInt()
        }

        // The buffer-space rect is bounds scaled by finalWidth / width, so stroke points are
        // prepared at the buffer's resolution rather than the layer's.
        val scaledBounds = MutableRect.obtain(bounds)
        scaledBounds.scale(finalWidth.toFloat() / bounds.width())

        val scaledRect = scaledBounds.toRect()
        scaledBounds.recycle()

        relativeBufferContext = D_2(scaledRect)

        // The textures are created on first use and resized afterwards, so the same texture
        // objects survive size changes.
        if (!this::frameBufferTexture.isInitialized) {
            this.frameBufferTexture = RenderTexture(finalWidth, finalHeight).apply {
                setParameters(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
            }

            this.chunkBufferTexture = RenderTexture(finalWidth, finalHeight).apply {
                setParameters(GLES20.GL_LINEAR, GLES20.GL_CLAMP_TO_EDGE)
            }
        } else {
            frameBufferTexture.resize(finalWidth, finalHeight)
            chunkBufferTexture.resize(finalWidth, finalHeight)
        }

        return true
    }

    /**
     * Returns false without setting anything up while bounds is empty; otherwise creates the
     * scissors, program, drawer and shapes that K() uses through lateinit fields.
     */
    override fun A(): Boolean {
        if (bounds.isEmpty) {
            return false
        }

        needsRedraw = true
        chunkIndex = 0

        glDrawScissor = c_2()
        glDisplayScissor = c_2()
        shapeDrawProgram = DrawProgram()

        val widthDifference = bounds.width()
        // Extra columns needed to reach the next multiple of 8: width 1001 gives 1001 % 8 = 1, (8
        // - 1) % 8 = 7, so paddingWidth = 7; width 1000 gives 0.
        paddingWidth = widthDifference + (8 - widthDifference % 8) % 8 - bounds.width()

        updateBufferSizes()

        val width = bounds.width()
        // Width rounded up to the next multiple of 8, relative to the real width
        val widthRatio = (width + (8 - width % 8) % 8).toFloat() / bounds.width()
        // Texture y runs from 1 down to 0 while geometry y runs from 0 to 1, flipping the image
        // vertically.
        val textureCoords = floatArrayOf(
            0f, 1f,
            0f, 0f,
            1f, 1f,
            1f, 0f
        )
        // Quad x spans 0 to widthRatio, e.g. 1008 / 1001 for width 1001, matching the padded width
        // that K() adds to the shape rect.
        val geometrySrc = floatArrayOf(
            0f, 0f,
            0f, 1f,
            widthRatio, 0f,
            widthRatio, 1f
        )
        l_2.i.d(textureCoords, 1f, 1f)
        textureQuad.setQuad(geometrySrc, textureCoords)
        paintChunkDrawer = PaintChunkDrawer()
        paintChunkDrawer.setup()

        imageShape = k_2(false)
        stageShape = l_2(true)
        initialized = true

        return true
    }

    override fun C(showState: EditorShowState) {
        super.C(showState)
    }

    /**
     * A buffer resize forces a redraw even when needsRedraw was false, because the resized buffers
     * no longer hold valid content.
     */
    override fun K(requested: RenderRequest) {
        needsRedraw = updateBufferSizes() || needsRedraw
        glDrawScissor.g()

        // The chunk list stays locked for the whole draw and is unlocked in the outer finally, so
        // chunks cannot change under the loop.
        val chunkList = painting.paintChunks.lock()

        var isChunkInterrupted = false
        try {
            // Redraw Stuff
            if (needsRedraw) {
                chunkProgress = 0f

                val frameBuffer = frameBufferTexture

                try {
                    // Clears the frame buffer; together with the next steps this leaves chunkIndex
                    // at 0, also for an empty list, where coerceAtMost gives -1 and coerceAtLeast
                    // brings it back to 0.
                    frameBuffer.beginDraw(true, 0)
                    chunkIndex = chunkIndex.coerceAtMost(chunkList.size() - 1)
                    while (chunkIndex > 0) {
                        chunkIndex--
                    }
                    chunkIndex = chunkIndex.coerceAtLeast(0)
                    needsRedraw = false
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBuffer.endDraw()
                }
            }

            // Each frame starts with the full budget; drawChunk lowers budgetHolder[0], and a
            // negative value means the budget ran out mid-chunk.
            budgetHolder[0] = drawBudget
            while (chunkIndex < chunkList.size()) {
                val chunk = chunkList[chunkIndex]
                paintChunkDrawer.prepare(chunk, relativeBufferContext)
                val chunkProgressOld = chunkProgress
                // The chunk buffer is cleared only when the chunk starts fresh; a resumed chunk
                // keeps drawing over its earlier partial result.
                chunkBufferTexture.beginDraw(chunkProgressOld == 0f)
                chunkProgress = paintChunkDrawer.drawChunk(textureQuad, chunkProgress, budgetHolder)
                // Stops on an exhausted budget or on the last chunk; the last chunk is never
                // merged into the frame buffer here and stays in chunkBufferTexture, drawn later
                // as an overlay.
                if (budgetHolder[0] < 0 || chunkIndex >= chunkList.size() - 1) {
                    processedCount += drawBudget - budgetHolder[0]
                    chunkBufferTexture.endDraw()
                    isChunkInterrupted = budgetHolder[0] < 0
                    break
                }
                // A finished, non-last chunk resets progress and advances the index before its
                // buffer is composited into the frame buffer with stageShape.
                chunkProgress = 0f
                chunkIndex++
                processedCount += drawBudget - budgetHolder[0]
                chunkBufferTexture.endDraw()
                val frameBuffer = frameBufferTexture
                try {
                    frameBuffer.beginDraw(false, 0)

                    val shape = stageShape
                    val drawable = paintChunkDrawer.createDrawable(chunkBufferTexture)
                    shape.f(drawable)
                    GLES20.glDrawArrays(GLES20.GL_TRIANGLE_STRIP, 0, 4)
                    shape.e()
                } catch (e: Exception) {
                    e.printStackTrace()
                } finally {
                    frameBuffer.endDraw()
                }
            }

            // The shape rect is widened by paddingWidth on the right to match the padded quad set
            // up in A().
            val shapeRect = MutableRect
                .obtain(bounds)
                .also { rect -> rect.right = rect.right + paddingWidth }

            imageShape.n(
                shapeRect,
                requested.transformation,
                requested.stageRect
            )

            shapeRect.recycle()

            // The display scissor limits drawing to the transformed image rect inside the stage
            // rect.
            val displayRect = transformSettings.a1(requested.transformation)
            glDisplayScissor.i(displayRect, requested.stageRect)
            displayRect.recycle()

            glDisplayScissor.g()

            GlDrawState.prepare()

            imageShape.f(shapeDrawProgram)
            shapeDrawProgram.setTexture(frameBufferTexture)
            imageShape.j()
            imageShape.e()
            // Nonzero progress means a chunk is drawn only partly or is the last one, so its
            // buffer is drawn on top of the accumulated frame buffer.
            if (chunkProgress != 0f) {
                val shape = imageShape
                val drawable = paintChunkDrawer.createDrawable(chunkBufferTexture)
                shape.f(drawable)
                shape.j()
                shape.e()
            }

            glDisplayScissor.f()
        } finally {
            chunkList.unlock()
        }

        // Only when the budget ran out mid-chunk; chunkIndex and chunkProgress keep the resume
        // point for the next K().
        if (isChunkInterrupted) {
            H()
            D()
        }
        glDrawScissor.f()
    }

    protected fun markNeedsRedraw() {
        needsRedraw = true
    }

    open fun refreshIfReady() {
        if (painting.consumeChanges()) {
            onPaintingChanged(painting)
        }
    }

    open fun requestRender() {
        D()
    }

    /**
     * The size is read under the lock but compared after unlocking.
     */
    override fun onPaintingChanged(painting: Painting) {
        val chunkList = painting.paintChunks
        chunkList.lock()
        val size = try {
            chunkList.size()
        } finally {
            chunkList.unlock()
        }
        // If the list shrank to chunkIndex or below, the resume point no longer matches the
        // chunks, so the frame buffer is rebuilt from chunk 0.
        if (size <= chunkIndex) {
            needsRedraw = true
        }
        D()
    }

    override fun onChunkAdded(painting: Painting, newChunk: PaintChunk) {
        D()
    }

    override fun onPaintingReset(painting: Painting) {
        needsRedraw = true
        D()
    }

    /**
     * Any two instances of the same class compare equal, whatever their settings; hashCode is not
     * overridden alongside.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && javaClass == other.javaClass
    }

    /**
     * Returns at once unless brushSettings.m0() holds; when event.H() holds, a new chunk is
     * started with brushSettings.v0() after pending changes are consumed.
     */
    override fun g(event: X_2) {
        if (!brushSettings.m0()) {
            return
        }

        if (event.H()) {
            if (!isPaintingEnabled) {
                if (!toastShown) {
                    val toast = Toast.makeText(
                        AppContext.context,
                        StringResources.brushUnavailable,
                        Toast.LENGTH_SHORT
                    )
                    toast.show()
                    toastShown = true
                }
                return
            }

            toastShown = false
            painting.consumeChanges()
            painting.startChunk(brushSettings.v0())
            isDragging = true
        }

        // Points are mapped through relativeImageContext, which is set only in m(), so m() must
        // run before touch input reaches this path.
        if (!toastShown && isDragging) {
            val touchPoints = event.z(touchPoint)
            val relativePoints = relativeImageContext.e(touchPoints)
            painting.addPoints(relativePoints)

            // When event.y() is 1 the stroke ends: dragging stops, and requestRender() is called
            // if the painting reports the chunk finished.
            if (event.y() == 1) {
                if (painting.isChunkFinished()) {
                    requestRender()
                }
                isDragging = false
            }

            D()
        }
    }

    override fun j(): Boolean {
        return false
    }

    override fun onChunkRemoved(painting: Painting, removedChunk: PaintChunk) {
        needsRedraw = true
        D()
    }

    /**
     * Stores the rect both as the touch mapping context and as bounds, which the next K() compares
     * to decide on a buffer resize.
     */
    override fun m(rect: Rect) {
        relativeImageContext = D_2(rect)
        bounds.set(rect)
        D()
    }

    /**
     * The listener is added on attach and removed on detach, so painting callbacks reach this
     * layer only while it is attached.
     */
    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        this.painting.addListener(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        this.painting.removeListener(this)
        super.onDetachedFromUI(stateHandler)
    }

    companion object {
        /**
         * drawBudget is shared by every instance, and all of them draw with the one shared
         * textureQuad.
         */
        private var drawBudget = 5000

        private val textureQuad = GlState.permanent()
    }
}
