/*
 * Renders a frame image over the picture and lets the user drag, pinch and rotate the crop while
 * the layer is active. FrameRenderer draws the frame on the CPU into a bitmap, which goes into
 * frameTexture; K then draws it through frameDrawProgram onto frameRect with an opacity colour
 * matrix. loadFrame hands the work to the frameLoad background task when w0().s() is false, and
 * otherwise clears the texture at once; both paths end with D(). In g, the H() branch snapshots
 * the crop, its centre and its rotation, and each later move rebuilds the crop from that snapshot.
 */
package app.editor

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.ColorMatrix
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import app.frame.render.FrameRenderer
import geometry.MutableRect
import geometry.RectPool
import kotlin.math.roundToInt
import ly.img.android.opengl.canvas.GlRect
import ly.img.android.opengl.textures.GlImageTexture
import ly.img.android.pesdk.backend.layer.base.h_2
import ly.img.android.pesdk.backend.layer.base.i_2
import ly.img.android.pesdk.backend.model.config.f_2
import ly.img.android.pesdk.backend.model.state.FrameSettings
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.backend.programs.GlProgramFrameOpacity
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.X_2
import ly.img.android.pesdk.utils.c_2
import request.RenderRequest

open class FrameLayer(stateHandler: StateHandler, private var settings: FrameSettings) : h_2(stateHandler) {

    /**
     * Resolved from the state handler on first use, so every later read shares one
     * TransformSettings instance.
     */
    private val transformSettings: TransformSettings by lazy {
        this.stateHandler.n(TransformSettings::class.java) as TransformSettings
    }
    private val viewBounds = RectF()
    /**
     * The frame most recently taken from settings.w0(); K draws from it, and loadFrame or the
     * frameLoad task replaces it.
     */
    private var loadedFrame = settings.w0()
    /**
     * Copy of the crop taken in the H() branch; each later move starts again from this copy rather
     * than from the previous move, so steps do not compound.
     */
    private val permanentRect = MutableRect.permanent()
    private val paint = Paint()

    private val frameRect by i_2.a_2(::GlRect)
    private val frameTexture by i_2.a_2(GlImageTexture.Companion::LINEAR)
    private val frameDrawProgram by i_2.a_2(::GlProgramFrameOpacity)

    /**
     * Set by the H() branch of g and cleared by its K() branch; l picks the dim colour from it,
     * and g applies moves only while it is set.
     */
    private var gestureActive = false
    private var startCenterX = 0f
    private var startCenterY = 0f
    private var startRotation = 0f

    override fun A(): Boolean {
        loadFrame()
        return true
    }

    override fun K(renderRequest: RenderRequest) {
        // Read once into a local, so the rest of the method uses one frame even if the frameLoad
        // task replaces loadedFrame meanwhile.
        val frame = loadedFrame
        if (frame.s()) return

        // Preview draws onto the transformed crop with the texture loaded earlier; any other
        // request re-renders the frame for this request's region and fills the whole region with
        // it.
        val rect = if (renderRequest.isPreviewMode) {
            transformSettings.a1(renderRequest.transformation)
        } else {
            createFrame(frame, renderRequest)
            MutableRect.create(renderRequest.region)
        }

        val textureSize = renderRequest.region
        frameDrawProgram.w(frameTexture.v())
        frameRect.n(rect, intersectRect = textureSize)

        frameRect.f(frameDrawProgram)
        frameDrawProgram.C(frameTexture)

        // settings.frameOpacity becomes a colour matrix that the program applies while drawing the
        // frame texture.
        val colorFilter: ColorMatrix = ly.img.android.pesdk.utils.f_2.generateOpacityMatrix(settings.frameOpacity)
        frameDrawProgram.D(colorFilter)

        frameRect.j()
        frameRect.e()

        // The rect from either branch belongs to this method and goes back to its pool once
        // drawing is done.
        rect.recycle()
    }

    fun checkInvalidate() {
        if (J()) {
            D()
        }
    }

    fun reloadFrameIfNeeded() {
        if (J()) {
            loadFrame()
        }
    }

    /**
     * When w0().s() is false, loading goes to the frameLoad task; otherwise the frame is stored at
     * once, NOTHING_BITMAP replaces the texture and D() runs on this thread.
     */
    @Synchronized
    @SuppressLint("WrongThread")
    protected fun loadFrame() {
        val currentFrame = settings.w0()
        if (!currentFrame.s()) {
            frameLoad.c()
        } else {
            loadedFrame = currentFrame
            frameTexture.I(c_2.NOTHING_BITMAP)
            D()
        }
    }

    /**
     * Re-reads settings.w0() when it runs, so it uses the latest frame rather than the one seen
     * when loading was requested, then builds the bitmap without a render request.
     */
    private val frameLoad = object : ThreadUtils.g_2("FrameLoad") {
        @Synchronized
        override fun run() {
            val currentFrame = settings.w0()
            loadedFrame = currentFrame
            createFrame(currentFrame)
            this@FrameLayer.D()
        }
    }

    override fun d() {
        super.d()
        r().M(true)
    }

