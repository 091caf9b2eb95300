// Stand-in for the editor SDK's LayerListener: how a layer hears touch events on the editor's preview.
package ly.img.android.pesdk.backend.layer.base

import ly.img.android.pesdk.utils.Event2

interface LayerListener {
    fun onEvent(event: Event2)

    /** True when the layer takes the event, so no layer below gets it. */
    fun consumeEvent(event: Event2): Boolean

    fun isSelectable(): Boolean
}
