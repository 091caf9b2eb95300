/*
 * Wraps a possibly null EGLDisplay so it can be passed around and printed.
 */
package egl

import android.opengl.EGLDisplay

data class EglDisplay(private val eglDisplay: EGLDisplay?) {

    fun getEglDisplay(): EGLDisplay? {
        return eglDisplay
    }

    override fun toString(): String {
        return "EglDisplay(native=$eglDisplay)"
    }

}
