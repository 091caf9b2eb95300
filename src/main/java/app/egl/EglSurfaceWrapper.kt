/*
 * Wraps an EGL surface with the EglCore that created it, and sends current-context checks,
 * make-current calls and size queries to that core. Width and height are read from EGL on each
 * access while the cached value is negative. Release returns the surface to the core and resets
 * the wrapper.
 */
package app.egl

import egl.EglConstants
import egl.EglSurface
import graphics.EglCore

open class EglSurfaceWrapper(
    private val eglCore: EglCore,
    private var eglSurface: EglSurface) {

  // -1 means the size is not cached and is queried from EGL
  private var cachedWidth = -1
  private var cachedHeight = -1

  val width: Int
    get() = if (cachedWidth < 0) eglCore.querySurface(eglSurface, EglConstants.eglWidth()) else cachedWidth

  val height: Int
    get() = if (cachedHeight < 0) eglCore.querySurface(eglSurface, EglConstants.eglHeight()) else cachedHeight

  fun isCurrent(): Boolean = eglCore.isSurfaceCurrent(eglSurface)

  fun makeCurrent() = eglCore.makeCurrent(eglSurface)

  /**
   * After release the wrapper holds the no-surface handle and the cache is back to -1, so width
   * and height query EGL again.
   */
  open fun release() {
    eglCore.releaseSurface(eglSurface)
    eglSurface = EglConstants.noSurface()
    cachedWidth = -1
    cachedHeight = -1
  }
}
