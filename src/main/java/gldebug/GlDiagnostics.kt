package gldebug

import android.opengl.GLES20
import egl.glErrorString
import egl.toHexString

/**
 * Checks for GL errors after a GL call.
 */
object GlDiagnostics {
    /**
     * Throws when GL reports an error, naming the operation and every error code pending.
     */
    @JvmStatic
    fun checkGlError(op: String) {
        val errors = mutableListOf<String>()
        var error = GLES20.glGetError()
        while (error != GLES20.GL_NO_ERROR) {
            errors += "0x" + toHexString(error) + " " + glErrorString(error)
            error = GLES20.glGetError()
        }
        if (errors.isNotEmpty()) {
            throw RuntimeException("$op: glError " + errors.joinToString())
        }
    }
}
