/*
 * Shows the share box media in a recycler list so that each item can be opened in the image or
 * video editor. Items are set on the instance through newInstance and written to the saved state
 * as a parcelable array. If they cannot be restored, the screen pops itself off the back stack.
 * onViewCreated builds a MediaEditorPresenter from the saved state and feature flags, attaches it
 * and the gallery presenter, and then shows the items. Edit results arrive through the
 * GalleryCallbacks defaults, and attached images and videos go to addImage and addVideo.
 * onDestroyView detaches the presenter, clears the gallery and detaches the editor delegate, in
 * that order.
 */
package app.altefen

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.BundleCompat
import androidx.recyclerview.widget.RecyclerView
import app.editor2.MediaEditorPresenter
import app.gallery.sheet.GalleryAction
import app.resources.R
import app.altefen.gallery.GalleryAdapter
import app.altefen.gallery.GalleryView
import app.altefen.gallery.GalleryViewBase
import app.lornelin.ItemsChangedEvent
import app.lornelin.AlteFenItem
import fragment.BaseFragment
import mediaactions.MediaAction
import app.ui.base.GalleryBindings
import app.ui.binding4.RecyclerScreenBinding
import app.upload.ImageSource2
import attachment.sheet.AttachmentBottomSheetClick
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.feed.AlteFenMediaAttachment
import com.welleno.android.ui.feed.altefen.AlteFenPresenter
import dagger.hilt.android.AndroidEntryPoint
import extensions.applyImeInsets
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

/**
 * Shows the selected share box media so that each item can be opened in its editor.
 */
