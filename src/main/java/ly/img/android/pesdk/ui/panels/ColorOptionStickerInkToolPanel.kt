/*
 * Color option panel that reads and writes the sprite layer's ink color; without sprite layer
 * settings it reads 0 and ignores writes.
 */
package ly.img.android.pesdk.ui.panels

import androidx.annotation.Keep
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class ColorOptionStickerInkToolPanel @Keep constructor(stateHandler: StateHandler) : ColorOptionToolPanel(stateHandler) {
    companion object {}

    override var color: Int
        get() = spriteLayerSettings?.inkColor ?: 0
        set(color) {
            spriteLayerSettings?.inkColor = color
        }
}
