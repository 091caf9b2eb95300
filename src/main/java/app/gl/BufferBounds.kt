/*
 * Finds the axis-aligned bounding box of a vertex buffer read as x, y pairs, which is why
 * componentCount is pinned to 2. computeBounds reads the whole buffer and then rewinds it, so
 * drawing code can read it again from the start.
 */
package app.gl

import android.graphics.RectF

abstract class BufferBounds : BufferProvider() {

    final override val componentCount: Int = 2

    fun computeBounds(rect: RectF) {
        var minX = Float.MAX_VALUE
        var minY = Float.MAX_VALUE
        var maxX = -Float.MAX_VALUE
        var maxY = -Float.MAX_VALUE
        // Values alternate x, y, x, y, ...
        var index = 0
        while (vertexBuffer.hasRemaining()) {
            val value = vertexBuffer.get()
            when {
                index % 2 == 0 -> {
                    minX = minOf(minX, value)
                    maxX = maxOf(maxX, value)
                }
                else -> {
                    maxY = maxOf(maxY, value)
                    minY = minOf(minY, value)
                }
            }
            index++
        }

        // Reading with get() moved the position to the limit, and later readers expect to start at
        // zero.
        vertexBuffer.rewind()
        // Top gets the largest y and bottom the smallest. An empty buffer leaves the rect at
        // ±Float.MAX_VALUE.
        rect.set(minX, maxY, maxX, minY)
    }
}
