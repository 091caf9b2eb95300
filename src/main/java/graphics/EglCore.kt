package graphics

import android.opengl.EGL14
import android.opengl.EGLConfig
import egl.EglContext
import egl.EglDisplay
import egl.EglSurface

/**
 * An EGL display with the context and config that the app's surfaces are made current on.
 */
class EglCore(
    private val display: EglDisplay,
    private val context: EglContext,
    private val config: EGLConfig?,
) {
    /**
     * Creates a window surface for a Surface or SurfaceTexture with the core's config.
     */
    fun createWindowSurface(surface: Any): EglSurface {
        val attributes = intArrayOf(EGL14.EGL_NONE)
        val handle = EGL14.eglCreateWindowSurface(display.getEglDisplay(), config, surface, attributes, 0)
        if (handle == null || handle == EGL14.EGL_NO_SURFACE) {
            throw RuntimeException("eglCreateWindowSurface failed: 0x" + Integer.toHexString(EGL14.eglGetError()))
        }
        return EglSurface(handle)
    }

    /**
     * Makes the surface current for both drawing and reading.
     */
    fun makeCurrent(surface: EglSurface) {
        val handle = surface.getEglSurface()
        if (!EGL14.eglMakeCurrent(display.getEglDisplay(), handle, handle, context.getEglContext())) {
            throw RuntimeException("eglMakeCurrent failed: 0x" + Integer.toHexString(EGL14.eglGetError()))
        }
    }

    fun isSurfaceCurrent(surface: EglSurface): Boolean =
        context.getEglContext() == EGL14.eglGetCurrentContext() &&
            surface.getEglSurface() == EGL14.eglGetCurrentSurface(EGL14.EGL_DRAW)

    /**
     * Reads one attribute of the surface, such as its width or height.
     */
    fun querySurface(surface: EglSurface, what: Int): Int {
        val value = IntArray(1)
        EGL14.eglQuerySurface(display.getEglDisplay(), surface.getEglSurface(), what, value, 0)
        return value[0]
    }

    fun releaseSurface(surface: EglSurface) {
        EGL14.eglDestroySurface(display.getEglDisplay(), surface.getEglSurface())
    }
}
