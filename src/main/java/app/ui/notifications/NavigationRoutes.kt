package app.ui.notifications

import app.ui.presenter.ConversationItemBinder

/**
 * The notification settings screen: the account's volume, then whether saving it worked.
 */
interface NavigationRoutes : ConversationItemBinder {
    fun onSaveSuccess()

    fun onError(throwable: Throwable)

    fun showErrorMessage(throwable: Throwable)

    override fun onAccountError(error: Throwable) = showErrorMessage(error)
}
