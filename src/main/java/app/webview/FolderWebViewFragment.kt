/*
 * Shows a web page in a fragment, exchanges events with the page over JavaScript bridges, and
 * routes its downloads, file picks and back presses. The Factory builds the fragment and passes
 * the WebViewAction fields through initFolder to the base initialize. setupWebView then installs
 * the ChromeClient, a MicroAppBridge holding folderSubject, and a BlobDownloader. Each AppHeader
 * emitted on folderSubject goes to subscribeToFolderUpdates, which restyles the header, menu and
 * title. Back presses from the host, from an enclosing bottom sheet dialog, and BackEvent posts on
 * the bus all end in handleWebBack or navigateBackOut. onDestroyView removes the subscriptions and
 * callbacks that onViewCreated added.
 */
package app.webview

import actions.BackEvent
import actions.PreviewAction
import actions.WebViewAction
import analytics.events.OpenedMandatoryReadEvent
import analytics.events.WebviewDownloadAttemptEvent
import android.annotation.SuppressLint
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.OnBackPressedCallback
import androidx.core.view.ViewCompat
import app.deeplink.DeepLinkHandler
import app.navigation2.EventBusNavigator
import app.editor2.MediaEditorPresenter
import app.editor2.MediaResultCallback
import app.folder.FolderPresenter
import app.folder.FolderSelected
import app.folder.FolderView
import app.folder.mark.FolderMarkDialog
import app.microapp.AppHeader
import app.microapp.MicroAppBridge
import app.microapp.listener.MicroAppListener
import app.resources.Drawables
import app.resources.Layouts
import app.resources.Strings
import app.util.BuildConfigApplication
import app.util.TextUrlUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.folder.FolderItem
import extensions.ViewUtils
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import logging.Logger
import picker.PickerType
import relay.EventRelay
import ui.bottomsheet.BottomSheetFragment
import ui.bottomsheet.BottomSheetUiModel

