package app.ui.presenter

import app.ui.base.MvpView
import com.welleno.android.core.data.model.entity.account.Account

/** A view that an AccountBasePresenter hands the signed-in account, or the error loading it. */
interface ConversationItemBinder : MvpView {
    fun onAccountLoaded(account: Account)

    fun onAccountError(error: Throwable)
}
