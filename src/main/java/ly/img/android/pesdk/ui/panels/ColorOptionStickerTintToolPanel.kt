/*
 * Color option panel that reads and writes the sprite layer's tint color; without sprite layer
 * settings it reads 0 and ignores writes.
 */
package ly.img.android.pesdk.ui.panels

import androidx.annotation.Keep
import ly.img.android.pesdk.backend.model.state.manager.StateHandler

open class ColorOptionStickerTintToolPanel @Keep constructor(stateHandler: StateHandler) : ColorOptionToolPanel(stateHandler) {
    companion object {}

    override var color: Int
        get() = spriteLayerSettings?.tintColor ?: 0
        set(color) {
            spriteLayerSettings?.tintColor = color
        }
}
