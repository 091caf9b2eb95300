/*
 * Turns account load results into view callbacks. reload resubscribes through DataSubscriber, and
 * each emitted UiModel goes to handleResult, which reports loaded items or an error to the view if
 * one is attached.
 */
package app.ui.presenter

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

@Suppress("NAME_SHADOWING")
abstract class AccountBasePresenter<T : ConversationItemBinder>(
        override val dataManager: DataManager

) : BasePresenter<T>(), DataSubscriber<T> {

    override var disposable: Disposable? = null

    override val resultConsumer: Consumer<UiModel<Account>>
        get() = Consumer { account ->
            handleResult(account, this)
        }

    fun reload() {
        DataSubscriber.Subscriptions.subscribe(this)
    }
}

private fun handleResult(account: UiModel<Account>, presenter: AccountBasePresenter<*>) {
    // Items reach the view only when success is true; an error cause is checked separately, so a
    // model carrying both fires both callbacks.
    account.items?.takeIf { account.success }?.let { account ->
        presenter.view?.onAccountLoaded(account)
    }
    account.errorCause?.let { throwable ->
        presenter.view?.onAccountError(throwable)
    }
}
