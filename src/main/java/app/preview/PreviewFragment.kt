/*
 * Downloads one attachment and previews it, rendering PDFs in place. configure, usually called
 * through newInstance, stores the download key and display options before the view exists.
 * onViewCreated attaches the fragment to DownloadPresenter and starts the download, and results
 * come back through the DownloadView methods it overrides: showIndeterminateProgress, showProgress
 * and showDownloadedFile. A PDF that fails with PdfPasswordException is retried through a password
 * dialog. Other file types and other failures show an open-in-another-app button, a retry button,
 * or, when readOnly, an error with no actions. pdfUri holds the last file handed to the fragment
 * and is shared by the menu action, the share button and the password dialog.
 */
package app.preview

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import app.ui.binding4.PdfViewerBinding
import app.download.AttachmentOpener
import app.download.DownloadPresenter
import app.download.DownloadView
import app.fragment.SnackbarHost
import app.resources.R
import app.ui.base.BindingFragment
import mimetype.isPdfMime
import actions.PreviewAction
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.shockwave.pdfium.PdfPasswordException
import com.welleno.android.core.data.model.ui.DownloadRequest
import com.welleno.android.core.ui.MeizuTextInputEditText
import com.welleno.android.core.ui.attachment.AttachmentListener
import extensions.applyImeInsets
import extensions.dpToPx
import extensions.setTextColorRes
import extensions.setVisible
import folder.hub.HubSubfolderFragment
import javax.inject.Inject
import timber.log.Timber

