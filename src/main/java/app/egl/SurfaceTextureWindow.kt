/*
 * Builds an EGL window surface from a SurfaceTexture through the given EglCore and wraps it.
 * Release frees the EGL surface first, then any Surface this object owns.
 */
package app.egl

import android.graphics.SurfaceTexture
import android.view.Surface
import graphics.EglCore

open class SurfaceTextureWindow(eglCore: EglCore, surfaceTexture: SurfaceTexture) :
    EglWindowBase(eglCore, eglCore.createWindowSurface(surfaceTexture)) {

  private var surface: Surface? = null
  private var ownsSurface = false

  override fun release() {
    super.release()

    // If we own the surface, we should release it
    if (ownsSurface) {
      surface?.release()
      surface = null
    }
  }
}
