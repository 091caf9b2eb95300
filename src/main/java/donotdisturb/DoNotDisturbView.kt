package donotdisturb

import app.ui.base.MvpView
import com.welleno.android.core.data.model.entity.account.Account

/** The do-not-disturb screen: shows the account's schedule, or the error loading it. */
interface DoNotDisturbView : MvpView {
    fun onAccountLoaded(account: Account)

    fun onError(throwable: Throwable)

    fun showLoading(loading: Boolean)
}