class PreviewFragment :
    BaseAttachmentFragment(),
    AttachmentListener,
    AttachmentOpener,
    DownloadView,
    SnackbarHost,
    BindingFragment<PdfViewerBinding> {
    override val screenName: String = "PreviewFragment"

    override var trackingProps: Map<String, Any?> = emptyMap()

    private var mimeType: String? = null
    private var downloadPath: String? = null
    /**
     * Not read by any view code here; it is only passed as ignoreFileCache in the download
     * request.
     */
    private var showProgress: Boolean = false
    private var readOnly: Boolean = false
    /**
     * Set when a password is submitted and never cleared, so every later password dialog opens
     * already showing the incorrect-password error.
     */
    private var passwordEntered: Boolean = false

    private var title: String? = null
    private var pdfUri: Uri? = null
    private var fileName: String? = null
    private var fileExtension: String? = null
    /**
     * Set only by configure; onViewCreated checks isInitialized and leaves the screen if configure
     * was never called.
     */
    private lateinit var downloadKey: String

    @Inject
    lateinit var downloadPresenter: DownloadPresenter

    private fun showPlaceholderIcon() {
        val icon = binding.imageView
        icon.setImageDrawable(
            AppCompatResources.getDrawable(resourceContext(), R.drawable.placeholder_icon),
        )
        icon.setPadding(16.dpToPx(), 16.dpToPx(), 16.dpToPx(), 16.dpToPx())
        icon.background = ContextCompat.getDrawable(requireContext(), R.drawable.icon_background)
    }

    /**
     * INVISIBLE keeps the PDF view's layout space while the placeholder icon and the red message
     * take over; callers then choose which buttons to show.
     */
    private fun showErrorState(@StringRes message: Int) {
        binding.pdfView.visibility = View.INVISIBLE
        showPlaceholderIcon()
        binding.messageText.setText(message)
        binding.messageText.setTextColorRes(R.color.error)
    }

    private fun showRetryButton() {
        binding.progressBar.visibility = View.GONE
        binding.retryButton.setVisible(true)
        binding.shareButton.setVisible(false)
    }

    private fun showOpenButton() {
        binding.messageText.text = getString(R.string.you_can_try_to_preview_or_open_the_file_in_another_app)
        binding.progressBar.visibility = View.GONE
        binding.retryButton.setVisible(false)
        binding.shareButton.setVisible(true)
    }

    private fun showErrorWithoutActions() {
        showErrorState(R.string.preview_unavailable)
        binding.progressBar.visibility = View.GONE
        binding.retryButton.setVisible(false)
        binding.shareButton.setVisible(false)
    }

    /**
     * For example, fileName "report" with extension "pdf" becomes "report.pdf", "report.pdf" is
     * kept as is, and a null fileName falls back to the attachment string. downloadPath is sent as
     * the cookie.
     */
    private fun startDownload() {
        downloadPresenter.startDownload(
            DownloadRequest(
                url = downloadKey,
                fileName = fileName?.takeIf { !it.endsWith(".$fileExtension") }
                    ?.let { "$it.$fileExtension" }
                    ?: fileName
                    ?: getString(R.string.attachment),
                mimeType = mimeType,
                hideDownload = true,
                cookie = downloadPath,
                ignoreFileCache = showProgress,
            ),
        )
    }

    /**
     * pdfUri is set before loading so the password dialog can reload the same file; the first
     * attempt passes a null password.
     */
    private fun loadPdf(
        uri: Uri,
        password: String? = null,
    ) {
        binding.pdfView.visibility = View.VISIBLE
        pdfUri = uri

        binding.pdfView
            .fromUri(uri)
            .spacing(8)
            .password(password)
            .onError { exception ->
                handlePdfError(exception)
            }
            .load()
    }

    /**
     * A password error opens the dialog. Any other error is logged and then becomes either an
     * action-free error (readOnly) or an error with a retry button.
     */
    private fun handlePdfError(exception: Throwable) {
        when (exception) {
            is PdfPasswordException -> {
                // Wrong or no password for encrypted PDF - show dialog
                showPasswordDialog()
            }
            else -> {
                Timber.e(exception, "Error previewing PDF")
                if (readOnly) {
                    showErrorWithoutActions()
                } else {
                    showProgress(R.string.there_was_an_issue_loading_the_attachment)
                }
            }
        }
    }

    private fun showPasswordDialog() {
        val uri =
            pdfUri ?: run {
                showProgress(R.string.there_was_an_issue_loading_the_attachment)
                return
            }

        // A null parent is passed because the dialog supplies the container for the inflated view.
        @SuppressLint("InflateParams")
        val dialogView = LayoutInflater.from(requireContext()).inflate(R.layout.layout_password_dialog, null)

        val passwordInput = dialogView.findViewById<MeizuTextInputEditText>(R.id.passwordInput)

        val builder =
            MaterialAlertDialogBuilder(requireContext())
                .setView(dialogView)
                .setTitle(R.string.enter_password)
                .setPositiveButton(R.string.ok) { dialog, _ ->
                    passwordEntered = true
                    // A wrong password fails again with PdfPasswordException and returns here
                    // through handlePdfError with passwordEntered set.
                    loadPdf(uri, passwordInput.editableText.toString())
                }
                .setNegativeButton(R.string.cancel) { dialog, _ ->
                    parentFragmentManager.popBackStack()
                }

        // The error must be set before the dialog is shown so it appears when the dialog first
        // opens.
        if (passwordEntered) {
            passwordInput.error = getString(R.string.incorrect_password)
        }

        // After show, the dialog is tracked and the input takes focus; SOFT_INPUT_STATE_VISIBLE
        // keeps the keyboard open for the dialog window.
        builder.show().apply {
            trackDialog(this)
            passwordInput.requestFocus()
            showKeyboard()

            window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Without this call, onCreateOptionsMenu below is not invoked for this fragment.
        setHasOptionsMenu(true)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        val binding = PdfViewerBinding.inflate(inflater, container, false).attachBindingTag()
        return binding.root
    }

    override fun onCreateOptionsMenu(
        menu: Menu,
        inflater: MenuInflater,
    ) {
        // Clearing first ensures the download action appears only when not readOnly, tinted with
        // the branding secondary color through SRC_IN.
        menu.clear()
        if (!readOnly) {
            inflater.inflate(R.menu.preview, menu)
            menu.findItem(R.id.menu_download)?.icon?.setColorFilter(
                brandingService.getSecondary(),
                PorterDuff.Mode.SRC_IN,
            )
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.menu_download -> {
                // This does nothing until a file has arrived, because pdfUri is still null.
                pdfUri?.let { openDownloadedAttachment(it, mimeType) }
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onDestroyView() {
        // Releases the presenter attached in onViewCreated, before the views go away.
        downloadPresenter.onDestroy()
        super.onDestroyView()
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        // Attached before startDownload so callbacks have a view to update.
        downloadPresenter.attachView(this)

        setupToolbar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener {
            parentFragmentManager.popBackStack()
        }
        // A null title falls back to the file name for both the toolbar and the header text.
        binding.toolbar.title = title ?: fileName
        binding.titleText.text = title ?: fileName

        if (readOnly) {
            binding.toolbar.subtitle = getString(R.string.preview)
        }

        binding.imageView.loadIcon(fileExtension)

        updateFooterVisibility()

        // The retry button reuses startDownload with the same request values; the share button
        // opens whatever pdfUri holds at the moment of the click.
        if (this::downloadKey.isInitialized) {
            binding.retryButton.setOnClickListener {
                startDownload()
            }
            startDownload()
            binding.shareButton.setOnClickListener {
                openAttachment()
            }
        } else {
            parentFragmentManager.popBackStack()
        }
    }

    private fun openAttachment() {
        pdfUri?.let {
            openDownloadedAttachment(it, mimeType)
        }
    }

    /**
     * Only hides the footer when the fragment is not active; it never makes the footer visible.
     */
    private fun updateFooterVisibility() {
        val isActiveFragment = isActive()
        if (!isActiveFragment) {
            setFooterVisible(false)
        }
    }

    /**
     * Shows the message as an error together with the retry button; handlePdfError and
     * showPasswordDialog use it for load failures too.
     */
    override fun showProgress(
        @StringRes message: Int,
    ) {
        showErrorState(message)
        showRetryButton()
    }

    /**
     * Resets the message to the secondary color and hides retry with INVISIBLE while the
     * indeterminate bar runs.
     */
    override fun showIndeterminateProgress(
        progress: Int,
    ) {
        binding.messageText.setTextColorRes(R.color.secondary)
        binding.retryButton.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
        binding.progressBar.setIndeterminate(true)
        binding.progressBar.progress = progress
    }

    /**
     * The uri is stored first so the share button and menu action work for both PDFs and other
     * files.
     */
    override fun showDownloadedFile(
        attachmentUri: Uri,
        fileMimeType: String?,
    ) {
        this.pdfUri = attachmentUri
        binding.imageView.loadIcon(fileExtension)

        // Non-PDF files cannot be shown here, so the user either gets an open button or, when
        // readOnly, an error with no actions.
        if (fileMimeType.isPdfMime()) {
            loadPdf(attachmentUri)
        } else if (readOnly) {
            showErrorWithoutActions()
        } else {
            showOpenButton()
        }
    }

    override fun hideAppBar() {
        if (!isActive()) {
            binding.appBar.applyImeInsets()
        }
    }

    companion object {
        @JvmField
        val LOG_TAG: String = HubSubfolderFragment::class.java.name

        /**
         * Maps sourceId to downloadKey, cookie to downloadPath, ignoreFileCache to showProgress
         * and viewOnly to readOnly.
         */
        fun newInstance(previewAction: PreviewAction): PreviewFragment =
            PreviewFragment().apply {
                configure(
                    previewAction.sourceId,
                    previewAction.title,
                    previewAction.fileName,
                    previewAction.mimeType,
                    previewAction.fileExt,
                    previewAction.cookie,
                    previewAction.ignoreFileCache,
                    previewAction.viewOnly,
                    previewAction.trackingProps,
                )
            }
    }

    /**
     * Must run before onViewCreated, which reads these fields; the values are kept only in fields,
     * not in fragment arguments.
     */
    fun configure(
        downloadKey: String,
        title: String?,
        fileName: String?,
        mimeType: String?,
        fileExtension: String?,
        downloadPath: String?,
        showProgress: Boolean,
        readOnly: Boolean,
        trackingProps: Map<String, Any?>,
    ) {
        this.downloadKey = downloadKey
        this.title = title
        this.fileName = fileName
        this.fileExtension = fileExtension
        this.mimeType = mimeType
        this.downloadPath = downloadPath
        this.showProgress = showProgress
        this.trackingProps = trackingProps
        this.readOnly = readOnly
    }
}
