/*
 * Abstract EglSurfaceWrapper subclass that adds no members and passes the core and surface
 * straight through.
 */
package app.egl

import egl.EglSurface
import graphics.EglCore

abstract class EglWindowBase(eglCore: EglCore, eglSurface: EglSurface) :
    EglSurfaceWrapper(eglCore, eglSurface)
