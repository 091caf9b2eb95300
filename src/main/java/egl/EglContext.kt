/*
 * Wraps a possibly null EGLContext so it can be passed around and printed.
 */
package egl

import android.opengl.EGLContext

data class EglContext(private val eglContext: EGLContext?) {

    fun getEglContext(): EGLContext? {
        return eglContext
    }

    override fun toString(): String {
        return "EglContext(native=$eglContext)"
    }

}
