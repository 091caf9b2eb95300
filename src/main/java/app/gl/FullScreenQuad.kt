/*
 * Supplies a fixed four-vertex quad spanning -1 to +1 on both axes, and draws it with one
 * glDrawArrays call whose mode comes from GlModes. The inherited computeBounds on this buffer
 * yields left -1, top +1, right +1, bottom -1.
 */
package app.gl

import android.opengl.GLES20
import buffers.allocateFloatBuffer
import egl.GlModes
import gldebug.GlDiagnostics
import java.nio.FloatBuffer

open class FullScreenQuad : BufferBounds() {

    override var vertexBuffer: FloatBuffer =
        allocateFloatBuffer(QUAD_COORDS.size).apply {
            put(QUAD_COORDS)
            // put() leaves the position at the end, and clear() moves it back to zero with the
            // limit at capacity, so readers see all eight floats.
            clear()
        }

    override fun draw() {
        // Each check around the draw carries its own label, so an error reported here can be told
        // apart from one reported after the draw.
        GlDiagnostics.checkGlError("glDrawArrays start")
        GLES20.glDrawArrays(GlModes.drawMode(), 0, vertexCount)
        GlDiagnostics.checkGlError("glDrawArrays end")
    }

    private companion object {
        @Deprecated("")
        private val QUAD_COORDS = floatArrayOf(
            -1f, -1f,
            +1f, -1f,
            -1f, +1f,
            +1f, +1f
        )
    }

}
