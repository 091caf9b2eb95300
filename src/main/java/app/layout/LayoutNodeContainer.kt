/*
 * Coordinates a LayoutNode's own draw, measure, placement, alignment lines and hit testing by
 * forwarding each step to its children or to the node. A separate lookahead delegate exists when
 * the node has a lookahead root or after ensureLookaheadDelegate, and it handles lookahead
 * measuring, intrinsics and placement. Both measure passes first mark every child NotUsed, then
 * run the node's measurePolicy and store the result. Placing the container requests a remeasure
 * unless measuring is blocked.
 */
package app.layout

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.graphics.Canvas
import app.graphics.Color
import app.graphics.Paint
import app.graphics.PaintingStyle
import app.layer.GraphicsLayer
import app.measure.AlignmentLine
import app.measure.Placeable

internal class LayoutNodeContainer(
    layoutNode: LayoutNode
) : NodeCoordinator(layoutNode) {

    override val nodeOwnerRegistry: NodeOwnerRegistry = NodeOwnerRegistry()

    /**
     * Registration runs after the registry initializer above because Kotlin runs property
     * initializers and init blocks in declaration order.
     */
    init {
        nodeOwnerRegistry.register(this)
    }

    /**
     * Created eagerly only when the node has a lookahead root, and otherwise null until
     * ensureLookaheadDelegate is called.
     */
    override var lookaheadDelegate: LookaheadDelegate? =
        if (layoutNode.lookaheadRoot != null) LookaheadPassDelegate() else null
        protected set

    override fun ensureLookaheadDelegate() {
        if (lookaheadDelegate == null) {
            lookaheadDelegate = LookaheadPassDelegate()
        }
    }

    companion object {
        /**
         * One paint is shared by every container: a red one-pixel stroke for the debug
         * layout-bounds outline.
         */
        private val layoutBoundsPaint = Paint().apply {
            color = Color.Red
            strokeWidth = 1.0f
            style = PaintingStyle.Stroke
        }
    }

    override fun draw(canvas: Canvas, drawScope: GraphicsLayer) {
        val debugSettings = StringRes.requireOwner(layoutNode)
        // Children draw in z-sorted order, so later entries paint over earlier ones, and unplaced
        // children are skipped.
        val zSorted = layoutNode.zSortedChildren
        val size = zSorted.size
        if (size > 0) {
            val content = zSorted.content
            var index = 0
            do {
                val child = content[index] as LayoutNode
                if (child.isPlaced) {
                    child.draw(canvas, drawScope)
                }
                index++
            } while (index < size)
        }
        // The bounds outline is drawn after the children so it stays on top of them.
        if (debugSettings.showLayoutBounds) {
            drawBorder(canvas, layoutBoundsPaint)
        }
    }

    override fun measure(constraints: Long): Placeable {
        // In a lookahead pass the delegate's stored constraints replace the argument, and the
        // delegate is assumed to exist then.
        val resultingConstraints = if (isLookingAhead) {
            lookaheadDelegate!!.measurementConstraints
        } else {
            constraints
        }
        setLastMeasureConstraints(this, resultingConstraints)

        // Reset all usage responses before measuring
        val measurables = layoutNode.children
        val size = measurables.size
        if (size > 0) {
            val content = measurables.content
            var index = 0
            do {
                val child = content[index] as LayoutNode
                child.measurePassDelegate.setUsageByParent(
                    LayoutNode.UsageByParent.NotUsed
                )
                index++
            } while (index < size)
        }

        // The policy measures childMeasurables under the chosen constraints, and the container
        // itself is returned as the Placeable.
        setMeasurementResult(
            layoutNode.measurePolicy.measure(this, layoutNode.childMeasurables, resultingConstraints)
        )
        onMeasureComplete()
        return this
    }

    override fun placeWithLayer(
        x: Long,
        zIndex: Float,
        layerBlock: Function1<GraphicsLayerScope, Unit>?
    ) {
        super.placeWithLayer(x, zIndex, layerBlock)
        // After the base placement, a remeasure is requested unless measuring is blocked.
        remeasureIfNeeded()
    }

    override fun placeAt(position: Long, zIndex: Float, layerBlock: GraphicsLayer) {
        super.placeAt(position, zIndex, layerBlock)
        remeasureIfNeeded()
    }

    /**
     * Uses the lookahead delegate's answer when one exists, which also records the value.
     * Otherwise it reads the owner's alignmentLines map, where a missing line gives Int.MIN_VALUE.
     */
    override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
        val lookaheadDelegate = this.lookaheadDelegate
        return if (lookaheadDelegate != null) {
            lookaheadDelegate.calculateAlignmentLine(alignmentLine)
        } else {
            val alignmentLines = alignmentLinesOwner.alignmentLines
            alignmentLines[alignmentLine] ?: Int.MIN_VALUE
        }
    }

    /**
     * Intrinsic sizes come straight from the LayoutNode, while the lookahead delegate uses the
     * node's lookahead variants instead.
     */
    override fun minIntrinsicWidth(x: Int): Int {
        return layoutNode.minIntrinsicWidth(x)
    }

    override fun minIntrinsicHeight(x: Int): Int {
        return layoutNode.minIntrinsicHeight(x)
    }

    override fun maxIntrinsicWidth(x: Int): Int {
        return layoutNode.maxIntrinsicWidth(x)
    }

    override fun maxIntrinsicHeight(x: Int): Int {
        return layoutNode.maxIntrinsicHeight(x)
    }

    override fun hitTest(
        hitTestSource: NodeCoordinator.HitTestSource,
        pointerPosition: Long,
        hitTestResult: HitTestResult,
        isInLayer: Boolean,
        isTouchEvent: Boolean
    ) {
        var childTouchEvent = isTouchEvent
        var hit = false
        // A pointer outside bounds still counts as a hit inside a layer when its edge distance is
        // finite, but children then receive it as a non-touch event.
        if (hitTestSource.shouldHitTest(layoutNode)) {
            if (isPointerInBounds(pointerPosition)) {
                hit = true
            } else if (isInLayer) {
                val distanceFromEdge = distanceFromEdge(pointerPosition, measuredSize)
                if (distanceFromEdge.isFinite() && !distanceFromEdge.isNaN()) {
                    hit = true
                    childTouchEvent = false
                }
            }
        }
        if (hit) {
            // The result size is saved here and restored after the child loop.
            val mark = hitTestResult.mark()
            val zSorted = layoutNode.zSortedChildren
            val size = zSorted.size
            if (size > 0) {
                val content = zSorted.content
                // Iterates from the last z-sorted entry down, the reverse of draw order.
                var index = size - 1
                while (index >= 0) {
                    val child = content[index] as LayoutNode
                    if (child.isPlaced) {
                        hitTestSource.childHitTest(
                            child,
                            pointerPosition,
                            hitTestResult,
                            isInLayer,
                            childTouchEvent
                        )
                        // A hit inside this child stops the search unless it only met the minimum
                        // touch target; in that case the flag is cleared and lower siblings are
                        // still tried.
                        if (hitTestResult.isHitInsideThis) {
                            if (hitTestResult.isInMinimumTouchTarget) {
                                hitTestResult.clearMinimumTouchTarget()
                            } else {
                                break
                            }
                        }
                    }
                    index--
                }
            }
            hitTestResult.restoreSize(mark)
        }
    }

    /**
     * Does nothing while measuring is blocked, and otherwise drops cached measurements and asks
     * the node's measure pass delegate to remeasure.
     */
    private fun remeasureIfNeeded() {
        if (isMeasureBlocked) return
        invalidateMeasurements()
        layoutNode.measurePassDelegate.requestRemeasure()
    }

    private inner class LookaheadPassDelegate : LookaheadDelegate(this@LayoutNodeContainer) {

        /**
         * Works like the outer lookup, but also saves the position in previousAlignmentLines,
         * Int.MIN_VALUE included.
         */
        override fun calculateAlignmentLine(alignmentLine: AlignmentLine): Int {
            val alignmentLines = alignmentLinesOwner.alignmentLines
            val position = alignmentLines[alignmentLine] ?: Int.MIN_VALUE
            previousAlignmentLines[alignmentLine] = position
            return position
        }

        override fun minIntrinsicWidth(x: Int): Int {
            return layoutNode.lookaheadMinIntrinsicWidth(x)
        }

        override fun minIntrinsicHeight(x: Int): Int {
            return layoutNode.lookaheadMinIntrinsicHeight(x)
        }

        override fun maxIntrinsicHeight(x: Int): Int {
            return layoutNode.lookaheadMaxIntrinsicHeight(x)
        }

        override fun maxIntrinsicWidth(x: Int): Int {
            return layoutNode.lookaheadMaxIntrinsicWidth(x)
        }

        /**
         * Records the constraints as lookahead constraints, then measures
         * childLookaheadMeasurables with the node's measurePolicy and stores that as the lookahead
         * result.
         */
        override fun measure(constraints: Long): Placeable {
            setLookaheadConstraints(this, constraints)
            // Reset all usage responses before measuring
            val measurables = layoutNode.children
            val size = measurables.size
            if (size > 0) {
                val content = measurables.content
                var index = 0
                do {
                    val child = content[index] as LayoutNode
                    // layoutDelegate is assumed non-null for every child during lookahead.
                    child.layoutDelegate!!.setLookaheadUsage(
                        LayoutNode.UsageByParent.NotUsed
                    )
                    index++
                } while (index < size)
            }

            setLookaheadMeasureResult(
                this,
                layoutNode.measurePolicy.measure(
                    this,
                    layoutNode.childLookaheadMeasurables,
                    constraints
                )
            )
            return this
        }

        /**
         * Lookahead placement goes to the node's layoutDelegate, which must be non-null.
         */
        override fun placeLookahead() {
            layoutNode.layoutDelegate!!.placeChildrenLookahead()
        }
    }
}
