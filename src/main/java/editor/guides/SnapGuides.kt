package editor.guides

import kotlin.collections.lastOrNull
import kotlin.collections.firstOrNull
import kotlin.collections.sort
import kotlin.collections.asList
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import core.AppContext
import graphics.GlState
import graphics.MutableRect
import kotlin.math.abs
import kotlin.math.min
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.utils.Y_2
import ly.img.android.pesdk.utils.a
import ly.img.android.pesdk.utils.b
import ly.img.android.pesdk.utils.e
import ly.img.android.pesdk.utils.f
import ly.img.android.pesdk.utils.h
import ly.img.android.pesdk.utils.j
import yg.b

/**
 * Provides snap guides at set insets from the edges and at the center of an area on the X/Y axes,
 * and snap angles for the rotation of a sprite. Also draws the guides that are currently snapped.
 */
class SnapGuides(
    snapThreshold: Float,
    private val startScaleX: Float,
    private val startScaleY: Float,
    private val endScaleX: Float,
    private val endScaleY: Float,
    private val snapCenterX: Boolean,
    private val snapCenterY: Boolean,
    rotationSnapPoints: FloatArray,
    stateHandler: StateHandler,
) {
    /** The display density. */
    private val density: Float = AppContext.getResources().displayMetrics.density

    /** The snap distance in pixels (already multiplied by display density). */
    private val snapThresholdPx: Float = snapThreshold * density

    /** Sorted rotation snap points in degrees, wrapped around to a full circle. */
    private val scaledRotationSnapAngles: FloatArray

    /**
     * Must stay above isRotationSnappingEnabled, which reads this array while the object is being
     * built.
     */
    init {
        scaledRotationSnapAngles = run {
            // With null from both lookups, the fallbacks give 0 + 360 - 360 = 0 < 0.1, so the
            // array is kept unchanged.
            val first = rotationSnapPoints.firstOrNull() ?: 0f
            val last = rotationSnapPoints.lastOrNull() ?: 360f
            // First point plus 360 within 0.1 of the last means the circle is already closed, e.g.
            // [0, 90, 180, 270, 360] stays as is.
            if (first + 360f - last < 0.1) {
                // Works on a copy, so the caller's array is left unchanged.
                rotationSnapPoints.copyOf().apply { sort() }
            } else {
                // Otherwise first + 360 goes in the extra slot so snapping wraps: [0, 90, 180,
                // 270] gains 360.
                rotationSnapPoints.copyOf(rotationSnapPoints.size + 1).apply {
                    this[lastIndex] = first + 360f
                    sort()
                }
            }
        }
    }

    /** Flag indicating if the start-scale-X guide is valid (not infinite/NaN). */
    private val startXValid: Boolean = !startScaleX.isInfinite() && !startScaleX.isNaN()

    /** Flag indicating if the end-scale-X guide is valid (not infinite/NaN). */
    private val endXValid: Boolean = !endScaleX.isInfinite() && !endScaleX.isNaN()

    /** Flag indicating if the start-scale-Y guide is valid (not infinite/NaN). */
    private val startYValid: Boolean = !startScaleY.isInfinite() && !startScaleY.isNaN()

    /** Flag indicating if the end-scale-Y guide is valid (not infinite/NaN). */
    private val endYValid: Boolean = !endScaleY.isInfinite() && !endScaleY.isNaN()

    /** Number of active X guides. */
    private val numberOfXGuides: Int =
        booleanArrayOf(snapCenterX, startXValid, endXValid).count { it }

    /** Number of active Y guides. */
    private val numberOfYGuides: Int =
        booleanArrayOf(snapCenterY, startYValid, endYValid).count { it }

    /** Flag indicating if rotation snapping is enabled. */
    private val isRotationSnappingEnabled: Boolean = scaledRotationSnapAngles.isNotEmpty()

    /** Flag indicating if X-axis snapping is enabled. */
    private val isXAxisSnappingEnabled: Boolean = numberOfXGuides > 0

    /** Flag indicating if Y-axis snapping is enabled. */
    private val isYAxisSnappingEnabled: Boolean = numberOfYGuides > 0

    /** Paint used for drawing center lines. */
    private val centerLinePaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        style = Paint.Style.STROKE
        color = stateHandler.b(GuideColors.centerLine, null)
        // One density-independent pixel wide, e.g. 3 px at density 3.
        strokeWidth = density
    }

    /** Paint used for drawing rotation snap lines. */
    private val rotationSnapLinePaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        style = Paint.Style.STROKE
        color = stateHandler.b(GuideColors.rotationLine, null)
        strokeWidth = density
        strokeCap = Paint.Cap.ROUND
        // Dashes and gaps of 3 dp each, starting with a dash.
        pathEffect = DashPathEffect(
            floatArrayOf(
                3.0f * density,
                3.0f * density,
            ),
            0.0f,
        )
    }

    /** Paint used for drawing bounds snap lines. */
    private val boundsSnapLinePaint: Paint = Paint().apply {
        isAntiAlias = true
        isFilterBitmap = true
        style = Paint.Style.STROKE
        color = stateHandler.b(GuideColors.boundsLine, null)
        strokeWidth = density
        strokeCap = Paint.Cap.ROUND
        pathEffect = DashPathEffect(
            floatArrayOf(
                3.0f * density,
                3.0f * density,
            ),
            0.0f,
        )
    }

    /**
     * Private setters; within this class only reset() writes these, setting them to zero.
     */
    var snapOffsetX: Float = 0.0f
        private set
    var snapOffsetY: Float = 0.0f
        private set

    // Internal state
    private var isSnappedX = false
    /**
     * Set by the snap calls and read by draw(); they stay set until the next snap call for that
     * axis or reset().
     */
    private var isSnappedY = false
    private var isSnappedRotation = false

    /** Receives whether the last axis snap call snapped. */
    private val snappedArray = BooleanArray(1)

    /** Pre-allocated array for x guide positions. */
    private val xGuides: FloatArray = FloatArray(numberOfXGuides)

    /** Pre-allocated array for y guide positions. */
    private val yGuides: FloatArray = FloatArray(numberOfYGuides)

    /**
     * Draw the snap guides on the given canvas.
     *
     * @param canvas The canvas to draw on.
     * @param spriteVector The position and rotation of the sprite.
     * @param spriteRect The sprite's rectangle, drawn rotated around its center.
     * @param spriteRectBounds The bounds of the sprite used to place the axis guides.
     * @param visibleArea The visible area to clip to.
     */
    fun draw(
        canvas: Canvas,
        spriteVector: Y_2,
        spriteRect: MutableRect,
        spriteRectBounds: MutableRect,
        visibleArea: MutableRect,
    ) {
        // Pairs with the restore() at the end; guides outside visibleArea are clipped.
        canvas.save()
        canvas.clipRect(visibleArea)

        var drawScalingRect = false

        if (isSnappedX) {
            val centerX = visibleArea.centerX()
            val referenceCenterX = spriteRectBounds.centerX()
            val invertCondition = spriteRectBounds.getWidth() - visibleArea.getWidth() < 0.0f

            val guideX: Float = when {
                // A sprite within 1 px of the area's center gets its guide drawn through its own
                // center.
                abs(referenceCenterX - centerX) <= 1.0f -> {
                    spriteRectBounds.centerX()
                }

                (referenceCenterX < centerX) == invertCondition -> {
                    drawScalingRect = true
                    spriteRectBounds.getLeft()
                }

                (referenceCenterX > centerX) xor invertCondition -> {
                    0.0f
                }

                else -> {
                    drawScalingRect = true
                    spriteRectBounds.getRight()
                }
            }

            canvas.drawLine(
                guideX,
                visibleArea.getTop(),
                guideX,
                visibleArea.getBottom(),
                centerLinePaint,
            )
        }

        if (isSnappedY) {
            val centerY = visibleArea.centerY()
            val referenceCenterY = spriteRectBounds.centerY()
            val invertCondition = spriteRectBounds.getHeight() - visibleArea.getHeight() < 0.0f

            val guideY: Float = when {
                abs(referenceCenterY - centerY) <= 1.0f -> {
                    spriteRectBounds.centerY()
                }

                (referenceCenterY < centerY) == invertCondition -> {
                    drawScalingRect = true
                    spriteRectBounds.getTop()
                }

                (referenceCenterY > centerY) xor invertCondition -> {
                    0.0f
                }

                else -> {
                    drawScalingRect = true
                    spriteRectBounds.getBottom()
                }
            }

            canvas.drawLine(
                visibleArea.getLeft(),
                guideY,
                visibleArea.getRight(),
                guideY,
                centerLinePaint,
            )
        }

        // Draw the sprite outline if an axis snapped to one of its edges.
        if (drawScalingRect) {
            // Rotates about the rect's center so the outline turns in place; save/restore keeps
            // the rotation from reaching the rotation line.
            canvas.save()
            canvas.rotate(spriteVector.J(), spriteRect.centerX(), spriteRect.centerY())
            canvas.drawRect(spriteRect, boundsSnapLinePaint)
            canvas.restore()
        }

        // Draw rotation reference line if snapped.
        if (isSnappedRotation) {
            // A horizontal segment through the origin, long enough that after mapping it crosses
            // the whole visible area; the clip trims it.
            val pts = floatArrayOf(-10000.0f, 0.0f, 10000.0f, 0.0f)
            // Rotation is applied before translation, so the line turns about its own origin and
            // is then moved to the sprite's position.
            GlState.obtain().run {
                postRotate(spriteVector.J())
                postTranslate(spriteVector.G(), spriteVector.H())
                mapPoints(pts)
                // recycle() pairs with obtain() once the points are mapped.
                recycle()
            }

            canvas.drawLine(pts[0], pts[1], pts[2], pts[3], rotationSnapLinePaint)
        }

        canvas.restore()
    }

    /** Returns true if there is any snap offset active. */
    fun hasOffset(): Boolean = snapOffsetX != 0f || snapOffsetY != 0f

    /**
     * Compute x guide positions and sort them.
     *
     * @param area The area the guides are placed in.
     * @param spriteRect The sprite's rectangle.
     */
    fun computeXGuides(area: MutableRect, spriteRect: MutableRect): FloatArray {
        // Reuses one preallocated array, so the returned array is overwritten by the next call;
        // callers must not keep it.
        val xGuides = xGuides

        // Half of the sprite's width moves the edge guides inward.
        val uiElementHalfSize = spriteRect.getWidth()
        val uiElementHalfSize2 = uiElementHalfSize / 2.0f

        // Insets scale with the shorter side, e.g. area 1080x1920, startScaleX 0.05, sprite width
        // 200: guide at left + 54 + 100.
        val referenceDimension = min(area.getWidth(), area.getHeight())

        // Slots fill in order start, center, end; the count matches numberOfXGuides, so the end
        // guide, written last, never needs an increment.
        var i = 0

        if (startXValid) {
            xGuides[i++] = area.getLeft() + referenceDimension * startScaleX + uiElementHalfSize2
        }

        if (snapCenterX) {
            xGuides[i++] = area.centerX()
        }

        if (endXValid) {
            xGuides[i] = area.getLeft() + area.width() - referenceDimension * endScaleX - uiElementHalfSize2
        }

        xGuides.sort()

        return xGuides
    }

    /**
     * Compute y guide positions and sort them.
     *
     * @param area The area the guides are placed in.
     * @param spriteRect The sprite's rectangle.
     */
    fun computeYGuides(area: MutableRect, spriteRect: MutableRect): FloatArray {
        // Shares the reuse rule of xGuides: the returned array is overwritten by the next call.
        val yGuides = yGuides

        // Half of the sprite's height moves the edge guides inward.
        val uiElementHalfSize = spriteRect.getHeight()
        val uiElementHalfSize2 = uiElementHalfSize / 2.0f

        val referenceDimension = min(area.getWidth(), area.getHeight())

        // Fills slots in the same order as computeXGuides, with the count matching
        // numberOfYGuides.
        var i = 0

        if (startYValid) {
            yGuides[i++] = area.getTop() + referenceDimension * startScaleY + uiElementHalfSize2
        }

        if (snapCenterY) {
            yGuides[i++] = area.centerY()
        }

        if (endYValid) {
            yGuides[i] = area.getTop() + area.height() - referenceDimension * endScaleY - uiElementHalfSize2
        }

        yGuides.sort()

        return yGuides
    }

    /**
     * Snap the rotation angle based on snap points.
     *
     * @param rotation The current rotation angle.
     * @param magnification The magnification.
     * @param onNotifyIndicator Whether to show the rotation line when snapped.
     */
    fun snapRotation(rotation: Float, magnification: Float, onNotifyIndicator: Boolean): Float {
        return if (isRotationSnappingEnabled) {
            val snapDistance = magnification.a(snapThresholdPx).b(20.0f)
            // The rotation line is flagged only when onNotifyIndicator is set and the membership
            // check against the snap angles holds.
            rotation.j().f(scaledRotationSnapAngles, snapDistance, false).also { newRotation ->
                isSnappedRotation = onNotifyIndicator && newRotation in scaledRotationSnapAngles.asList()
            }
        } else {
            rotation
        }
    }

    /**
     * Preview the rotation snapping without modifying state.
     *
     * @param rotation The rotation angle.
     * @param magnification The magnification.
     */
    fun snapRotationPreview(rotation: Float, magnification: Float): Float {
        return if (isRotationSnappingEnabled) {
            // Leaves isSnappedRotation untouched, unlike snapRotation.
            val newRotation = rotation.j()
            val snapDistance = magnification.a(snapThresholdPx).b(20.0f)
            newRotation.h(scaledRotationSnapAngles, snapDistance, false)
        } else {
            rotation
        }
    }

    /**
     * Snap the x-axis value.
     *
     * @param xValue The current x value.
     * @param area The area the guides are placed in.
     * @param spriteRect The sprite's rectangle.
     */
    fun snapX(xValue: Float, area: MutableRect, spriteRect: MutableRect): Float {
        return if (isXAxisSnappingEnabled) {
            val snapped = xValue.e(
                computeXGuides(area, spriteRect),
                snapThresholdPx,
                true,
                snappedArray,
            )
            // snappedArray is shared by both axes, so its value is read right after the call,
            // before the other axis reuses it.
            isSnappedX = snappedArray[0]

            snapped
        } else {
            xValue
        }
    }

    /**
     * Preview x-axis snapping without modifying state.
     *
     * @param xValue The x value.
     * @param area The area the guides are placed in.
     * @param spriteRect The sprite's rectangle.
     */
    fun snapXPreview(xValue: Float, area: MutableRect, spriteRect: MutableRect): Float {
        return if (isXAxisSnappingEnabled) {
            // Leaves isSnappedX unchanged, but still overwrites the shared xGuides array.
            xValue.h(computeXGuides(area, spriteRect), snapThresholdPx, true)
        } else {
            xValue
        }
    }

    /**
     * Snap the y-axis value.
     *
     * @param yValue The current y value.
     * @param area The area the guides are placed in.
     * @param spriteRect The sprite's rectangle.
     */
    fun snapY(yValue: Float, area: MutableRect, spriteRect: MutableRect): Float {
        return if (isYAxisSnappingEnabled) {
            val snapped = yValue.e(
                computeYGuides(area, spriteRect),
                snapThresholdPx,
                true,
                snappedArray,
            )
            // Read right away for the same reason as in snapX.
            isSnappedY = snappedArray[0]

            snapped
        } else {
            yValue
        }
    }

    /**
     * Preview y-axis snapping without modifying state.
     *
     * @param yValue The y value.
     * @param area The area the guides are placed in.
     * @param spriteRect The sprite's rectangle.
     */
    fun snapYPreview(yValue: Float, area: MutableRect, spriteRect: MutableRect): Float {
        return if (isYAxisSnappingEnabled) {
            // Leaves isSnappedY unchanged, but still overwrites the shared yGuides array.
            yValue.h(computeYGuides(area, spriteRect), snapThresholdPx, true)
        } else {
            yValue
        }
    }

    /** Reset internal snapping state. */
    fun reset() {
        // Clearing the flags makes draw() show no guides until a snap call sets them again.
        isSnappedX = false
        isSnappedY = false
        isSnappedRotation = false
        snapOffsetY = 0f
        snapOffsetX = 0f
    }
}
