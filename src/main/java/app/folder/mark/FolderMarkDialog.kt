/*
 * Runs a dialog that marks one folder as read and shows progress, success or error. onViewCreated
 * attaches the presenter and sends it a FolderSelected intent for folderId. setFolder receives the
 * folder and starts marking. The presenter's success and failure callbacks then switch the action
 * button between "done" and "retry". The presenter, data manager and event bus are lateinit and
 * must be assigned before the view is created. onDestroyView tears down the presenter and the
 * button listener.
 */
package app.folder.mark

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.base.BindingFragment
import app.ui.binding4.LoadingBinding
import app.resources.R
import actions.FolderMarkedReadEvent
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.folder.FolderItem
import com.welleno.android.core.data.DataManager
import extensions.ViewUtils
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import androidx.core.content.ContextCompat
import app.folder.FolderSelected

class FolderMarkDialog: BaseFolderMarkDialog(), FolderMarkView, BindingFragment<LoadingBinding> {

    companion object {
        @JvmField
        val TAG = FolderMarkDialog::class.java.name

        /**
         * Callers set the folder id on the new instance before it is shown; a null id makes
         * onCreateView dismiss the dialog.
         */
        fun newInstance(folderId: String?) = FolderMarkDialog().apply {
            this.folderId = folderId
        }
    }

    lateinit var folderMarkReadPresenter: FolderMarkReadPresenter
    lateinit var dataManager: DataManager
    lateinit var rxEventBus: EventBus

    var folderId: String? = null
    /**
     * Stays null until setFolder first runs; after that it is kept so a mark-read retry can reuse
     * it without a new lookup.
     */
    private var folder: FolderItem? = null

    private val disposables = CompositeDisposable()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val rootView = LoadingBinding.inflate(inflater, container, false).attachBindingTag().root
        // With no folder id there is nothing to mark, so the dialog closes itself; the view is
        // still returned because onCreateView must return one.
        if(folderId == null) {
            dismiss()
        }
        return rootView
    }

    override fun onDestroyView() {
        disposables.clear()
        folderMarkReadPresenter.onDestroy()
        // Removing the listener drops the lambda that points back at this dialog, so the view does
        // not keep it after destruction.
        binding.actionButton.setOnClickListener(null)
        super.onDestroyView()
    }

    private fun showMarkingState() {
        // When folder is still null, the UI below still switches to the busy look, but no request
        // is started.
        folder?.let {
            folderMarkReadPresenter.markFolderRead(it)
        }
        // Back and outside taps are blocked while the request runs; showErrorState turns this back
        // on.
        isCancelable = false
        ViewUtils.setVisible(binding.icon, false)
        ViewUtils.setVisible(binding.progressBar, true)

        binding.actionButton.isEnabled = false
        binding.actionButton.setButtonColorSelector(R.drawable.bg_button_primary)
        binding.actionButton.setText(R.string.mark_read_done)
        binding.actionButton.setTextColor(R.color.button_text_primary)
    }

    private fun showErrorState() {
        isCancelable = true
        binding.titleText.setText(R.string.mark_read_error_title)
        binding.icon.setImageDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.ic_mark_read_error))
        ViewUtils.setVisible(binding.icon, true)
        ViewUtils.setVisible(binding.progressBar, false)

        binding.actionButton.setButtonColorSelector(R.drawable.bg_button_error)
        binding.actionButton.setText(R.string.mark_read_retry)
        binding.actionButton.setTextColor(R.color.button_text_error)
        binding.actionButton.isEnabled = true
    }

    /**
     * A failure before a folder arrives is retried by sending the folder-selection intent again,
     * so the whole lookup starts over.
     */
    override fun onError(throwable: Throwable) {
        showErrorState()
        folderId?.let { id -> binding.actionButton.setOnClickListener { onRetryClick(id) } }
    }

    override fun onMarkReadSuccess(folder: FolderItem) {
        binding.titleText.text = getString(R.string.mark_read_success_title)
        // SRC_IN keeps the icon's shape (its alpha) and fills it with the success tint colour.
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.ic_mark_read_success)?.apply {
            setColorFilter(PorterDuffColorFilter(ContextCompat.getColor(requireContext(), R.color.mark_read_success_tint), PorterDuff.Mode.SRC_IN))
        }
        binding.icon.setImageDrawable(icon)
        ViewUtils.setVisible(binding.icon, true)
        ViewUtils.setVisible(binding.progressBar, false)

        binding.actionButton.isEnabled = true
        binding.actionButton.setButtonColorSelector(R.drawable.bg_button_primary)
        binding.actionButton.setText(R.string.mark_read_done)
        binding.actionButton.setTextColor(R.color.button_text_primary)
        // Only the success state leads to onDismissClick, so FolderMarkedReadEvent is posted only
        // after a successful mark.
        binding.actionButton.setOnClickListener { onDismissClick() }
    }

    override fun onMarkReadFailed(throwable: Throwable, folder: FolderItem) {
        showErrorState()
        // Unlike onError, retry here goes straight to markFolderRead with the folder already held,
        // skipping the lookup.
        binding.actionButton.setOnClickListener { onRetryMarkRead() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The view must be attached before intents are bound, since markFolderRead returns without
        // a request while the presenter has no view.
        folderMarkReadPresenter.attachView(this)
        folderId?.let {
            folderMarkReadPresenter.bindIntents(Flowable.just(FolderSelected(it)))
        }
        super.onViewCreated(view, savedInstanceState)
    }

    private fun onRetryClick(folderId: String) {
        folderMarkReadPresenter.bindIntents(Flowable.just(FolderSelected(folderId)))
    }

    private fun onRetryMarkRead() {
        showMarkingState()
    }

    override fun setFolder(folder: FolderItem) {
        // Later calls are ignored, so a repeated folder emission cannot start a second mark-read
        // request.
        if(this.folder == null) {
            this.folder = folder
            showMarkingState()
        }
    }

    private fun onDismissClick() {
        // The event is posted before dismissal so listeners learn of the change even as the dialog
        // closes.
        rxEventBus.post(FolderMarkedReadEvent())
        this.dismiss()
    }
}
