package app.invite2

import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import contacts.directory.RelaySubject

/**
 * A screen that invites people and asks them to connect: it hears how invites and connection
 * requests ended.
 */
interface InvitePeopleView : RelaySubject {
    fun onInviteSuccess() {}

    fun onInviteError(t: Throwable) {}

    fun onDirectChat(user: DirectoryItem.ContactItem)

    fun onConnectError(throwable: Throwable)

    fun onAddUserError(throwable: Throwable)

    fun showEmptyMessage()

    /** A connection made opens the chat with that person. */
    override fun showConnection(user: DirectoryItem.ContactItem) = onDirectChat(user)

    override fun showConnectionError(error: Throwable) = onConnectError(error)
}
