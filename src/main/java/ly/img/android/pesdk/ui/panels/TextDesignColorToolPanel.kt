/*
 * A color option panel that reads and writes the text color of the text design layer that is
 * selected when the panel is about to attach. preAttach captures that layer from the layer list
 * settings, the color property reads and writes through it, and onDetached drops the reference. As
 * a result, color changes only reach a layer between attach and detach.
 */
package ly.img.android.pesdk.ui.panels

import android.content.Context
import android.view.View

import androidx.annotation.Keep

import ly.img.android.pesdk.backend.model.state.LayerListSettings
import ly.img.android.pesdk.backend.model.state.layer.TextDesignLayerSettings
import ly.img.android.pesdk.backend.model.state.manager.Settings
import ly.img.android.pesdk.backend.model.state.manager.StateHandler
import ly.img.android.pesdk.ui.model.state.UiConfigTextDesign
import ly.img.android.pesdk.ui.model.state.UiStateTextDesign

/** Color panel for color of text design tool. */
@Keep
open class TextDesignColorToolPanel(stateHandler: StateHandler) :
    ColorOptionToolPanel(stateHandler) {

    companion object {
        const val TOOL_ID = "imgly_tool_text_design_color"
    }

    /**
     * Null whenever the selected layer is not a text design layer or the panel has been detached;
     * the color accessors then touch no layer.
     */
    private var currentTextDesignLayerSettings: TextDesignLayerSettings? = null
    private val layerListSettings: LayerListSettings = stateHandler[LayerListSettings::class]
    private val textDesignConfig: UiConfigTextDesign = stateHandler[UiConfigTextDesign::class]
    private val textDesignUiState: UiStateTextDesign = stateHandler[UiStateTextDesign::class]

    override fun getHistoryLevel() = -2
    /**
     * History for this panel is tracked against the layer list settings only.
     */
    override fun getHistorySettings() = arrayOf<Class<out Settings<*>>>(LayerListSettings::class.java)

    override fun onDetached() {
        super.onDetached()
        currentTextDesignLayerSettings = null
    }

    override fun preAttach(context: Context?, view: View) {
        super.preAttach(context, view)
        val current = layerListSettings.currentLayerSettings
        // Any other layer type leaves the reference null, so later color writes skip the layer
        // update.
        currentTextDesignLayerSettings = if (current is TextDesignLayerSettings) current else null
    }

    /**
     * Reading returns 0 when no text design layer is held. Writing applies the value and then
     * calls saveLocalState, so every change is recorded after it is set.
     */
    override var color: Int
        get() = currentTextDesignLayerSettings?.textColor ?: 0
        set(color) {
        textDesignUiState.lineSpacing = color
        currentTextDesignLayerSettings?.setTextColor(color)
        saveLocalState()
    }

    override fun getColorList() = textDesignConfig.backgroundColors



}
