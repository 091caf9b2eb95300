/*
 * Presenter that opens the single-item media picker and sends the chosen uri to the video or image
 * editor when its mime type matches an allowed kind, and otherwise hands the result to the view.
 * The launcher is registered at construction, so the presenter must be created during fragment
 * initialization.
 */
package picker

import androidx.activity.result.PickVisualMediaRequest
import androidx.fragment.app.Fragment
import app.imageeditor.ImageEditorPresenter
import app.ui.base.BasePresenter
import app.ui.callbacks.ImageEditorLauncher
import mimetype.isImageMime
import app.util.isVideoMime
import app.util.queryMimeType

class SingleFilePickerPresenter(
    private val fragment: Fragment,
    private val imagesAllowed: Boolean,
    private val videosAllowed: Boolean,
    private val imageEditorDelegate: ImageEditorPresenter,
    private val videoEditorDelegate: ImageEditorLauncher,
) : BasePresenter<FilePickerView>() {

    private val launcher = fragment.registerSinglePicker {
        onFilePickerResult(this, it)
    }

    fun pick(type: PickerType) {
        launcher.launch(PickVisualMediaRequest(type.toContract()))
    }

    companion object {
        private fun onFilePickerResult(
            presenter: SingleFilePickerPresenter,
            filePickerResult: FilePickerResult,
        ) {

            // Only Single is inspected; Cancelled and any other result go to the view unchanged,
            // when a view is attached.
            when (filePickerResult) {
                is FilePickerResult.Single -> {
                    val mimeType =
                        filePickerResult.uri.queryMimeType(
                            presenter.fragment.requireContext().contentResolver
                        )

                    // Video is checked before image, the reverse of the multi-select presenter's
                    // order; for example, an image picked while imagesAllowed is false falls
                    // through to showResult.
                    when {
                        mimeType.isVideoMime() && presenter.videosAllowed -> presenter.videoEditorDelegate.launchEditor(
                            filePickerResult.uri
                        )
                        mimeType.isImageMime() && presenter.imagesAllowed -> presenter.imageEditorDelegate.launchEditor(
                            filePickerResult.uri
                        )
                        else -> presenter.view?.showResult(filePickerResult)
                    }
                }
                else -> presenter.view?.showResult(filePickerResult)
            }
        }
    }
}
