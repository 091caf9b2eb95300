// Stand-in for the editor SDK's Layer: something drawn over the editor's preview, bound to its state handler and
// attached to or detached from the editor's UI.
package ly.img.android.pesdk.backend.views

import android.graphics.Canvas
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

interface Layer {
    var stateHandler: StateHandler
    var isOverlayVisible: Boolean

    fun attachToUI(): Boolean
    fun detachFromUI(): Boolean
    fun invalidate()
    fun validate()
    fun onSurfaceSizeChanged(width: Int, height: Int)
    fun draw(canvas: Canvas)
}
