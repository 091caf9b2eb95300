/*
 * Turns directory actions from the list adapter into navigation by posting conversation, contact
 * detail or direct-reports actions on the event bus, or by asking the connection presenter to
 * connect first. Connection results come back through showConnection and showConnectionError, so a
 * successful request ends in the same direct-chat action as an already connected contact. The
 * implementer must call subscribeContactActions, and that subscription is held in disposables.
 */
package contacts.directory

import android.view.View
import actions.ContactDetailAction
import actions.ConversationAction
import actions.DirectReportsAction
import timber.log.Timber
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.RxEventBusProvider
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import directory.DirectoryAction
import io.reactivex.disposables.CompositeDisposable

interface ContactActionsView<V : RelaySubject> : RelaySubject, RxEventBusProvider {

  val userListAdapter: UserListAdapter
  val connectionPresenter: ConnectionPresenter<V>

  val disposables: CompositeDisposable

  val container: View

  fun showEmptyState() {
    ContactActionsViewHelper.clearNavigation(this)
  }

  fun showContactProfile(contactId: String) {
    ContactActionsViewHelper.openContactProfile(this, contactId)
  }

  override fun showConnection(user: DirectoryItem.ContactItem) {
    ContactActionsViewHelper.openDirectChat(this, user)
  }

  override fun showConnectionError(error: Throwable) {
    ContactActionsViewHelper.showAddContactError(this, error)
  }

  object ContactActionsViewHelper {
    fun <V : RelaySubject> subscribeContactActions(n: ContactActionsView<V>) {
      // OpenChat takes one of three routes. A connected, activated contact with a directChatId
      // opens that chat at once. Otherwise a contact that canChatToUser gets a connection request,
      // and anything else opens the profile. A connected contact with no directChatId, for
      // example, falls through to the second or third route. OpenProfile with a null id is
      // dropped.
      n.disposables.add(n.userListAdapter.getContactActions().subscribe { a ->
        when (a) {
          is DirectoryAction.OpenChat -> {
            if (a.item.isConnected() && a.item.directChatId != null && !a.item.isUnactivated()) a.item.directChatId?.let {
              n.rxEventBus.post(
                ConversationAction.createForConversation(
                  it
                )
              )
            }
            else if (a.item.canChatToUser()) {
              n.connectionPresenter.sendConnectionRequest(a.item.id)
            }
            else {
              n.showContactProfile(a.item.id)
            }
          }
          is DirectoryAction.OpenProfile -> a.id?.let { n.showContactProfile(it) }
          is DirectoryAction.OpenDirectReports -> n.showEmptyState()
        }
      })
    }

    fun <V : RelaySubject> showAddContactError(n: ContactActionsView<V>, throwable: Throwable) {
      Timber.Forest.w("Failed to add contact")
      Snackbar.make(
        n.container,
        n.container.context.getString(StringRes.addContactFailed),
        Snackbar.LENGTH_SHORT,
      ).show()
    }

    fun <V : RelaySubject> openDirectChat(n: ContactActionsView<V>, user: DirectoryItem.ContactItem) {
      // A contact returned without a directChatId posts nothing, so the connection result then has
      // no visible effect.
      user.directChatId?.let { n.rxEventBus.post(ConversationAction.createForConversation(it)) }
    }

    fun <V : RelaySubject> openContactProfile(n: ContactActionsView<V>, userId: String) {
      n.rxEventBus.post(ContactDetailAction(ContactDetailAction.ContactSource.CONTACTS, userId))
    }

    fun <V : RelaySubject> clearNavigation(n: ContactActionsView<V>) {
      // The direct-reports action carries null here; this is also what an OpenDirectReports action
      // from the list ends in.
      n.rxEventBus.post(DirectReportsAction(null))
    }
  }
}
