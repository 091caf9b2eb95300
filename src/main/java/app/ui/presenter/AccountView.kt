package app.ui.presenter

import com.welleno.android.core.data.model.entity.account.Account

/**
 * A screen that shows the account's do-not-disturb and snooze state; each account the presenter
 * loads updates it.
 */
interface AccountView : ConversationItemBinder {

    fun updateDndState(account: Account)

    override fun onAccountLoaded(account: Account) = updateDndState(account)
}
