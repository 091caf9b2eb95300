/*
 * Keeps a text-design sticker layer drawn as a GPU texture through a sticker shader, and edits its
 * placement from touch gestures. Settings events arrive through p(): content changes call
 * refresh(), which measures the sprite's padded pixel area and hands it to scheduleRender.
 * scheduleRender clamps that budget and, when it differs enough from the last request, runs
 * RenderTask either inline or through the task's c(). RenderTask lays out the text, sizes and
 * fills the texture, then sets spriteReady, which renderRequested checks before drawing. The
 * volatile flags are shared between RenderTask and the GL and UI callbacks, and textureBusy blocks
 * new requests until finishRender clears it.
 */
package app.editor

import android.annotation.SuppressLint
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Rect
import android.util.DisplayMetrics

import app.ui.canvas.LockingCanvasSurface

import design.TextDesign

import editor.guides.SnapGuides

import geometry.MutableRect
import geometry.Recycler
import geometry.Transformation

import programs.InvertCutProgram
import programs.StickerProgram

import render.RenderRequest

import sprite.StickerController
import sprite.TouchRotateHit

import style.DefaultStyle

import textlayout.TextDesignHelper

import java.util.concurrent.locks.ReentrantLock

import kotlin.math.roundToInt
import kotlin.math.roundToLong

import ly.img.android.opengl.canvas.c_2
import ly.img.android.opengl.canvas.e_2
import ly.img.android.pesdk.backend.model.state.EditorShowState
import ly.img.android.pesdk.backend.model.state.TransformSettings
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.ThreadUtils
import ly.img.android.pesdk.utils.X_2
import ly.img.android.pesdk.utils.Y_2
import ly.img.android.pesdk.utils.g0_2
import ly.img.android.pesdk.utils.x_2

/**
 * Renderer for custom text stickers.
 * Renders the text pattern into a texture and transforms it with an OpenGL sticker handler.
 */
