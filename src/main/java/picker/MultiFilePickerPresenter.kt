/*
 * Presenter that opens the multi-select media picker and routes its result. A lone chosen uri goes
 * to the image or video editor when that media kind is allowed, and anything else goes to the
 * attached view through showResult. The launcher is registered when the presenter is built, so the
 * presenter must be constructed while the fragment is still initializing. Result handling lives in
 * companion functions that read the presenter's fields through the instance passed in.
 */
package picker

import timber.log.Timber
import android.net.Uri
import androidx.activity.result.PickVisualMediaRequest
import androidx.fragment.app.Fragment
import app.imageeditor.ImageEditorPresenter
import app.ui.base.BasePresenter
import app.ui.callbacks.ImageEditorLauncher
import mimetype.isImageMime
import app.util.isVideoMime
import app.util.queryMimeType

class MultiFilePickerPresenter(
    private val fragment: Fragment,
    private val imagesAllowed: Boolean,
    private val videosAllowed: Boolean,
    private val imageEditorDelegate: ImageEditorPresenter,
    private val videoEditorDelegate: ImageEditorLauncher,
) : BasePresenter<FilePickerView>() {

    private val launcher = fragment.registerMultiplePicker {
        onFilePickerResult(this, it)
    }

    fun pick(type: PickerType) {
        launcher.launch(PickVisualMediaRequest(type.toContract()))
    }

    companion object {
        private fun onFilePickerResult(presenter: MultiFilePickerPresenter, filePickerResult: FilePickerResult) {

            when (filePickerResult) {
                is FilePickerResult.Single -> handleSelectedUri(presenter, filePickerResult, filePickerResult.uri)
                is FilePickerResult.Multiple -> {
                    // A one-item selection such as [uri] goes through the editor routing; zero
                    // items, which the picker returns on cancel, and two or more items go straight
                    // to the view.
                    if (filePickerResult.uris.size == 1) { // handle it as only one if there's only one
                        handleSelectedUri(
                            presenter,
                            filePickerResult,
                            filePickerResult.uris.single()
                        )
                    } else {
                        presenter.view?.showResult(filePickerResult)
                    }
                }
                is FilePickerResult.Cancelled -> {
                    Timber.Forest.d("No Selection")
                }
            }
        }

        private fun handleSelectedUri(
            presenter: MultiFilePickerPresenter,
            filePickerResult: FilePickerResult,
            uri: Uri,
        ) {
            val type =
                uri.queryMimeType(presenter.fragment.requireContext().contentResolver)

            when {
                // Image is checked before video; a uri whose type matches neither, or whose kind
                // is not allowed, falls back to showResult with the original result.
                presenter.imagesAllowed && type.isImageMime() -> presenter.imageEditorDelegate.launchEditor(
                    uri
                )
                presenter.videosAllowed && type.isVideoMime() -> presenter.videoEditorDelegate.launchEditor(
                    uri
                )
                else -> {
                    presenter.view?.showResult(filePickerResult)
                }
            }
        }
    }
}
