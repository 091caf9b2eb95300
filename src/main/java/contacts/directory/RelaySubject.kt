package contacts.directory

import com.welleno.android.core.data.model.ui.directory.DirectoryItem

/**
 * A view that a ConnectionPresenter tells how a connection request ended.
 */
interface RelaySubject {
  fun showConnection(user: DirectoryItem.ContactItem)

  fun showConnectionError(error: Throwable)
}
