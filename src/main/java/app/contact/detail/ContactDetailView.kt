/*
 * Each inherited ContactView and DirectReportsView callback is forwarded to one of the profile's
 * methods, so an implementation only writes those methods.
 */
package app.contact.detail

import com.welleno.android.core.data.model.ui.directory.DirectoryItem

/**
 * The contact profile. The presenter's results map onto the profile's own callbacks: a connection
 * opens the user's chat, failures show a snackbar.
 */
interface ContactDetailView : DirectReportsView {
    fun onUserLoaded(contactItem: DirectoryItem.ContactItem)

    fun onLoadError(error: Throwable)

    fun onEmpty()

    fun onError(error: Throwable)

    fun showSaveError()

    fun showFeedError()

    fun showContactError()

    fun showSnackError(throwable: Throwable)

    fun setFavouriteLoading(newState: Boolean)

    fun onFavouriteError(newState: Boolean)

    override fun showError(error: Throwable) = onLoadError(error)

    override fun showConnection(user: DirectoryItem.ContactItem) = onUserLoaded(user)

    /**
     * The connection error is dropped here, because showContactError takes no argument.
     */
    override fun showConnectionError(error: Throwable) = showContactError()

    override fun showFavouriteState(isFavourite: Boolean) = setFavouriteLoading(isFavourite)

    override fun revertFavouriteState(isFavourite: Boolean) = onFavouriteError(isFavourite)

    /**
     * A sent invite, an invite that was already sent and a removed contact all end in onEmpty, so
     * onEmpty must handle all three.
     */
    override fun showInviteSuccess() = onEmpty()

    override fun showAlreadyInvited() = onEmpty()

    override fun showInviteError() = showSaveError()

    override fun showRemoveContactError(error: Throwable) = showSnackError(error)

    override fun showContactRemoved() = onEmpty()
}
