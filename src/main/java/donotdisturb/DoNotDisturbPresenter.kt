/*
 * Loads the stored account for the do-not-disturb view and pushes each later value to the view
 * until detach.
 */
package donotdisturb

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers

/** Shows the stored account, and the account again each time a save changes it. */
class DoNotDisturbPresenter(private val dataManager: DataManager) : BasePresenter<DoNotDisturbView>() {

    /**
     * The loading flag is set before subscribing and cleared on each account emission. The error
     * path only calls onError.
     */
    fun load() {
        view?.showLoading(true)
        disposables.add(
            dataManager.observeAccount()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.showLoading(false)
                    view?.onAccountLoaded(it)
                }, { view?.onError(it) })
        )
    }

    override fun detach() {
        // Clearing stops account updates from reaching the view after detach.
        disposables.clear()
        super.detach()
    }
}
