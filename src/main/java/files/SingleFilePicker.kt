/*
 * Presenter that opens a single-document picker and forwards each result to its view. The launcher
 * is registered at construction.
 */
package files

import androidx.fragment.app.Fragment
import app.ui.base.BasePresenter

class SingleFilePicker(
    fragment: Fragment
) : BasePresenter<FilePickerView>() {
    private val launcher = fragment.registerSingleFilePicker(this::dispatchResult)

    fun pickFiles(mimeTypes: Array<String>) {
        launcher.launch(mimeTypes)
    }

    private fun dispatchResult(filePickerResult: FilePickerResult) {
        // A result that arrives while no view is attached is dropped.
        view?.onFilePickerResult(filePickerResult)
    }
}
