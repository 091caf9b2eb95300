// Stand-in for the editor SDK's transformed layer quad under its obfuscated name: a GlLayerRect whose rectangle and
// texture rectangle are placed through a matrix (m, k); there is no GPU here.
package ly.img.android.opengl.canvas

import android.graphics.Matrix
import android.graphics.RectF

class e_2 : GlLayerRect() {
    /** Places the quad on the rectangle as the matrix maps it, clipped to the stage. */
    fun m(rect: RectF, matrix: Matrix?, stage: RectF) {
        n(mapped(rect, matrix), stage)
    }

    /** Maps the texture onto the rectangle as the matrix maps it, clipped to the bounds. */
    fun k(rect: RectF, matrix: Matrix?, bounds: RectF) {
        l(mapped(rect, matrix), bounds)
    }

    private fun mapped(rect: RectF, matrix: Matrix?) = RectF(rect).also { matrix?.mapRect(it) }
}
