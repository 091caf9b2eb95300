package app.alias

import app.ui.base.MvpView
import com.welleno.android.core.data.model.entity.account.Account

/** The widget that shows whom a post goes out as: the account or a chosen alias. */
interface AliasSenderView : MvpView {
    fun setLoading(loading: Boolean)

    fun showError(e: Throwable)

    fun onAccountLoaded(account: Account)
}
