/*
 * Answers density, font scale, content size and layout direction by reading the current
 * densityState, which starts at DensityDefaults.Default and can be replaced from within the
 * module. layoutWith wraps a DrawScope block so DrawScopeImpl.finish runs right after it, then
 * passes it to createNode. createNode makes a LayoutNode and keeps the latest one in layoutNode,
 * replacing any earlier node.
 */
package ui.layout

import content.LayoutContent
import draw.DrawScope
import draw.DrawScopeImpl
import unit.Density
import unit.LayoutDirection

class LayoutDensityScope : Density {

    internal var densityState: DensityState = DensityDefaults.Default
    internal var layoutNode: LayoutNode? = null
    internal var drawScope: DrawScopeImpl? = null
    internal var contentProvider: (() -> LayoutContent?)? = null

    override val fontScale: Float
        get() = densityState.density.fontScale

    override val density: Float
        get() = densityState.density.density

    val contentSize: Long
        get() = densityState.contentSize()

    val layoutDirection: LayoutDirection
        get() = densityState.layoutDirection

    fun layoutWith(block: DrawScope.() -> Unit): LayoutNode {
        return createNode(DrawBlockWrapper(block))
    }

    fun createNode(block: DrawScopeImpl.() -> Unit): LayoutNode {
        val node = LayoutNode(block)
        layoutNode = node
        return node
    }

    // Runs the given block, then finishes the scope.
    private class DrawBlockWrapper(
        private val block: DrawScope.() -> Unit
    ) : (DrawScopeImpl) -> Unit {
        override fun invoke(drawScopeImpl: DrawScopeImpl) {
            // finish runs only if block returns normally; an exception thrown by block skips it.
            block(drawScopeImpl)
            drawScopeImpl.finish()
        }
    }
}