    /**
     * Any two instances of the same runtime class compare equal, matching hashCode below, whatever
     * their settings or state.
     */
    override fun equals(other: Any?): Boolean {
        return other != null && javaClass == other.javaClass
    }

    // Drag, pinch and rotate gestures move the crop while the layer is active
    override fun g(event: X_2) {
        super.g(event)
        if (!f) return

        // Z0() yields a rect that this method recycles at the end, whichever branch runs.
        val scale = transformSettings.Z0()
        when {
            event.K() -> {
                gestureActive = false
                r().L(scale, false)
            }

            event.H() -> {
                startCenterX = scale.centerX()
                startCenterY = scale.centerY()
                startRotation = transformSettings.U0()
                permanentRect.setFrom(scale)
                gestureActive = true
            }

            // Example: a saved crop centred at (500, 400) with pointer.e = 50, pointer.f = -20 and
            // pointer.g = 2 gets scaleBy(0.5) and the new centre (450, 420); rotation becomes
            // startRotation plus pointer.d.
            gestureActive -> {
                val pointer = event.P()
                scale.setFrom(permanentRect)
                scale.scaleBy(1f / pointer.g)
                scale.setCenter(startCenterX - pointer.e, startCenterY - pointer.f)
                transformSettings.m1(scale)
                transformSettings.A1(startRotation + pointer.d)
                pointer.a()
                r().M(false)
            }
        }
        scale.recycle()
    }

    override fun hashCode() = javaClass.hashCode()

    override fun j() = true

    // Dims everything outside the visible area
    override fun l(canvas: Canvas) {
        super.l(canvas)
        if (!f) return

        // The companion colour values are used as given; only gestureActive chooses between them.
        paint.color = if (gestureActive) activeColor else inactiveColor
        paint.style = Paint.Style.FILL

        val width = canvas.width.toFloat()
        val height = canvas.height.toFloat()
        val hole = r().z0()
        // Four bands surround the hole: on a 1080x1920 canvas with hole (100, 200)-(980, 1700),
        // rows 0-200 and 1700-1920 are filled across the full width, then columns 0-100 and
        // 980-1080 between them, leaving the hole uncovered.
        canvas.drawRect(0f, 0f, width, hole.getTop(), paint)
        canvas.drawRect(0f, hole.getTop(), hole.getLeft(), hole.getBottom(), paint)
        canvas.drawRect(hole.getRight(), hole.getTop(), width, hole.getBottom(), paint)
        canvas.drawRect(0f, hole.getBottom(), width, height, paint)
        hole.recycle()
    }

    override fun m(bounds: Rect) {
        // The latest bounds are kept, J() may trigger a reload, and D() is called in every case.
        viewBounds.set(bounds)
        if (J()) {
            loadFrame()
        }
        D()
    }

    override fun n() {
        super.n()
        r().M(true)
    }

    // Draws the frame into a bitmap no larger than half the maximum texture size
    @Synchronized
    private fun createFrame(frame: f_2, renderRequest: RenderRequest? = null) {
        // Each rect taken here is registered with pool, so the single pool.recycle() at the end
        // returns them all, even when frame.s() is true and nothing is drawn.
        val pool = RectPool.pool.obtain()
        if (!frame.s()) {
            // With a render request the crop comes from transformSettings.Z0() and the bitmap
            // matches the request region; without one it comes from r().z0() and the bitmap
            // matches that rect.
            val scale = renderRequest?.let {
                transformSettings.Z0().also { rect ->
                    pool.items().add(rect)
                    pool.track(rect)
                }
            } ?: r().z0().also { rect ->
                pool.items().add(rect)
                pool.track(rect)
            }
            val screen = renderRequest?.region ?: scale
            // Each side is capped at half of h_2.c(): a 3000-pixel-wide region with c() = 4096
            // gives a 2048-wide bitmap, and the canvas is scaled by 2048/3000 ≈ 0.68 so region
            // coordinates still fit; a 1000-pixel region keeps scale 1.
            val bitmap = Bitmap.createBitmap(
                screen.width().roundToInt().coerceAtMost(ly.img.android.opengl.textures.h_2.c() / 2),
                screen.height().roundToInt().coerceAtMost(ly.img.android.opengl.textures.h_2.c() / 2),
                Bitmap.Config.ARGB_8888
            )
            val canvas = Canvas(bitmap)
            canvas.scale(
                (bitmap.width / screen.width()).coerceAtMost(1f),
                (bitmap.height / screen.height()).coerceAtMost(1f)
            )
            // Clears the new bitmap to fully transparent before the frame is drawn.
            canvas.drawColor(0, PorterDuff.Mode.CLEAR)
            // The rounded-out crop is wrapped in a pooled holder so it is recycled along with the
            // other rects.
            val crop = scale.obtainRoundOut()
            RectPool.pool.obtain().also { holder ->
                holder.wrap(crop)
                pool.items().add(holder)
                pool.track(holder)
            }
            FrameRenderer.drawFrame(frame, canvas, crop, screen, settings.z0())
            frameTexture.I(bitmap)
        }
        pool.recycle()
    }

    companion object {
        /**
         * Fill colours for the dimmed area in l, chosen by gestureActive.
         */
        private var activeColor = -872415232
        private var inactiveColor = -16777216
    }
}
