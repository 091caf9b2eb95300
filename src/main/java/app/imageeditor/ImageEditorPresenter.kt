/*
 * Builds editor settings for a source image, launches the editor through the launcher registered
 * on the fragment, and relays the result to the attached view. launchEditor reads the image
 * orientation and lets the EditorSettingsConfigurer apply its settings. It then launches and
 * releases the settings list.
 */
package app.imageeditor

import Bf.a_2
import Yf.e_2
import android.net.Uri
import androidx.fragment.app.Fragment
import app.editor2.EditorSettingsConfigurer
import app.ui.base.BasePresenter
import app.util.Orientation
import app.util.getImageOrientation
import com.welleno.android.core.ui.mediapicker.imageeditor.ImglyEditorTracker
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.SaveSettings

/**
 * Presenter responsible for the initiating the image editor.
 */
class ImageEditorPresenter(
    private val fragment: Fragment,
    private val mode: EditorSettingsConfigurer,
) : BasePresenter<ImageEditorView>() {

    /**
     * Registered at construction, so the presenter must be created during the fragment's
     * initialization.
     */
    private val resultLauncher = fragment.registerEditorLauncher(::onEditorResult)

    private fun onEditorResult(photoEditorResult: ImageEditorResult) {
        // If no view is attached, the result is dropped.
        view?.showResult(photoEditorResult)
    }

    fun launchEditor(sourceUri: Uri) {
        // Throws if the fragment is not attached to a context.
        val context = fragment.requireContext()
        val orientation: Orientation = context.getImageOrientation(sourceUri)
        val settingsList = a_2(false).apply {
            getSettingsModel(LoadSettings::class.java).b0(sourceUri)
        }.setEventTracker(ImglyEditorTracker()).apply {
            getSettingsModel(SaveSettings::class.java).j0(e_2.EXPORT_IF_NECESSARY)
        }

        // The configurer receives the list after the source and export options are set, together
        // with the orientation read above.
        mode.configureSettings(settingsList, orientation)

        resultLauncher.launch(settingsList)
        // The list is released right after launch returns, and nothing here keeps it afterward.
        settingsList.release()
    }

}
