/*
 * Presenter that opens the editor for a source URI and routes the outcome to its view: Error calls
 * onDataChanged and Success calls onItemClick with the result. The result launcher is registered
 * when the presenter is constructed. launchEditor builds a settings list and sets its load source.
 * It then sets the save mode and lets the configurer apply orientation-aware settings before
 * launching.
 */
package app.ui.callbacks

import android.net.Uri
import androidx.fragment.app.Fragment
import app.editor2.EditorSettingsConfigurer
import app.ui.base.BasePresenter
import app.util.getVideoOrientation
import Bf.b_2
import com.welleno.android.core.ui.mediapicker.imageeditor.ImglyEditorTracker
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.SaveSettings
import Yf.e_2

class ImageEditorLauncher(
    private val fragment: Fragment,
    private val mode: EditorSettingsConfigurer,
) : BasePresenter<ListCallbacks>() {

    /**
     * Registered eagerly at construction, so the presenter must be created while the fragment
     * still accepts activity-result registrations.
     */
    private val resultLauncher = fragment.registerEditorLauncher(::handleResult)

    private fun handleResult(result: EditorResult) {
        // If no view is attached, the result is dropped.
        when (result) {
            is EditorResult.Error -> view?.onDataChanged()
            is EditorResult.Success -> view?.onItemClick(result)
        }
    }

    fun launchEditor(sourceUri: Uri) {
        val context = fragment.requireContext()
        // The orientation is read from the source media and passed to the configurer below.
        val orientation = context.getVideoOrientation(sourceUri)

        val list = b_2(false)
        list.getSettingsModel(LoadSettings::class.java).b0(sourceUri)
        // The list returned by setEventTracker is the one configured and launched
        val trackedList = list.setEventTracker(ImglyEditorTracker())

        trackedList
            .getSettingsModel(SaveSettings::class.java)
            .j0(e_2.EXPORT_IF_NECESSARY)

        // Runs after the load and save settings are written, so anything it sets on those models
        // takes precedence.
        mode.configureSettings(trackedList, orientation)
        resultLauncher.launch(trackedList)
        // Release comes only after launch has been handed the list.
        trackedList.release()
    }
}