class FolderWebViewFragment :
    BaseWebViewFragment(),
    MicroAppListener,
    FolderView,
    MediaResultCallback,
    EventBusNavigator {
    companion object Factory {
        private val TAG = FolderWebViewFragment::class.java.name

        /**
         * The fragment is returned fully configured, so initFolder runs before the framework
         * attaches it.
         */
        fun create(action: WebViewAction): FolderWebViewFragment {
            val fragment = FolderWebViewFragment()
            fragment.initFolder(
                action.uri,
                action.title,
                action.headerPrimaryColor,
                action.headerSecondaryColor,
                action.shouldAddBaseUrl,
                action.trackingProps,
                action.isPage,
            )
            return fragment
        }

        /**
         * Appends the uri to the class name, so each uri gets its own fragment tag.
         */
        fun getTagWithUri(uri: String): String = TAG + uri
    }

    override val screenName: String = "WebViewFragment"

    @Inject
    lateinit var clientActionService: DeepLinkHandler

    @Inject
    lateinit var folderPresenter: FolderPresenter

    @Inject
    lateinit var dataManager: DataManager

    /**
     * Saved and restored under the "CURRENT_PHOTO_URI" key by onSaveInstanceState and onCreate.
     */
    private var currentPhotoUri: Uri? = null
    /**
     * Kept so onMediaSelected can reach the chrome client's file path callback.
     */
    private var webChromeClient: ChromeClient? = null
    /**
     * Set on the first folder state and never reset here; from then on dismissDialog keeps the
     * refresh button hidden.
     */
    private var folderLoaded = false

    /**
     * The last header received, reapplied by dismissDialog.
     */
    private var folderState: AppHeader? = null
    /**
     * While set, every back press opens the mandatory-read dialog instead of navigating.
     */
    private var folderItem: FolderItem? = null
    /**
     * Copied from isPage; when the header has no actions, read-only screens hide the menu item
     * instead of offering refresh.
     */
    private var readOnly = false

    // Utility class for handling blob downloads
    private var blobDownloader: BlobDownloader? = null
    /**
     * Created in onCreate, bound in onViewCreated and detached in onDestroyView.
     */
    private lateinit var mediaPickerDelegate: MediaEditorPresenter

    private val disposables = CompositeDisposable()
    private var trackingProps: Map<String, Any> = emptyMap()
    /**
     * Handed to MicroAppBridge in setupWebView and consumed in subscribeToFolderUpdates.
     */
    private val folderSubject = EventRelay.create<AppHeader>()

    /** The dialog of the bottom sheet this screen is shown in, if any. */
    private val dialogController: BottomSheetDialog?
        get() {
            // Walks up the parent chain to the nearest BottomSheetDialogFragment. The result is
            // null when no parent is a sheet or when the sheet's dialog isn't a BottomSheetDialog.
            var parent = parentFragment
            while (parent != null && parent !is BottomSheetDialogFragment) {
                parent = parent.parentFragment
            }
            return (parent as? BottomSheetDialogFragment)?.dialog as? BottomSheetDialog
        }

    private var dialogBackCallback: OnBackPressedCallback? = null

    /** Sends the sheet's back presses to [pressBack]; null hands them back to the sheet. */
    private fun BottomSheetDialog.registerBackCallback(pressBack: (() -> Unit)?) {
        // The old callback is removed first, so at most one is registered; passing null only
        // removes it.
        dialogBackCallback?.remove()
        dialogBackCallback =
            pressBack?.let {
                // Registered with this fragment as lifecycle owner, so the dispatcher drops it
                // once the fragment is destroyed.
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() = it()
                }.also { callback -> onBackPressedDispatcher.addCallback(this@FolderWebViewFragment, callback) }
            }
    }

    //region Back handling
    private fun handleWebBack() {
        // A pending mandatory read blocks navigation; only the dialog's Leave button goes back.
        folderItem?.let {
            showMandatoryReadDialog(it)
            return
        }

        // The script lets the page handle back through window.appHeader.onBack. evaluateJavascript
        // returns the result JSON-encoded, so the callback receives "true" or "false".
        bindingOrNull?.webView?.evaluateJavascript(
            "(function() { " +
                "if (window.appHeader && typeof window.appHeader.onBack === \"function\") { " +
                "window.appHeader.onBack(); " +
                "return true; " +
                "} else { " +
                "return false; " +
                "} " +
                "})();",
        ) {
            try {
                // Only "false" triggers native navigation; "true" means the page handled it, and
                // any other value does nothing. An IllegalStateException raised here is swallowed.
                if (it == "false") {
                    // When the current page is about:blank, the screen is left instead of stepping
                    // back in history.
                    if (bindingOrNull?.webView?.canGoBack() == true && bindingOrNull?.webView?.url != "about:blank") {
                        bindingOrNull?.webView?.goBack()
                    } else {
                        navigateBackOut()
                    }
                }
            } catch (_: IllegalStateException) {
                // no-op
            }
        }
    }

    private fun navigateBackOut() {
        // An active screen pops its child when canPop allows, else its parent. An inactive one
        // pops the parent manager's back stack at once.
        if (isActive()) {
            if (canPop()) {
                popChild()
            } else {
                popParent()
            }
        } else {
            parentFragmentManager.popBackStackImmediate()
        }
    }

    //endregion

    //region actions
    private fun updateMenuState(header: AppHeader?) {
        // Only the first action is used; a null header or an empty action list takes the else
        // branch.
        val action = header?.actions?.takeIf { it.isNotEmpty() }?.get(0)

        if (action != null) {
            bindingOrNull?.menuItem?.apply {
                // A null disabled counts as disabled, because null == false is false.
                isEnabled = action.disabled == false
                setIconOrTitle(action.iconRes, action.text)
                if (action.disabled == false) {
                    setOnClickListener {
                        // The action key is placed inside a quoted JavaScript string and passed to
                        // the page's onAction.
                        bindingOrNull?.webView?.evaluateJavascript("window.appHeader.onAction(\"${action.key}\")", null)
                    }
                }
            }
            // A spinner action swaps the menu item for the progress bar.
            bindingOrNull?.menuItem?.visibility = if (action.isSpinner) View.GONE else View.VISIBLE
            bindingOrNull?.progressBar?.visibility = if (action.isSpinner) View.VISIBLE else View.GONE
        } else {
            // Without header actions, editable screens get a refresh button that reloads the page.
            if (!readOnly) {
                bindingOrNull?.menuItem?.apply {
                    isEnabled = true
                    visibility = View.VISIBLE
                    setIconOrTitle(Drawables.refresh, requireContext().getString(Strings.refresh))
                    setOnClickListener { getWebView()?.reload() }
                }
            } else {
                bindingOrNull?.menuItem?.visibility = View.GONE
            }
        }
    }

    private fun applyBranding(theme: AppHeader) {
        // A missing theme or colour falls back to the branding service. parseColor throws
        // IllegalArgumentException on malformed input, which is caught. Example: primary "#FF0000"
        // is assigned, then secondary "xyz" throws, so secondaryColor keeps its old value and the
        // lines after it are skipped.
        try {
            primaryColor = (
                theme
                    .theme
                    ?.primaryColor
                    ?.let { Color.parseColor(it) } ?: brandingService.getPrimaryDark()
            )
            secondaryColor = (
                theme
                    .theme
                    ?.secondaryColor
                    ?.let { Color.parseColor(it) } ?: brandingService.getSecondary()
            )
            ViewCompat.setElevation(binding.appBar, 0f)
            applyBrandingColors()
            secondaryColor?.let { binding.menuItem.setColor(it) }
            secondaryColor?.let { brandingService.tintProgress(binding.progressBar, it) }
        } catch (e: IllegalArgumentException) {
            Logger.log.debug("Error parsing colors. primary: %s, secondary %s", primaryColor, secondaryColor)
        }
    }

    private fun applyFolderTitle(theme: AppHeader) {
        // A null or blank title leaves the current one in place.
        theme.title?.let {
            if (!it.isBlank()) {
                setFolderTitle(it)
            }
        }
    }

    private fun setFolderTitle(title: String) {
        // Stores the title in the base property that ChromeClient checks, as well as showing it.
        this.title = title
        binding.titleView.text = title
    }

    //endregion

    //region Downloads
    private fun setupDownloadListener() {
        // Runs for each download the page starts. The attempt is tracked after either branch, even
        // when the url is null or empty.
        binding.webView.setDownloadListener { url: String?, _: String?, contentDisposition: String?, mimeType: String?, contentLength: Long ->
            if (url != null && url.isNotEmpty()) {
                // A URL with the blob: scheme takes this path. The download is delegated to a script
                // run in the page, which reports back through the BlobDownloader JavaScript
                // interface.
                if (url.startsWith("blob:")) {
                    // Handle blob URL
                    blobDownloader?.let { downloader ->
                        binding.webView.loadUrl(downloader.buildDownloadScript(url, mimeType!!))
                    }
                } else {
                    // Handle regular URL
                    val filename = TextUrlUtils.filenameFromHeader(contentDisposition)
                        ?: TextUrlUtils.lastPathSegment(url)
                    // "report.pdf" gives "pdf"; a name without a dot, such as "report", is
                    // returned whole.
                    val fileType = filename.substringAfterLast(".")
                    // The cookies the WebView holds for this url travel with the preview request;
                    // getCookie gives null when there are none.
                    val cookie =
                        CookieManager
                            .getInstance()
                            .getCookie(url)

                    // Posted on the rx event bus with the file cache bypassed.
                    rxEventBus.post(
                        PreviewAction(
                            url,
                            filename,
                            filename,
                            mimeType,
                            fileType,
                            cookie,
                            ignoreFileCache = true,
                        ),
                    )
                }
            }
            dataManager.trackEvent(
                WebviewDownloadAttemptEvent(
                    contentDisposition.orEmpty(),
                    mimeType!!,
                    contentLength,
                ),
            )
        }
    }

    //endregion

    private fun showErrorSnackbar() {
        // Used as BlobDownloader's error callback.
        Snackbar.make(binding.container, Strings.downloadFailed, Snackbar.LENGTH_SHORT).show()
    }

    /**
     * The neutral button's label comes from the item's mandatory-read state, else the markAsRead
     * string; pressing it scrolls the page to its bottom with pageDown(true).
     */
    private fun showMandatoryReadDialog(folderItem: FolderItem) =
        registerDialog(
            MaterialAlertDialogBuilder(requireContext())
                .setView(Layouts.mandatoryReadDialog)
                .setPositiveButton(Strings.leave) { _, _ ->
                    navigateBackOut()
                }.setNegativeButton(Strings.cancel, null)
                .setNeutralButton(
                    folderItem.mandatoryReadState?.confirmationAction ?: getString(Strings.markAsRead),
                ) { _, _ ->
                    binding.webView.pageDown(true)
                }.show(),
        )

    private fun subscribeToFolderUpdates() {
        // Listen for folder state updates
        disposables.add(
            folderSubject.observeOn(AndroidSchedulers.mainThread()).subscribe {
                // State is stored and marked loaded before restyling, so a later dismissDialog
                // sees it.
                folderState = it
                folderLoaded = true

                binding.refreshButton.visibility = View.GONE
                applyBranding(it)
                updateMenuState(it)
                applyFolderTitle(it)
            },
        )
    }

    //region Listener
    override fun showLoadError() {
        // appName is read only when the application is a BuildConfigApplication.
        val message =
            getString(
                Strings.loadError,
                (context?.applicationContext as? BuildConfigApplication)?.appName,
            )
        Snackbar
            .make(binding.container, message, Snackbar.LENGTH_SHORT)
            .setAction(Strings.retry) { reloadWithDelay() }
            .show()
    }

    /**
     * The dialog can't be cancelled and lives in the child manager; a null id is only logged.
     */
    override fun onMarkMandatoryRead(folderId: String?) {
        if (folderId != null) {
            val markFolderDialog: FolderMarkDialog = FolderMarkDialog.newInstance(folderId)
            markFolderDialog.isCancelable = false
            markFolderDialog.show(childFragmentManager, FolderMarkDialog.TAG)
        } else {
            Logger.log.debug("Error marking mandatory read read, no ID set.")
        }
    }

    @SuppressLint("CheckResult")
    override fun shouldOverrideUrl(url: Uri): Boolean = super.shouldOverrideUrl(url)

    /**
     * Uses the same back path, so the page or the mandatory-read dialog can intercept.
     */
    override fun dismiss() {
        handleWebBack()
    }

    override fun onDismiss() {
        Snackbar.make(binding.container, Strings.connectionError, Snackbar.LENGTH_SHORT).show()
    }

    override fun setFolder(folder: FolderItem) {
        folderItem = folder
    }

    //endregion

    fun initFolder(
        uri: String?,
        title: String?,
        headerPrimaryColor: String?,
        headerSecondaryColor: String?,
        shouldAddBaseUrl: Boolean,
        trackingProps: Map<String, Any>,
        isPage: Boolean,
    ) {
        // Must run before the view is created, because readOnly drives updateMenuState.
        this.trackingProps = trackingProps
        readOnly = isPage

        super.initialize(uri, title, headerPrimaryColor, headerSecondaryColor, shouldAddBaseUrl)
    }

    /**
     * Each value becomes its toString, e.g. 3 becomes "3".
     */
    override val properties: Map<String, String>
        get() = trackingProps.mapValues { it.value.toString() }

    /**
     * The downloader must exist before setupDownloadListener, because the blob branch reads it.
     * "android" and "BlobDownloader" are the global names under which the page reaches the
     * bridges.
     */
    override fun setupWebView() {
        Logger.log.info("initWebview")

        webChromeClient = ChromeClient(binding.container, this)
        binding.webView.webChromeClient = webChromeClient

        binding.webView.addJavascriptInterface(MicroAppBridge(clientActionService, folderSubject, this), "android")

        blobDownloader =
            BlobDownloader(
                requireContext(),
                onDownloadComplete = { action ->
                    rxEventBus.post(action)
                },
                onDownloadError = {
                    showErrorSnackbar()
                },
            )
        binding.webView.addJavascriptInterface(blobDownloader!!, "BlobDownloader")
        setupDownloadListener()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        currentPhotoUri = savedInstanceState?.getParcelable("CURRENT_PHOTO_URI")
        // Receives savedInstanceState so picker state can be restored.
        mediaPickerDelegate = MediaEditorPresenter(this, savedInstanceState, false, false)
    }

    override fun onDestroyView() {
        // clear (not dispose) leaves the composite usable when onViewCreated runs again. Both back
        // callbacks are removed before the view goes.
        hideKeyboard()
        blobDownloader = null
        folderPresenter.onDestroy()
        disposables.clear()
        webViewPresenter.onDestroy()
        setBackPressHandler(null)
        dialogController?.registerBackCallback(null)
        mediaPickerDelegate.detachView()
        super.onDestroyView()
    }

    override fun onError(throwable: Throwable) {
        Logger.log.error(throwable, "Error loading folder")
    }

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable("CURRENT_PHOTO_URI", currentPhotoUri)
        super.onSaveInstanceState(outState)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // A BackEvent leaves the screen directly, without asking the page.
        disposables.add(
            rxEventBus
                .observe(
                    BackEvent::class.java,
                ).subscribe {
                    navigateBackOut()
                },
        )
        // Host and sheet back presses share handleBackPressed.
        setBackPressHandler { handleBackPressed() }
        dialogController?.registerBackCallback { handleBackPressed() }

        // A page is loaded through the presenter only when the base holds a uri.
        currentUri?.let {
            webViewPresenter.handleUri(it)
        }

        brandingService.tintProgress(binding.progressBar)

        subscribeToFolderUpdates()

        // Initialize presenter and bind callbacks
        folderPresenter.attachView(this)
        mediaPickerDelegate.bindCallbacks(this)
    }

    /**
     * Always returns true, so back presses are always consumed here.
     */
    fun handleBackPressed(): Boolean {
        handleWebBack()
        return true
    }

    override fun dismissDialog() {
        // The refresh button appears only when there is history, no folder state has arrived, and
        // the page isn't about:blank. Example: after a link is followed but before any header
        // arrives, it is visible.
        val canGoBack =
            bindingOrNull?.webView?.run {
                canGoBack() && !folderLoaded && !(url == "about:blank")
            } == true
        bindingOrNull?.refreshButton?.let { ViewUtils.setVisible(it, canGoBack) }
        // With a null state this takes the default refresh or hidden path.
        updateMenuState(folderState)
    }

    override fun refresh() {
        webViewPresenter.refreshToken()
    }

    override fun onMediaSelected(uri: Uri) {
        // The chosen uri is handed over as a one-element array; nothing happens without a chrome
        // client.
        webChromeClient?.getFilePathCallback()?.onReceiveValue(arrayOf(uri))
    }

    override fun onFolderSelected(folderId: String?) {
        if (folderId != null) {
            dataManager.trackEvent(OpenedMandatoryReadEvent(folderId))
            folderPresenter.bindEvents(Flowable.just(FolderSelected(folderId)))
        }
    }

    override fun openFileChooser(
        acceptTypes: Array<String>,
        allowMultiple: Boolean,
    ) {
        var pickerTypes: Array<out String> = acceptTypes
        var mimeType = "*/*"
        if (acceptTypes.isNotEmpty()) {
            val type = acceptTypes[0]
            if (type.isBlank()) {
                pickerTypes = arrayOf("*/*")
            } else {
                mimeType = type
            }
        }

        BottomSheetFragment
            .newInstance(
                BottomSheetUiModel(
                    if (mimeType == "image/*") {
                        Strings.addImage
                    } else {
                        Strings.addFile
                    },
                ).withItems(
                    listOf(
                        BottomSheetUiModel.Item.createDefault { mediaPickerDelegate.takePhoto() },
                    ),
                ).apply {
                    if (mimeType != "image/*") {
                        addItem(
                            BottomSheetUiModel.Item.createSecondary {
                                mediaPickerDelegate.pickFile(pickerTypes)
                            },
                        )
                    } else {
                        addItem(
                            BottomSheetUiModel.Item.createDestructive {
                                mediaPickerDelegate.pickVisualMedia(PickerType.ImageOnly)
                            },
                        )
                    }
                },
            ).show(childFragmentManager, BottomSheetFragment.TAG)
    }

    private inner class ChromeClient(
        container: View,
        fragment: BaseWebViewFragment,
    ) : WebViewChromeClient(container, fragment) {
        override fun onReceivedTitle(
            view: WebView,
            receivedTitle: String,
        ) {
            // The page title fills only an empty title. A null title gives null == true, so it is
            // not filled.
            if (this@FolderWebViewFragment.title?.isEmpty() == true) {
                setFolderTitle(receivedTitle)
            }
        }
    }
}
