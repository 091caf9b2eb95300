package app.contact.detail

import contacts.directory.RelaySubject

/**
 * The contact screen as DirectReportsPresenter drives it: favourite, invite, removal and
 * connection results.
 */
interface DirectReportsView : ContactView, RelaySubject {
    fun showFavouriteState(isFavourite: Boolean)

    fun revertFavouriteState(isFavourite: Boolean)

    fun showInviteSuccess()

    fun showAlreadyInvited()

    fun showInviteError()

    fun showRemoveContactError(error: Throwable)

    fun showContactRemoved()
}
