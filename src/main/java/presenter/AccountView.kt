package presenter

import app.ui.presenter.ConversationItemBinder
import com.welleno.android.core.data.model.entity.account.Account

/** A view that shows the signed-in account's avatar; each account the presenter loads updates it. */
interface AccountView : ConversationItemBinder {

    fun showAvatar(account: Account)

    override fun onAccountLoaded(account: Account) = showAvatar(account)
}
