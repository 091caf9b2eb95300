package egl

import android.opengl.EGL14

/**
 * The EGL values the app's surfaces are queried and reset with.
 */
object EglConstants {
    fun eglWidth(): Int = EGL14.EGL_WIDTH

    fun eglHeight(): Int = EGL14.EGL_HEIGHT

    /**
     * The handle a released surface is left with.
     */
    fun noSurface(): EglSurface = EglSurface(EGL14.EGL_NO_SURFACE)
}
