package linkedaccounts

import app.ui.base.MvpView
import model.AccountInfo

/**
 * The view ServicePresenter drives: it is handed the loaded service, or the error that stopped
 * the load.
 */
interface StoryCardState : MvpView {
    fun onServiceSelected(service: AccountInfo)

    fun onError(throwable: Throwable)
}
