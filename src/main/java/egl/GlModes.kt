package egl

import android.opengl.GLES20

/**
 * The GL primitive modes the app's shapes are drawn with.
 */
object GlModes {
    /**
     * Vertices given as bottom left, bottom right, top left, top right make a quad as a strip of
     * two triangles.
     */
    @JvmStatic
    fun drawMode(): Int = GLES20.GL_TRIANGLE_STRIP
}
