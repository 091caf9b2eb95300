package app.editor2

import app.util.Orientation
import ly.img.android.pesdk.backend.model.state.manager.SettingsList

/**
 * Sets up the editor's tools for one launch, after its load and save settings are set.
 */
interface EditorSettingsConfigurer {
    fun configureSettings(settingsList: SettingsList, orientation: Orientation)
}
