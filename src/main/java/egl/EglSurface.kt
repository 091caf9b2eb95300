/*
 * Wraps a possibly null EGLSurface so it can be passed around and printed.
 */
package egl

import android.opengl.EGLSurface

data class EglSurface(private val eglSurface: EGLSurface?) {

    fun getEglSurface(): EGLSurface? {
        return eglSurface
    }

    override fun toString(): String {
        return "EglSurface(native=$eglSurface)"
    }

}
