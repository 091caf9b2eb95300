package app.chat.recipients

import app.conversation.Conversation
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import contacts.directory.RelaySubject

/**
 * The new chat picker as [CreateChatPresenter] drives it: the chat that was created or found, and
 * the errors of the search and of the creation. A connection that ends here is the contact picked.
 */
interface ApplicationContextHolder : RelaySubject {

    fun onContactSelected(user: DirectoryItem.ContactItem)

    fun onChatCreated(c: Conversation?)

    fun onSearchError(e: Throwable)

    fun onError(throwable: Throwable)

    override fun showConnection(user: DirectoryItem.ContactItem) = onContactSelected(user)

    override fun showConnectionError(error: Throwable) = onError(error)
}
