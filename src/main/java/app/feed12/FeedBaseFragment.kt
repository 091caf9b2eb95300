package app.feed12

import android.app.Dialog
import android.content.Context
import app.bottomsheet.ContentBottomSheet
import app.feed.posttype.Recipient
import app.feed7.FeedDeleteCallback
import app.feed7.FeedEventHost
import app.feed7.FeedEventHost.ActionDispatcher
import app.fragment.SnackbarHost
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import fragment.BaseFragment
import kotlin.Unit
import Te.a_2

/**
 * Base of the scheduled posts list: a feed screen that hosts post cards, whose menus act through
 * [ActionDispatcher] as the feed's card host does, and hears the card menu presenter's results.
 */
abstract class FeedBaseFragment : feed.FeedBaseFragment(), FeedEventHost, FeedDeleteCallback, SnackbarHost {

    override val fragment: BaseFragment get() = this

    override val configManager: ConfigManager get() = dataManager.configManager

    /** The sheet this screen is shown in, if any. */
    val contentBottomSheet: ContentBottomSheet?
        get() {
            var parent = parentFragment
            while (parent != null && parent !is ContentBottomSheet) {
                parent = parent.parentFragment
            }
            return parent as? ContentBottomSheet
        }

    fun hostContext(): Context = requireContext()

    /** Closes the screen: its sheet when it is in one, else its root host. */
    fun dismissMenu() {
        bottomSheetDialog?.dismiss() ?: popParent()
    }

    fun showPickerDialog(event: FeedEventModel) = ActionDispatcher.showPickerDialog(this, event)

    /** Shows [messageRes], with a retry when [action] is given. */
    abstract fun onError(messageRes: Int, action: (() -> Unit)?)

    override fun registerDialog(dialog: Dialog) {
    }

    // The card menus' choices come back through actionStream.
    override fun refreshFeed() = ActionDispatcher.bindActions(this)

    override fun updateFeedEventState(event: FeedEventModel, collapsed: Boolean) =
        ActionDispatcher.showEditDialog(this, event, collapsed)

    override fun onEventSelected(event: FeedEventModel) = ActionDispatcher.showDetailsDialog(this, event)

    override fun onEventReport(event: FeedEventModel) = ActionDispatcher.editAlteFen(this, event)

    override fun onRecipientSelected(recipient: Recipient, eventId: String) =
        ActionDispatcher.recordRecipientAction(this, recipient, eventId)

    override fun onDeleteSuccess() = FeedDeleteCallback.FeedCallbackDefaults.onDeleteSuccess(this)

    override fun onError(errorCode: Int, callback: a_2<Unit>?) =
        onError(errorCode, callback?.let { retry -> { retry.invoke(); Unit } })

    override fun showRetryError(messageRes: Int, retry: () -> Unit) = onError(messageRes, retry)

    override fun showSuccessMessage(messageRes: Int) = onSuccess(messageRes)
}
