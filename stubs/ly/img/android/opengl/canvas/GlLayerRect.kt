// Stand-in for the editor SDK's GlLayerRect: a quad placed over a rectangle of the render target, bound to a program
// (f), drawn (j) and unbound (e); there is no GPU here, so it keeps the rectangle and counts the draws.
package ly.img.android.opengl.canvas

import android.graphics.RectF

open class GlLayerRect {
    val rect = RectF()
    val textureRect = RectF()
    var program: Any? = null
        private set
    var draws = 0
        private set

    /** Places the quad on the rectangle, clipped to intersectRect. */
    fun n(rect: RectF, intersectRect: RectF) {
        this.rect.set(rect)
        if (!this.rect.intersect(intersectRect)) this.rect.setEmpty()
    }

    /** Maps the texture onto the rectangle, clipped to intersectRect. */
    fun l(rect: RectF, intersectRect: RectF) {
        textureRect.set(rect)
        if (!textureRect.intersect(intersectRect)) textureRect.setEmpty()
    }

    fun f(program: Any) {
        this.program = program
    }

    fun j() {
        if (program != null) draws++
    }

    fun e() {
        program = null
    }
}
