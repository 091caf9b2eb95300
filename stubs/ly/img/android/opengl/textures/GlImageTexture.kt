// Stand-in for the editor SDK's GlImageTexture: a texture that takes a bitmap; there is no GPU here, so the bitmap is
// only kept and the texture takes its size.
package ly.img.android.opengl.textures

import android.graphics.Bitmap

open class GlImageTexture(val filter: Int) : h_2() {
    var bitmap: Bitmap? = null
        private set

    /** Takes the bitmap as the texture's image. */
    fun G(bitmap: Bitmap) {
        this.bitmap = bitmap
        setSize(bitmap.width, bitmap.height)
    }

    /** Takes the bitmap as the texture's image. */
    fun I(bitmap: Bitmap) = G(bitmap)

    /** Whether the texture has an image. */
    fun v(): Boolean = bitmap != null

    companion object {
        fun LINEAR() = GlImageTexture(android.opengl.GLES20.GL_LINEAR)
    }
}
