package app.gl

import java.nio.FloatBuffer

/**
 * A vertex buffer with its layout: componentCount floats per vertex. Subclasses supply the buffer
 * and draw it.
 */
abstract class BufferProvider {
    abstract val componentCount: Int

    abstract var vertexBuffer: FloatBuffer

    val vertexCount: Int
        get() = vertexBuffer.capacity() / componentCount

    abstract fun draw()
}