@SuppressLint("ViewConstructor")
open class TextDesignStickerRenderer(
    stateHandler: StateHandler,
    private val settings: TextDesignLayerSettings
) : FeedView(stateHandler, settings), ly.img.android.pesdk.backend.model.state.manager.e_2 {

    /**
     * The identity hash gives each instance its own tag, which is handed to the RenderTask base
     * class.
     */
    private val debugTag = "StickerRenderer${System.identityHashCode(this)}"
    private var paint = Paint()
    private val minScale = 1f
    /**
     * Holds the pixel count of the last scheduled render, not a time; -1 means none, which lets
     * the next request skip the change threshold in scheduleRender.
     */
    private var lastRequestTime = -1L
    /**
     * Pixel budget written by scheduleRender just before RenderTask runs; renderTexture reads it
     * to size the texture.
     */
    private var pendingPixelCount = -1L
    private val maxPixelCount = Long.MAX_VALUE
    /**
     * Set only in onBoundsChanged; while it has zero width or height, loadBitmapCache schedules
     * nothing.
     */
    private val viewRect = Rect()
    private var displayMetrics: DisplayMetrics = resources().displayMetrics
    /**
     * Screen size read from display metrics in initPaint; its area is the upper cap on any
     * render's pixel budget.
     */
    private var viewWidth = 0
    private var viewHeight = 0
    /**
     * Size of the texture last drawn, set by setSpriteSize; every sprite rect below is built from
     * these two values.
     */
    private var layerWidth = 0
    private var layerHeight = 0
    /**
     * Set by refresh so the next renderTexture lays the text out again; renderTexture clears it
     * once that is done.
     */
    @Volatile
    private var rendered = false
    @Volatile
    private var renderPending = false
    /**
     * True from the moment scheduleRender starts a render until finishRender; while set,
     * loadBitmapCache and scheduleRender do nothing.
     */
    @Volatile
    private var textureBusy = false
    /**
     * Set once renderTexture finishes; renderRequested draws the texture only while it is true and
     * clears it when the texture is not ready.
     */
    @Volatile
    private var spriteReady = false
    /**
     * Both flags are chosen when a gesture starts in onTouchEvent and decide how each later event
     * in that gesture is handled.
     */
    private var transforming = false
    private var rotateMode = false
    /**
     * currentTransform holds the placement at gesture start, gestureTransform is rebuilt on each
     * move, and referenceTransform anchors a handle drag.
     */
    private var currentTransform = Y_2()
    private var gestureTransform = Y_2()
    private var referenceTransform = Y_2()
    private val renderTask = RenderTask()
    /**
     * Built once from the companion's snapping settings, so changing those values later does not
     * reach an existing instance.
     */
    private val transformHelper = SnapGuides(
        scaleStepMax,
        snapThresholdRotation,
        snapThresholdScale,
        snapThresholdTranslateX,
        snapThresholdTranslateY,
        snapToGrid,
        snapEnabled,
        rotationSnapAngles,
        stateHandler
    )
    private val glStickerRenderer = StickerController(DefaultStyle.Filled)
    /**
     * Recomputed in onBoundsChanged; settings values are divided by it for the on-screen
     * controller and multiplied by it when a handle drag is written back.
     */
    private var scaleFactor = 2.0f
    private val textScaleHelper = TextDesignHelper(stateHandler)
    private val transformSettings = settings.J(TransformSettings::class.java)
    /**
     * These GL objects exist only after initGlResources; reading one earlier throws, which is why
     * scheduleRender checks glTexture first.
     */
    private lateinit var glClearScissor: c_2
    private lateinit var glLayerRect: e_2
    private lateinit var glInvertCutRect: e_2
    private lateinit var glTexture: LockingCanvasSurface
    private lateinit var glProgramSticker: StickerProgram
    private lateinit var glProgramInvertCut: InvertCutProgram
    /**
     * Sticker center recorded when a handle or rotate gesture starts, passed back to the event on
     * every later move.
     */
    private var posX = 0f
    private var posY = 0f

    init {
        setDrawsUi(true)
    }

    /**
     * Called from onBoundsChanged, so the display-size cap and the default placement follow each
     * change of view bounds.
     */
    private fun initPaint() {
        paint.alpha = 255
        paint.isFilterBitmap = true
        paint.isAntiAlias = true
        viewWidth = displayMetrics.widthPixels
        viewHeight = displayMetrics.heightPixels
        // Unless settings.c1() reports true, the sticker is placed by resetTransform before the
        // first render.
        if (!settings.c1()) {
            resetTransform()
        }
        requestRender()
    }

    /**
     * Runs on the render thread with the new texture size. Example: with N1() true, getScale()
     * returning 0.5 and L1() at 0.2, b2 receives 0.4 before X1 receives 0.5.
     */
    private fun setSpriteSize(i: Int, i1: Int) {
        layerWidth = i
        layerHeight = i1
        val a1 = textScaleHelper.getScale()
        if (settings.N1() && a1 < 1f) {
            settings.b2(settings.L1() / a1)
        }
        settings.X1(a1)
        requestRender()
    }

    /**
     * Copies the current placement into glStickerRenderer so the handles it draws and hit-tests
     * match the settings. Example: E1() of 6 with scaleFactor 3 sets a controller scale of 2.
     */
    private fun updateGeometry() {
        val y_ = Y_2.a()
        y_.w0(screenTransformation(), viewRect.width(), viewRect.height())
        y_.l0(settings.X0(), settings.Y0(), settings.L1(), settings.a1())
        glStickerRenderer.setState(screenTransformation())
        glStickerRenderer.setViewSize(y_.T(), y_.U())
        glStickerRenderer.setRotation(y_.W())
        glStickerRenderer.setInvertEnabled(settings.O1())
        glStickerRenderer.setScale(settings.E1().toFloat() / scaleFactor)
        if (settings.O1()) {
            glStickerRenderer.setInvertColor(settings.D1())
        } else {
            glStickerRenderer.clearInvertColor()
        }
        val b_ = obtainSpriteVector2(screenTransformation())
        glStickerRenderer.setSize(b_.width(), b_.height())
        b_.recycle()
        y_.a()
    }

    /**
     * The texture starts at 1x1 and is resized by renderTexture. The final refresh(true) returns
     * false when the view has no size yet or a render is already running.
     */
    override fun initGlResources(): Boolean {
        glLayerRect = e_2()
        glInvertCutRect = e_2()
        glTexture = LockingCanvasSurface(1, 1)
        glTexture.setTextureParams(9729, 33071)
        glProgramSticker = StickerProgram()
        glProgramSticker.setBlendEnabled(true)
        glProgramInvertCut = InvertCutProgram()
        glClearScissor = c_2()
        return refresh(true)
    }

    override fun onEditorShowStateChanged(showState: EditorShowState) {
        super.onEditorShowStateChanged(showState)
    }

    /**
     * Checks whether the given touch event hits the sticker.
     *
     * @param event the touch event to test
     * @return true if the touch event hits the sticker
     */
    protected fun handleTouchHit(event: X_2): Boolean {
        val b_ = obtainSpriteVector2(screenTransformation())
        // The rect is scaled by uiDensity * 10 before the test, so the hit area depends on screen
        // density.
        b_.scale(uiDensity * 10)
        val fs = event.B(0)
        // The inverse sprite matrix maps the touch point into sprite-local coordinates, where b_
        // is centered on the origin.
        val k_ = obtainSpriteMatrix().inverse()
        k_.mapPoints(fs)
        k_.recycle()
        val contains = b_.contains(fs[0], fs[1])
        b_.recycle()
        return contains
    }

    /**
     * Schedules the rendering of the sticker texture.
     *
     * @param time number of pixels that the upcoming texture should have, but at least 128 * 128.
     * @param immediate if true, the bitmap cache is created immediately; otherwise it is performed in
     *                  another thread
     */
    protected fun scheduleRender(time: Long, immediate: Boolean) {
        // Example: a request of 5000 pixels is raised to 16384, which is 128 * 128. On a 1080 x
        // 1920 screen a request of 10,000,000 is lowered to 2,073,600.
        var l = time
        if (l < 16384L) {
            l = 16384L
        }
        if (l > (viewHeight * viewWidth).toLong()) {
            l = (viewHeight * viewWidth).toLong()
        }
        if (l > maxPixelCount) {
            l = maxPixelCount
        }
        if (!textureBusy && ::glTexture.isInitialized) {
            // i2 is the pixel count of a one-pixel border around the current texture. For 512 x
            // 256 it is 132612 - 131072 = 1540, so i3 falls back to 16384.
            val i2 = (glTexture.width + 2) * (glTexture.height + 2) - glTexture.width * glTexture.height
            val i3 = if (i2 < 16384) 16384 else i2
            // A new render starts only on the first request or when the budget moves by at least
            // i3 pixels, which stops small gesture changes from rebuilding the texture.
            if (lastRequestTime < 0L || Math.abs(l - lastRequestTime) >= i3) {
                textureBusy = true
                pendingPixelCount = l
                lastRequestTime = l
                // With immediate the render runs on the calling thread before this returns;
                // otherwise it goes through the task's c().
                if (immediate) {
                    renderTask.run()
                } else {
                    renderTask.c()
                }
            }
        }
    }

    /**
     * Loads the texture for the current sticker transformation.
     *
     * @param immediate if true, the bitmap cache is created immediately; otherwise it is performed in
     *                  another thread
     * @return true if the texture cache was updated
     */
    protected fun loadBitmapCache(immediate: Boolean = false): Boolean {
        if (!textureBusy && viewRect.width() > 0 && viewRect.height() > 0) {
            val b_ = obtainSpriteVectorScaled(screenTransformation())
            // The padded, scaled sprite area is the pixel budget. The result is true once
            // scheduleRender is reached, even if that call then starts nothing.
            scheduleRender((b_.width() * b_.height()).roundToLong(), immediate)
            b_.recycle()
            return true
        }
        return false
    }

    /**
     * Calculates the sprite rect for the given transformation, centered at the origin and including the padding.
     *
     * @param transformation base transformation to be used
     * @return a MutableRect representing the padded sprite
     */
    protected fun obtainSpriteVectorScaled(transformation: Transformation): MutableRect {
        val y_ = obtainLayerTransform(transformation)
        // Callers own the returned rect and must recycle it, as every caller in this class does or
        // hands it to a Recycler.
        val b_ = MutableRect.obtain(layerWidth, layerHeight, y_.V(), y_.V())
        b_.offset(-b_.centerX(), -b_.centerY())
        // Unlike obtainSpriteVector2, the centered rect is then scaled by E1() times V().
        b_.scale((settings.E1() * y_.V()).toFloat())
        y_.a()
        return b_
    }

    /**
     * Calculates the sprite rect for the given transformation, centered at the origin.
     *
     * @param transformation base transformation to be used
     * @return a MutableRect representing the sprite
     */
    protected fun obtainSpriteVector2(transformation: Transformation): MutableRect {
        val y_ = obtainLayerTransform(transformation)
        val b_ = MutableRect.obtain(layerWidth, layerHeight, y_.V(), y_.V())
        b_.offset(-b_.centerX(), -b_.centerY())
        y_.a()
        return b_
    }

    /**
     * Creates a matrix for the current sticker transformation.
     *
     * @return a matrix for the sticker transformation
     */
    protected fun obtainSpriteMatrix(): Transformation {
        // Passing null means no base transformation. Translation comes first, so the mirror and
        // the rotation both pivot on the sticker's position.
        val y_ = obtainLayerTransform(null)
        val k_ = Transformation.obtain()
        k_.postTranslate(y_.T(), y_.U())
        if (settings.d1()) {
            k_.postScale(-1f, 1f, y_.T(), y_.U())
        }
        k_.postRotate(y_.W(), y_.T(), y_.U())
        y_.a()
        return k_
    }

    /**
     * Calculates the screen position of the sticker.
     *
     * @param withRotation if true, the rotation of the sticker is applied
     * @return a MutableRect representing the sticker on the screen
     */
    protected fun obtainSpriteScreenBounds(withRotation: Boolean = true): MutableRect {
        val y_ = obtainLayerTransform(screenTransformation())
        val b_ = MutableRect.obtain(layerWidth, layerHeight, y_.I(), y_.I())
        b_.offset(-b_.centerX(), -b_.centerY())
        val k_ = Transformation.obtain()
        k_.postTranslate(y_.G(), y_.H())
        if (settings.d1()) {
            k_.postScale(-1f, 1f, y_.G(), y_.H())
        }
        if (withRotation) {
            k_.postRotate(y_.J(), y_.G(), y_.H())
        }
        k_.mapRect(b_)
        k_.recycle()
        y_.a()
        return b_
    }

    override fun renderRequested(requested: RenderRequest) {
        // Every rect kept in f_ lives until f_.release() near the end of this method.
        val f_ = Recycler.obtain()
        // Until a texture exists nothing is drawn, and the frame is marked incomplete so it will
        // be requested again.
        if (!spriteReady) {
            if (requested.isImmediate()) {
                loadBitmapCache()
            }
            markIncomplete()
        } else {
            val k_ = obtainSpriteMatrix()
            // The sprite matrix is post-concatenated with the request matrix, so sprite
            // coordinates are first placed on the layer and then projected.
            k_.postConcat(requested.matrix())
            val b_ = requested.bounds()
            val b_1 = transformSettings.a1(requested.matrix())
            f_.pool().track(b_1)
            f_.keep(b_1)
            // b_3 is the plain sprite rect scaled by -1.
            val b_3 = obtainSpriteVector2(requested.matrix()).apply { scale(-1f) }
            f_.pool().track(b_3)
            f_.keep(b_3)
            val b_4 = obtainSpriteVectorScaled(requested.matrix())
            f_.pool().track(b_4)
            f_.keep(b_4)
            val b_5 = obtainSpriteVector2(requested.matrix())
            f_.pool().track(b_5)
            f_.keep(b_5)
            glLayerRect.m(b_5, k_, requested.bounds())
            glLayerRect.k(b_5, k_, b_1)
            glInvertCutRect.m(b_4, k_, requested.bounds())
            glInvertCutRect.k(b_4, null, b_3)
            // f1 to f4 give b_1's center and size relative to the request bounds. Example: bounds
            // 1000 x 500 and b_1 of 800 x 400 centered at (500, 250) give 0.5, 0.5, 0.8, 0.8, and
            // f5 is 2.
            val f1 = b_1.centerX() / b_.width()
            val f2 = b_1.centerY() / b_.height()
            val f3 = b_1.width() / b_.width()
            val f4 = b_1.height() / b_.height()
            val f5 = b_.width() / b_.height()
            // The invert-cut pass runs only when O1() is true. Its color channels are divided by
            // 255 to become 0..1 floats.
            if (settings.O1()) {
                glClearScissor.i(b_1, b_).g()
                val i = settings.D1()
                glInvertCutRect.f(glProgramInvertCut)
                glProgramInvertCut.setColor(
                    Color.red(i) / 255f,
                    Color.green(i) / 255f,
                    Color.blue(i) / 255f,
                    Color.alpha(i) / 255f
                )
                glInvertCutRect.j()
                glInvertCutRect.e()
                glClearScissor.f()
            }
            // For non-immediate requests the texture is resized on this thread right away, because
            // immediate is true here.
            if (!requested.isImmediate()) {
                val b_6 = obtainSpriteVector2(requested.matrix())
                scheduleRender((b_6.width() * b_6.height()).roundToLong(), true)
                b_6.recycle()
            }
            // Clearing spriteReady sends the next request down the first branch, which starts a
            // new texture load.
            if (!glTexture.isReady()) {
                markIncomplete()
                spriteReady = false
            } else {
                glLayerRect.f(glProgramSticker)
                glProgramSticker.setTexture(glTexture)
                glProgramSticker.setOpacity(settings.B0())
                glProgramSticker.setBackgroundColor(backgroundColor)
                glProgramSticker.setAspectRatio(f5)
                glProgramSticker.setRect(f1, f2, f3, f4)
                glLayerRect.j()
                glLayerRect.e()
            }
        }
        f_.release()
        // This runs after f_ is released, so a load starts whether or not the sprite was ready.
        if (requested.isImmediate()) {
            loadBitmapCache()
        }
    }

    /**
     * Clearing these flags and lastRequestTime makes the next scheduleRender skip both the busy
     * check and the change threshold.
     */
    override fun resetState() {
        super.resetState()
        spriteReady = false
        textureBusy = false
        lastRequestTime = -1L
        requestRender()
    }

    /**
     * Generates a Y_2 from the current sticker settings.
     *
     * @param transformation projection matrix
     * @return Y_2
     */
    protected fun obtainLayerTransform(transformation: Transformation?): Y_2 {
        // The returned Y_2 belongs to the caller; every caller in this class either calls a() on
        // it or tracks it in a Recycler.
        val y_ = Y_2.a()
        y_.w0(transformation, viewRect.width(), viewRect.height())
        y_.l0(settings.X0(), settings.Y0(), settings.L1(), settings.a1())
        return y_
    }

    /**
     * Keeps the flip state of the layer in sync with the TransformSettings.
     *
     * @param transformSettings the transform settings to sync with
     */
    fun syncTransformSettings(transformSettings: TransformSettings) {
        // Calls x0() only when W0() and d1() differ; resetTransform uses y0() for the same
        // condition.
        if (transformSettings.W0() != settings.d1()) {
            settings.x0()
        }
    }

    /**
     * Renders the sticker anew.
     *
     * @param force if true, the render starts even while another render is running
     * @return if the render process has started or not
     */
    protected fun refresh(force: Boolean = true): Boolean {
        // Only an explicit refresh(false) can take this branch, since p() uses the default true.
        if (textureBusy && !force) {
            renderPending = true
            return false
        }
        // Even with force, loadBitmapCache does nothing while textureBusy is set, and the call
        // then returns false.
        rendered = true
        lastRequestTime = -1L
        return loadBitmapCache(true)
    }

    /**
     * Places the sticker in the center of the visible image area.
     */
    protected open fun resetTransform() {
        val f_ = Recycler.obtain()
        val y_ = obtainLayerTransform(screenTransformation())
        f_.pool().track(y_)
        f_.keep(y_)
        // The sticker is centered in the rect from z0() and sized to 0.75 of its shorter side. For
        // 1000 x 600 that is 450, with rotation 0.
        val b_ = showState().z0()
        f_.pool().track(b_)
        f_.keep(b_)
        y_.b0(
            b_.centerX(),
            b_.centerY(),
            Math.min(b_.width(), b_.height()) * 0.75f,
            0f
        )
        settings.U1(y_.M(), y_.N(), y_.W(), y_.O())
        if (transformSettings.W0() != settings.d1()) {
            settings.y0()
        }
        f_.release()
    }

    /**
     * Every state change causes a redraw but does not rebuild the texture; that happens only
     * through p().
     */
    override fun onStateChanged() {
        super.onStateChanged()
        requestRender()
    }

    override fun onTouchEvent(event: X_2) {
        val f_ = Recycler.obtain()
        // Inactive layers ignore the gesture, but the recycler is still released and a render is
        // still requested below.
        if (isActive()) {
            updateGeometry()
            currentTransform.w0(screenTransformation(), viewRect.width(), viewRect.height())
            gestureTransform.w0(screenTransformation(), viewRect.width(), viewRect.height())
            referenceTransform.w0(screenTransformation(), viewRect.width(), viewRect.height())
            val z = false
            val b_ = obtainSpriteScreenBounds()
            f_.pool().track(b_)
            f_.keep(b_)
            val b_1 = showState().e0(screenTransformation(), MutableRect.fromRecycler(f_))
            // This branch records the placement from settings into currentTransform and hit-tests
            // the first pointer against the handles.
            if (event.H()) {
                currentTransform.l0(settings.X0(), settings.Y0(), settings.L1(), settings.a1())
                val i_ = glStickerRenderer
                val fs = event.D().B(0)
                val g_ = i_.hitTest(fs)
                // A hit on the resize handle starts rotateMode. referenceTransform is anchored at
                // the handle and its I() is raised by currentTransform's I().
                if (g_ != null && g_.kind() == StickerController.resizeHandleId()) {
                    rotateMode = true
                    transforming = true
                    val y_ = glStickerRenderer.transform()
                    y_.p0(g_.x(), g_.y())
                    referenceTransform.d0(y_.G(), y_.H())
                    y_.a()
                    referenceTransform.m0(settings.F1() / scaleFactor)
                    val y_1 = referenceTransform
                    y_1.h0(y_1.I() + currentTransform.I())
                } else {
                    rotateMode = false
                    // Any TouchRotateHit also pins the pointer to the sticker center; any other
                    // hit clears transforming.
                    transforming = g_ is TouchRotateHit
                }
                if (transforming) {
                    posX = currentTransform.G()
                    posY = currentTransform.H()
                    event.D().S(posX, posY)
                }
                val a_ = event.D().P()
                f_.pool().track(a_)
                f_.keep(a_)
                val b1 = a_.b
                // Only the preview snap values are applied here, and transformHelper is reset so
                // no snap carries over from a previous gesture.
                currentTransform.d0(
                    transformHelper.snapXPreview(currentTransform.G(), b_1, b_),
                    transformHelper.snapYPreview(currentTransform.H(), b_1, b_),
                    rotation = transformHelper.snapRotationPreview(currentTransform.J(), b1)
                )
                transformHelper.reset()
            } else if (event.K()) {
                transformHelper.reset()
            } else {
                if (transforming) {
                    event.D().S(posX, posY)
                }
                // Example for a handle drag: reference I() of 150, current I() of 100 and g0_2.b
                // returning 20 give f1 = 170 and a new I() of 70; any negative result becomes 0.
                if (rotateMode) {
                    val a_ = event.D().P()
                    val f1 = referenceTransform.I() +
                        g0_2.b(a_, referenceTransform.G(), referenceTransform.H())
                    gestureTransform.h0((f1 - currentTransform.I()).coerceAtLeast(0f))
                    // Multiplying by scaleFactor undoes the division used in updateGeometry and
                    // when anchoring the reference.
                    settings.T1(gestureTransform.O() * scaleFactor)
                    a_.a()
                } else {
                    // gestureTransform is rebuilt from currentTransform on every event, so the
                    // values read from a_ apply to the placement recorded when the gesture began.
                    gestureTransform.b0(
                        currentTransform.G(),
                        currentTransform.H(),
                        currentTransform.I(),
                        currentTransform.J()
                    )
                    val a_ = event.D().P()
                    f_.pool().track(a_)
                    f_.keep(a_)
                    gestureTransform.g0(a_.e, a_.f)
                    gestureTransform.h0(gestureTransform.I() * a_.g)
                    gestureTransform.i0(
                        transformHelper.snapRotation(
                            gestureTransform.J() + a_.d,
                            a_.b,
                            event.A() > 1 || transforming || z
                        )
                    )
                    gestureTransform.f0(
                        transformHelper.snapX(gestureTransform.G(), b_1, b_),
                        transformHelper.snapY(gestureTransform.H(), b_1, b_)
                    )
                    // After snapping, the position passes through x_2.b with b_1's minimum and
                    // maximum.
                    gestureTransform.f0(
                        x_2.b(
                            gestureTransform.G(),
                            b_1.minX(),
                            b_1.maxX()
                        ),
                        x_2.b(
                            gestureTransform.H(),
                            b_1.minY(),
                            b_1.maxY()
                        )
                    )
                    settings.U1(
                        gestureTransform.M(),
                        gestureTransform.N(),
                        gestureTransform.W(),
                        gestureTransform.O()
                    )
                    // A snap offset is folded into currentTransform so later moves in the same
                    // gesture start from the snapped position.
                    if (transformHelper.hasOffset()) {
                        currentTransform.g0(transformHelper.snapOffsetX, transformHelper.snapOffsetY)
                    }
                }
            }
        }
        f_.release()
        requestRender()
    }

    override fun isTouchable(): Boolean {
        return false
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        // Guides and handles are drawn only when m0() is true; updateGeometry runs first so the
        // handles match the placement just drawn.
        if (settings.m0()) {
            val f_ = Recycler.obtain()
            val a_ = transformHelper
            val b_ = obtainSpriteScreenBounds(false)
            f_.pool().track(b_)
            f_.keep(b_)
            val y_ = obtainLayerTransform(screenTransformation())
            f_.pool().track(y_)
            f_.keep(y_)
            val b_1 = obtainSpriteScreenBounds(true)
            f_.pool().track(b_1)
            f_.keep(b_1)
            a_.draw(canvas, y_, b_, b_1, showState().e0(screenTransformation(), MutableRect.fromRecycler(f_)))
            f_.release()
            updateGeometry()
            glStickerRenderer.draw(canvas)
        }
    }

    override fun onBoundsChanged(rect: Rect) {
        viewRect.set(rect)
        if (viewRect.width() > 0 && viewRect.height() > 0) {
            // Integer division runs before the float conversion. Example: a 1080 x 1920 view gives
            // 3840 / 1080 = 3, so scaleFactor becomes 3.0.
            scaleFactor = (Math.max(viewRect.width(), viewRect.height()) * 2 / Math.min(viewRect.width(), viewRect.height())).toFloat()
        }
        initPaint()
    }

    override fun onInvalidate() {
        super.onInvalidate()
        requestRender()
    }

    override fun onHitTest(event: X_2): Boolean {
        return handleTouchHit(event)
    }

    override fun onAttachedToUI(stateHandler: StateHandler) {
        super.onAttachedToUI(stateHandler)
        settings.b(this)
    }

    override fun onDetachedFromUI(stateHandler: StateHandler) {
        super.onDetachedFromUI(stateHandler)
        settings.x(this)
    }

    override fun p(event: String) {
        // Content changes rebuild the texture through refresh, placement and padding changes only
        // redraw, and a reverted state does both.
        when (event) {
            "TextDesignLayerSettings.COLOR",
            "TextDesignLayerSettings.CONFIG",
            "TextDesignLayerSettings.INVERT",
            "TextDesignLayerSettings.SEED",
            "TextDesignLayerSettings.TEXT" -> refresh()
            "TextDesignLayerSettings.EDIT_MODE",
            "TextDesignLayerSettings.SpriteLayer.POSITION",
            "TextDesignLayerSettings.SpriteLayer.COLOR_FILTER",
            "TextDesignLayerSettings.PADDING",
            "TextDesignLayerSettings.SpriteLayer.PLACEMENT_INVALID" -> requestRender()
            "TextDesignLayerSettings.STATE_REVERTED" -> {
                refresh()
                requestRender()
            }
        }
    }

    private inner class RenderTask : ThreadUtils.g_2(debugTag) {
        private lateinit var pendingText: String
        private lateinit var pendingDesign: TextDesign
        private val renderLock = ReentrantLock()

        /**
         * The method is synchronized and also holds renderLock, so two runs never overlap. Text
         * and design are read when the task runs, so a late settings change is still used.
         */
        @Synchronized
        override fun run() {
            renderLock.lock()
            try {
                pendingText = settings.M1()
                pendingDesign = settings.J1()
                renderTexture()
            } catch (e1: Exception) {
                e1.printStackTrace()
            } finally {
                // Runs after both success and an exception, so textureBusy is always cleared and
                // another render can be scheduled.
                finishRender()
            }
            renderLock.unlock()
        }

        fun finishRender() {
            textureBusy = false
            this@TextDesignStickerRenderer.requestRender()
        }

        private fun renderTexture() {
            val pixels = Math.rint((pendingPixelCount * minScale).toDouble()).toFloat().toDouble()
            // The text is laid out again only after a refresh or when the helper reports it needs
            // it; otherwise the earlier layout is scaled to the new budget.
            if (rendered || textScaleHelper.needsUpdate()) {
                textScaleHelper.updateText(pendingDesign, pendingText, settings.H1())
                rendered = false
            }
            val a1 = textScaleHelper.getScale()
            // g1 and f1 divide the budget by the layout's scale. Example: 200,000 pixels at scale
            // 2 give g1 = 632 and f1 = 316, about 199,700 pixels.
            var g1 = Math.sqrt(pixels * a1).roundToInt().coerceAtLeast(1)
            var f1 = (g1 / a1).roundToInt()
            // The texture is limited to 2048 pixels per side, keeping the aspect ratio.
            if (g1 > 2048) {
                g1 = 2048
                f1 = (g1 / a1).roundToInt()
            }
            // Example: 8,000,000 pixels at scale 0.25 give f1 near 5657, which is limited to 2048,
            // so g1 becomes 512.
            if (f1 > 2048) {
                f1 = 2048
                g1 = (f1 * a1).roundToInt()
            }
            // f1 can still round to 0, for example g1 of 1 at scale 3. The frame is then marked
            // incomplete and the texture is left untouched.
            if (g1 < 1 || f1 < 1) {
                this@TextDesignStickerRenderer.markIncomplete()
                return
            }
            val b_ = glTexture
            b_.resize(g1, f1)
            val canvas = b_.lockCanvas()
            if (canvas != null) {
                try {
                    // The texture is cleared first so text from an earlier, differently sized
                    // render cannot show through.
                    canvas.drawColor(0, PorterDuff.Mode.CLEAR)
                    setSpriteSize(g1, f1)
                    textScaleHelper.draw(canvas, g1, settings.D1(), settings.O1())
                } finally {
                    b_.unlockCanvasAndPost()
                }
            } else {
                b_.unlockCanvasAndPost()
                this@TextDesignStickerRenderer.markIncomplete()
            }
            spriteReady = true
        }
    }

    companion object {
        /**
         * Opaque gray in RGBA floats, passed to the sticker program as its background color on
         * every draw.
         */
        var backgroundColor = floatArrayOf(
            24 / 255f,
            24 / 255f,
            24 / 255f,
            1.0f
        )
        /**
         * These companion values are shared by every instance; the snapping ones are read only
         * when an instance builds its SnapGuides.
         */
        var scaleStepMin = 5.0f
        var scaleStepMax = 10.0f
        private var snapThresholdScale = 0.05f
        private var snapThresholdRotation = 0.05f
        private var snapThresholdTranslateX = 0.05f
        private var snapThresholdTranslateY = 0.05f
        private var snapEnabled = true
        private var snapToGrid = true
        var rotationSnapAnglesCoarse = floatArrayOf(
            0.0f,
            90.0f,
            180.0f,
            270.0f,
            360.0f
        )
        private var rotationSnapAnglesFine = floatArrayOf(
            0.0f,
            45.0f,
            90.0f,
            135.0f,
            180.0f,
            225.0f,
            270.0f,
            315.0f,
            360.0f
        )
        /**
         * The 45-degree set is the one passed to SnapGuides. Assigning a new array here afterwards
         * does not change a helper that was already built.
         */
        private var rotationSnapAngles = rotationSnapAnglesFine
    }
}
