package lightbox

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.WindowInsets
import android.widget.Toast
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.auth.BaseFragment2
import app.download.AttachmentOpener
import app.download.DownloadView
import com.google.android.material.snackbar.Snackbar
import host.WindowHost

/**
 * Base of the full-screen viewers that can download what they show: it keeps the progress dialog
 * of a running download, reports download messages in a snackbar and opens the downloaded file.
 */
abstract class AttachmentViewerFragment : BaseFragment2(), AttachmentOpener, DownloadView {

    /** The analytics properties the opening screen passed on. */
    abstract var trackingProps: Map<String, Any>

    /** The progress dialog of the running download, if one shows. */
    var dialog: Dialog? = null
        private set

    /** The view download messages are shown in. */
    abstract fun getContainer(): View

    /** Keeps [dialog] so it is dismissed when progress or the file arrives; an older one is dismissed. */
    fun setLoadingDialog(dialog: Dialog) {
        this.dialog?.dismiss()
        this.dialog = dialog
    }

    /** The context of the hosting activity; throws when this screen is not attached. */
    fun hostContext(): Context = requireContext()

    /** Back presses go to [handler] first while it is set; null removes it. */
    fun setBackHandler(handler: (() -> Boolean)?) {
        setBackPressHandler(handler)
    }

    fun setKeyboardVisible(visible: Boolean) {
        (activity as? WindowHost)?.setKeyboardVisible(visible)
    }

    /** Makes [toolbar] the activity's action bar, so this screen's options menu shows in it. */
    fun setSupportActionBar(toolbar: Toolbar) {
        (requireActivity() as AppCompatActivity).setSupportActionBar(toolbar)
    }

    fun showToast(@StringRes messageRes: Int) {
        Toast.makeText(requireContext(), messageRes, Toast.LENGTH_SHORT).show()
    }

    /** Download results other than the file itself arrive as string resources. */
    fun showDownloadMessage(container: View, @StringRes messageRes: Int) {
        showSnackbar(container, messageRes)
    }

    fun onAttachmentDownloaded(uri: Uri, mimeType: String?) {
        openDownloadedAttachment(uri, mimeType)
    }

    /** The progress dialog stays up; the percentage only goes to the log. */
    override fun showIndeterminateProgress(progress: Int) {
        DownloadView.DownloadProgressLogger.logProgress(this, progress)
    }

    /** Brings the system bars back with this screen's app bar. */
    fun showBars() {
        activity?.window?.insetsController?.show(WindowInsets.Type.systemBars())
    }

    /** Hides the system bars with this screen's app bar, so the content fills the screen. */
    fun hideBars() {
        activity?.window?.insetsController?.hide(WindowInsets.Type.systemBars())
    }

    override fun onDestroyView() {
        dialog?.dismiss()
        dialog = null
        super.onDestroyView()
    }
}
