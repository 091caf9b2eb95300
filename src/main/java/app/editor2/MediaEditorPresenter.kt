package app.editor2

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.provider.MediaStore
import androidx.activity.result.ActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import app.altefen.GalleryCallbacks
import app.imageeditor.registerEditorLauncher
import app.util.getContentUriForFile
import com.welleno.android.core.ui.mediapicker.imageeditor.ImglyEditorTracker
import com.welleno.android.ui.feed.altefen.AttachmentView2
import ly.img.android.pesdk.backend.model.state.LoadSettings
import ly.img.android.pesdk.backend.model.state.SaveSettings
import ly.img.android.pesdk.backend.model.state.manager.SettingsList
import mediapicker.MediaPickerMode
import picker.PickSource
import picker.PickerType
import java.io.File

/**
 * Takes photos with the camera app and picks photos or videos with the system picker for
 * [fragment], and hands each result to the bound MediaResultCallback. It must be built in the
 * fragment's onCreate, with the saved state, so a capture in progress survives recreation.
 */
class MediaEditorPresenter(
    private val fragment: Fragment,
    savedInstanceState: Bundle?,
    val imageEditorEnabled: Boolean,
    val videoEditorEnabled: Boolean
) : StateListener {

    /**
     * The share box's picker: [allowMultipleMedia] and [allowVideo] say what its gallery offers, the
     * modes whether it serves a post or a story. It edits nothing.
     */
    constructor(
        fragment: Fragment,
        savedInstanceState: Bundle?,
        allowMultipleMedia: Boolean,
        allowVideo: Boolean,
        galleryMode: MediaPickerMode,
        cameraMode: MediaPickerMode
    ) : this(fragment, savedInstanceState, false, false)

    private var callback: MediaResultCallback? = null

    /** Where the camera app writes the photo being taken. */
    private var captureUri: Uri? = null

    private val cameraLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult -> onPhotoTaken(result.resultCode) }

    private val pickerLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.PickVisualMedia()
    ) { uri: Uri? -> uri?.let { callback?.onMediaSelected(it) } }

    private val fileLauncher = fragment.registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        result.data?.data?.takeIf { result.resultCode == Activity.RESULT_OK }?.let { callback?.onMediaSelected(it) }
    }

    /** The screen the photo and video editor hands its result to. */
    private var editorCallback: AttachmentView2? = null

    private val editorLauncher = fragment.registerEditorLauncher { result -> (editorCallback as? GalleryCallbacks)?.onEditResult(result) }

    init {
        savedInstanceState?.let { restoreInstanceState(it) }
    }

    /** The editor's results, and the photos and videos taken or picked, go to [view]. */
    fun attachView(view: AttachmentView2) {
        editorCallback = view
        callback = view
    }

    fun openImageEditor(uri: Uri) = launchEditor(Bf.a_2(false), uri)

    fun openVideoEditor(uri: Uri) = launchEditor(Bf.b_2(false), uri)

    private fun launchEditor(settings: SettingsList, uri: Uri) {
        settings.getSettingsModel(LoadSettings::class.java).b0(uri)
        val trackedSettings = settings.setEventTracker(ImglyEditorTracker())
        trackedSettings.getSettingsModel(SaveSettings::class.java).j0(Yf.e_2.EXPORT_IF_NECESSARY)
        editorLauncher.launch(trackedSettings)
        trackedSettings.release()
    }

    fun bindCallbacks(callback: MediaResultCallback) {
        this.callback = callback
    }

    fun takePhoto() = capture(MediaStore.ACTION_IMAGE_CAPTURE, "photo_${System.currentTimeMillis()}.jpg")

    fun recordVideo() = capture(MediaStore.ACTION_VIDEO_CAPTURE, "video_${System.currentTimeMillis()}.mp4")

    private fun capture(action: String, fileName: String) {
        val context = fragment.requireContext()
        val dir = File(context.cacheDir, CAPTURE_DIR).apply { mkdirs() }
        val uri = File(dir, fileName).getContentUriForFile(context)
        captureUri = uri
        cameraLauncher.launch(
            Intent(action)
                .putExtra(MediaStore.EXTRA_OUTPUT, uri)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
        )
    }

    fun pickVisualMedia(pickerType: PickerType) {
        pickerLauncher.launch(PickVisualMediaRequest(pickerType.toContract()))
    }

    /** Picks one photo from [source]. */
    fun pickImage(source: PickSource, allowMultiple: Boolean) {
        pickVisualMedia(PickerType.ImageOnly)
    }

    /** Opens the system document picker for files of [mimeTypes]; the picked file goes to the callback. */
    fun pickFile(mimeTypes: Array<out String>) {
        fileLauncher.launch(
            Intent(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE)
                .setType("*/*")
                .putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes)
        )
    }

    private fun onPhotoTaken(resultCode: Int) {
        val uri = captureUri
        captureUri = null
        if (resultCode == Activity.RESULT_OK && uri != null) {
            callback?.onMediaSelected(uri)
        }
    }

    /**
     * Drops the callback, so results that arrive before bindCallbacks is called again go nowhere.
     * The launchers stay registered, as they belong to the fragment, not to its view.
     */
    fun detachView() {
        callback = null
        editorCallback = null
    }

    override fun restoreInstanceState(savedInstanceState: Bundle) {
        captureUri = savedInstanceState.getParcelable(KEY_CAPTURE_URI)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(KEY_CAPTURE_URI, captureUri)
    }

    companion object {
        private const val KEY_CAPTURE_URI = "mediaEditorCaptureUri"
        private const val CAPTURE_DIR = "camera"
    }
}
