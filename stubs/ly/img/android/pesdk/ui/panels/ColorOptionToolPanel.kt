// Stand-in for the editor SDK's ColorOptionToolPanel: a colour tool bound to the selected sprite layer; it draws nothing.
package ly.img.android.pesdk.ui.panels

import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.SpriteLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

abstract class ColorOptionToolPanel(stateHandler: StateHandler) : AbstractToolPanel(stateHandler) {
    abstract var color: Int

    /** No colour palette is configured in this stand-in. */
    open fun getColorList(): List<Int> = emptyList()

    protected val spriteLayerSettings: SpriteLayerSettings?
        get() = stateHandler.getStateModel(LayerListSettings::class.java).selectedLayer as? SpriteLayerSettings
}
