package ly.img.android.pesdk.backend.operator.rox

import app.ui.canvas.RenderMatrix
import render.RenderRequest
import render.RenderResult

/**
 * A ROX operation that renders on the GL context: what it renders is a texture, which becomes the
 * operation's result.
 */
abstract class RoxGlOperation : RoxOperation() {
    override fun setup() {}

    protected abstract fun doOperation(requested: RenderRequest): RenderMatrix

    override fun doOperation(requested: RenderRequest, result: RenderResult) {
        result.setTexture(doOperation(requested))
    }
}
