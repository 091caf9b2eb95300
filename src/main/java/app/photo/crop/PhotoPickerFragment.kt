/*
 * A base screen for choosing a profile photo. It opens a sheet to take or pick an image, posts
 * each chosen image as a CropperAction on the event bus, and later receives the cropped result
 * from PhotoPresenter. Subclasses inject photoPresenter and then call attachPresenter, which binds
 * the media delegate and the presenter and delivers any photo cropped while this screen was away.
 * The upload and media callbacks are left to subclasses, and the defaults throw once attached. The
 * permission callbacks answer with snackbars on the content view.
 */
package app.photo.crop

import android.net.Uri
import android.os.Bundle
import android.view.View
import app.editor2.MediaEditorPresenter
import app.editor2.MediaResultCallback
import fragment.BaseFragment
import app.util.UserSession
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.ui.R
import picker.PickerType
import ui.bottomsheet.BottomSheetFragment
import ui.bottomsheet.BottomSheetUiModel

abstract class PhotoPickerFragment : BaseFragment(), PermissionListener, MediaResultCallback {

    lateinit var photoPresenter: PhotoPresenter

    lateinit var mediaPickerDelegate: MediaEditorPresenter

    private var profilePhoto: Boolean = false

    protected open val isProfilePhoto: Boolean
        get() = profilePhoto

    /**
     * Restored from the saved state and written back to it under KEY_CURRENT_REQUEST_URI, so it
     * survives recreation.
     */
    protected var requestUri: Uri? = null
        private set

    private var photoSheet: BottomSheetFragment? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        savedInstanceState?.let {
            requestUri = savedInstanceState.getParcelable(
                    KEY_CURRENT_REQUEST_URI
            )
        }
        // Built on every create and given the saved state, which is null on a first launch.
        mediaPickerDelegate = MediaEditorPresenter(this, savedInstanceState, false, false)
    }

    /**
     * Must run after photoPresenter is injected. The pending photo is dispatched before attached
     * turns true, so during that first delivery the base onUploadResult and onMediaRemoved return
     * quietly instead of throwing.
     */
    fun attachPresenter() {
        checkDependencies()
        mediaPickerDelegate.bindCallbacks(this)
        photoPresenter.attachView(this)
        photoPresenter.dispatchPendingPhoto()
        attached = true
    }

    override fun onDestroyView() {
        photoPresenter.detachView()
        mediaPickerDelegate.detachView()
        photoSheet = null
        super.onDestroyView()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_CURRENT_REQUEST_URI, requestUri)
        super.onSaveInstanceState(outState)
    }

    override fun onDismiss() {
        // If the view is not created or has no content_view child, no snackbar is shown.
        val view = contentView
        if (null != view) {
            Snackbar.make(view, R.string.snackbar_you_must_enable_permissions_in_settings_to_upload_photos, Snackbar.LENGTH_SHORT).show()
        }
    }

    // Once the presenter is attached, subclasses have to handle the upload callbacks themselves.
    override fun onUploadStarted() {
        if (attached) throw IllegalStateException("you must override")
    }

    override fun onSuccess() {
        if (attached) throw IllegalStateException("you must override")
    }

    override fun onUploadResult(uri: Uri?) {
        if (attached) throw IllegalStateException("you must override")
    }

    override fun onRefresh() {
        val view = contentView
        if (null != view) {
            // The name comes from the application only when it is a UserSession. Otherwise null is
            // passed into the message.
            Snackbar.make(view, getString(R.string.you_did_not_allow_snapppy_poppy_to_access_your_photos, (context?.applicationContext as? UserSession)?.displayName), Snackbar.LENGTH_SHORT)
                    .setAction(R.string.cap_allow) { openAppSettings() }
                    .show()
        }
    }

    private fun checkDependencies() {
        // Either missing dependency fails fast, before any callback is bound.
        if (!::photoPresenter.isInitialized || rxEventBus == null) {
            throw IllegalStateException("You must configure DI for subclasses")
        }
    }

    /**
     * The take-photo item and the image-only pick item always come first. An extra item, when
     * given, is appended after them.
     */
    fun openProfilePhotoBottomSheet(pendingDeletionOrReportItem: BottomSheetUiModel.Item? = null) {
        val model = BottomSheetUiModel(R.string.profile_photo)
                .withItems(listOf(BottomSheetUiModel.Item.createDefault { mediaPickerDelegate.takePhoto() },
                        BottomSheetUiModel.Item.createDestructive { mediaPickerDelegate.pickVisualMedia(PickerType.ImageOnly) }))

        pendingDeletionOrReportItem?.let { model.addItem(it) }

        BottomSheetFragment.newInstance(model).show(childFragmentManager, BottomSheetFragment.TAG)
    }

    override fun onMediaSelected(uri: Uri) = postCropRequest(uri)

    override fun onErrorCode(progress: Int) {
        if (attached) throw IllegalStateException("you must override")
    }

    override fun onMediaRemoved() {
        if (attached) throw IllegalStateException("you must override")
    }

    protected val contentView: View?
        get() = view?.findViewById(R.id.content_view)

    private var attached = false

    /**
     * Every request is oval. isProfilePhoto is read through the open property, so a subclass
     * override decides it.
     */
    private fun postCropRequest(uri: Uri) {
        rxEventBus.post(CropperAction(CropRequest(uri,
                isProfilePhoto,
                true)))
    }

    companion object {

        private const val KEY_CURRENT_REQUEST_URI = "currentRequestUri"
    }

}
