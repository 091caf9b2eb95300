package base

import android.app.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import app.feed5.FeedCardView
import app.fragment.SnackbarHost
import com.welleno.android.core.data.ConfigManager
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.ui.base.activity.BaseActivity
import fragment.BaseFragment
import navigation.AccountAction

/**
 * A screen that is its own card host (a post's detail): the fragment itself, with the app's data
 * from its activity, and the messages it shows for loading, account and navigation outcomes.
 */
interface FeedEvents : FeedCardView, SnackbarHost {

    override val fragment: BaseFragment
        get() = this as BaseFragment

    override val dataManager: DataManager
        get() = (fragment.requireActivity() as BaseActivity).dataManager

    override val configManager: ConfigManager
        get() = dataManager.configManager

    /** The dialog is dismissed when the screen's view goes. */
    override fun registerDialog(dialog: Dialog) {
        fragment.viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) dialog.dismiss()
        })
    }

    // The screen stays open after a comment's link is copied.
    override fun closeScreen() {
    }

    fun onBackClicked()

    fun showInfoSnackbar()

    fun onSnackbarShown(textRes: Int?)

    fun onGoBack()

    /** An error message, with a retry action when [retryCallback] is given. */
    fun onError(errorMessageId: Int, retryCallback: (() -> Unit)?)

    fun showAccountError()

    /** The account error's action: the list of signed-in accounts to switch to. */
    fun handleAccountErrorAction() {
        fragment.rxEventBus.post(AccountAction.SwitchAccount)
    }
}