@AndroidEntryPoint
class GalleryOrganiserFragment : InjectableDialogFragment(), GalleryView<GalleryViewBase>, GalleryCallbacks,
    GalleryBindings<RecyclerScreenBinding> {

    companion object {
        private val TAG = GalleryOrganiserFragment::class.java.name
        val logTag: String get() = TAG
        /**
         * The bundle key is derived from the class name, so it matches between saving and
         * restoring.
         */
        private val ITEMS_KEY = "${TAG}_items"

        /**
         * Items are stored on the instance, not in fragment arguments, so they survive recreation
         * only through onSaveInstanceState.
         */
        fun newInstance(items: List<AlteFenMediaAttachment>) =
            GalleryOrganiserFragment().also { it.setItems(items) }
    }

    /**
     * Assigned in onViewCreated, which is why onSaveInstanceState checks isInitialized before
     * using it.
     */
    override lateinit var mediaPickerDelegate: MediaEditorPresenter
    /**
     * Exposed as disposables2, while viewDisposables is exposed as disposables, which cacheImage
     * adds to.
     */
    private var subscriptions = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()
    override val actionRelay: com.jakewharton.rxrelay2.PublishRelay<ItemsChangedEvent> = com.jakewharton.rxrelay2.PublishRelay.create()
    override val galleryEvents: com.jakewharton.rxrelay2.PublishRelay<GalleryAction> = com.jakewharton.rxrelay2.PublishRelay.create()
    override val editEvents: com.jakewharton.rxrelay2.PublishRelay<AttachmentBottomSheetClick> = com.jakewharton.rxrelay2.PublishRelay.create()
    override val mediaActionRelay: com.jakewharton.rxrelay2.PublishRelay<MediaAction> = com.jakewharton.rxrelay2.PublishRelay.create()
    override var pendingDisposable: Disposable? = null

    @Inject
    override lateinit var adapter: GalleryAdapter

    @Inject
    override lateinit var presenter: AlteFenMediaPresenter

    @Inject
    override lateinit var alteFenController: AlteFenPresenter

    @Inject
    override lateinit var imageCache: ImageSource2

    private lateinit var items: List<AlteFenMediaAttachment>

    /**
     * Backs requestedCount, which onEditResult raises once for each edit it processes.
     */
    private var selectionCount = 0

    override var requestedCount: Int
        get() = selectionCount
        set(count) { selectionCount = count }

    override var preFocusAction: Runnable? = null

    override var postFocusAction: Runnable? = null

    override var currentAttachmentUri: String? = null

    override var currentMediaUri: Uri? = null

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     */
    private var mainHandler = Handler()

    override val host: BaseFragment = this

    override val sourceTag: String = "GalleryOrganiserFragment"

    /**
     * Reads the binding on each access, so it is usable only while the view exists.
     */
    override val recyclerView: RecyclerView get() = binding.recyclerView

    override val container: CoordinatorLayout get() = binding.container

    override val handler: Handler get() = mainHandler

    override val disposables2: CompositeDisposable get() = subscriptions

    override val disposables: CompositeDisposable get() = viewDisposables

    fun setItems(items: List<AlteFenMediaAttachment>) {
        this.items = items
    }

    /**
     * Whether a URI is cached is decided by containsUri.
     */
    override fun isAlreadyCached(uri: Uri?): Boolean = containsUri(uri)

    /**
     * Called when cacheImage finishes, and it swaps the item's URI through updateUri.
     */
    override fun onAttachmentUriReady(newAttachmentUri: Uri) {
        updateUri(newAttachmentUri)
    }

    override fun updateAttachmentOptions() {
        // Camera, GIF and poll are passed as false, file follows the file attachment flag and
        // video is on unless video is disabled.
        updateStates(false, dataManager.isFileAttachmentEnabled(), !dataManager.isVideoDisabled, false, false)
    }

    override fun viewContext(): Context = requireContext()

    override fun onGalleryReady() = bindAdapterDelegates()

    override fun onViewReady() = initLayoutManager()

    override fun renderItems(items: List<AlteFenItem>) = updateItems(items)

    override fun showError(error: Throwable) = showLoadError(error)

    override fun onMediaRemoved() {
        // Nothing to do on this screen.
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The options menu is requested before the base onCreate runs.
        setHasOptionsMenu(true)
        super.onCreate(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Each part is saved only if it exists; the delegate is missing when no view was created,
        // and items are missing when none were set.
        if (::mediaPickerDelegate.isInitialized) mediaPickerDelegate.onSaveInstanceState(outState)
        if (::items.isInitialized) outState.putParcelableArray(ITEMS_KEY, items.toTypedArray())
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, savedInstanceState: Bundle?): View =
        bindBinding(RecyclerScreenBinding.inflate(layoutInflater, viewGroup, false)).root

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The delegate is rebuilt on every view creation from the saved state, with the image and
        // video editing flags read at that moment.
        mediaPickerDelegate = MediaEditorPresenter(
            this,
            savedInstanceState,
            dataManager.isImageEditingV1Enabled,
            dataManager.isVideoEditingEnabled
        )

        // After process recreation setItems was never called, so items must come from the saved
        // bundle.
        if (!::items.isInitialized) {
            // Without items from the saved state there is nothing to show, so the screen closes.
            if (savedInstanceState == null || !savedInstanceState.containsKey(ITEMS_KEY)) {
                closeAlteFen()
                return
            }
            // Entries that are not AlteFenMediaAttachment are dropped, and a missing array also
            // closes the screen.
            items = BundleCompat.getParcelableArray(savedInstanceState, ITEMS_KEY, AlteFenMediaAttachment::class.java)
                ?.filterIsInstance<AlteFenMediaAttachment>()
                ?.toList()
                ?: run {
                    closeAlteFen()
                    return
                }
        }

        // Attaching happens only after items are known; both early returns skip it.
        mediaPickerDelegate.attachView(this)
        presenter.attachView(this)

        binding.toolbar.title.setText(R.string.glass_sb_gallery_title)
        binding.toolbar.closeButton.setOnClickListener { closeAlteFen() }

        // The bottom navigation stays hidden while this screen is shown.
        setBottomBarVisible(false)
        showItems(items)
    }

    override fun closeAlteFen() {
        // Closing pops the parent fragment manager's back stack, not a dialog dismissal.
        parentFragmentManager.popBackStack()
    }

    override fun applyInsetsToAppBar() {
        val appbar = binding.toolbar.appbar
        applyImeInsets(appbar)
    }

    /**
     * Video attachments open the video editor and all other kinds open the image editor. An item
     * without a URI only hides loading through onAttachmentCancelled.
     */
    override fun openItem(item: AlteFenItem.GalleryItem) {
        val uri = item.attachment.uri
        if (uri != null) {
            if (item.attachment is AlteFenMediaAttachment.Video) {
                mediaPickerDelegate.openVideoEditor(uri)
            } else {
                mediaPickerDelegate.openImageEditor(uri)
            }
        } else {
            onAttachmentCancelled()
        }
    }

    override fun showMessageSnackbar() {
        // Shown briefly on the container, for example when cacheImage fails.
        Snackbar.make(container, getString(R.string.glass_sb_attachment_error), Snackbar.LENGTH_SHORT).show()
    }

    override fun onDocumentAttached(fileUri: Uri, attachmentId: String, fileName: String, fileExt: String?, fileSize: Long?) {
        // Files are not handled on this screen.
    }

    override fun onImageAttached(bitmap: Bitmap, attachmentId: String, attachmentUri: Uri, mimeType: String?, fileName: String?) {
        // The fourth argument is passed as null for images.
        addImage(bitmap, attachmentId, attachmentUri, null, fileName, mimeType)
    }

    override fun onVideoAttached(bitmap: Bitmap?, attachmentId: String, attachmentUri: Uri, mimeType: String?, fileName: String?) {
        addVideo(bitmap, attachmentId, attachmentUri, fileName, mimeType)
    }

    override fun onDestroyView() {
        // Teardown runs before super so the presenters let go of the view while the binding is
        // still set.
        presenter.detachView()
        clearGallery()
        mediaPickerDelegate.detachView()
        super.onDestroyView()
    }
}
