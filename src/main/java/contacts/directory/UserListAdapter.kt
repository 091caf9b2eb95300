/*
 * Sets up the directory list adapter with the caller's delegates followed by the fixed directory
 * ones. The current-user and contact delegates receive one shared relay, which getContactActions
 * exposes to subscribers.
 */
package contacts.directory

import app.ui.list.DiffItemAdapter
import app.ui.separator.SeparatorDelegate
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import directory.DirectoryAction
import directory.adapters.AlphaNumericLabelDelegate
import directory.adapters.ContactDelegate
import directory.adapters.CurrentUserDelegate
import directory.adapters.EmptyStateDelegate
import directory.adapters.LoadMoreDelegate
import directory.adapters.LoadingDelegate

class UserListAdapter(private val dataManager: DataManager) : DiffItemAdapter() {
  private val contactActions = relay.Relay.create<DirectoryAction>()
  /**
   * Holds dataManager.currentUserId, read once on first use in addDelegates.
   */
  private val currentUserId by lazy { dataManager.currentUserId }

  fun getContactActions(): relay.Relay<DirectoryAction> = contactActions

  // Registers the given delegates first, then the built-in directory delegates
  fun addDelegates(vararg delegates: com.hannesdorfmann.adapterdelegates4.AdapterDelegate<MutableList<DiffItem>>) {
    // Caller delegates are registered first, ahead of every built-in delegate.
    delegates.map { delegatesManager.addDelegate(it) }
    delegatesManager.addDelegate(AlphaNumericLabelDelegate())
      .addDelegate(CurrentUserDelegate(contactActions))
      .addDelegate(SeparatorDelegate(null))
      .addDelegate(LoadMoreDelegate())
      .addDelegate(LoadingDelegate())
      .addDelegate(EmptyStateDelegate())
      .addDelegate(ContactDelegate(contactActions, currentUserId, dataManager.isAuthenticated()))
  }
}
