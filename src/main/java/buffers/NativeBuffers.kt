/*
 * Allocates direct buffers in native byte order, with float buffers built as views over a byte
 * buffer of four bytes per float.
 */
package buffers

import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.FloatBuffer

fun allocateByteBuffer(size: Int): ByteBuffer {
    return ByteBuffer.allocateDirect(size)
        .order(ByteOrder.nativeOrder())
        .apply { limit(capacity()) }
}

fun allocateFloatBuffer(size: Int): FloatBuffer {
    // The size is in floats: for size 3, 12 bytes are allocated.
    return allocateByteBuffer(size * 4).asFloatBuffer()
}
