/*
 * Sends a notification volume change through DataManager and reports the outcome to the attached
 * NavigationRoutes view. Each request's subscription is held in a CompositeDisposable that
 * detachView clears before detaching, so results of an unfinished request are dropped once the
 * view goes away.
 */
package app.ui.notifications

import app.logging.Logger
import app.ui.presenter.AccountBasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class NotificationSettingsPresenter @Inject constructor(
    override val dataManager: DataManager
) : AccountBasePresenter<NavigationRoutes>(dataManager) {

    private val disposables: CompositeDisposable = CompositeDisposable()

    override fun detachView() {
        disposables.clear()
        super.detachView()
    }

    fun updateVolume(volume: String) {
        // Without an attached view there is nothing to report to, so the request is not made at
        // all.
        if (!isViewAttached()) {
            return
        }

        // Callbacks are moved to the main thread because they call view methods that show
        // snackbars or pop the back stack.
        disposables.add(dataManager.updateNotificationVolume(volume)
            .observeOn(AndroidSchedulers.mainThread())

            .subscribe(
                { onVolumeUpdated(it) },
                { onVolumeUpdateError(it) },
                { onUpdateComplete() }
            ))
    }

    private fun onVolumeUpdated(resource: ApiResource<*>) {
        Logger.Log2.debug("Succesfully updated volume")
        // The ?. call skips the callback when the view is no longer attached.
        getView()?.onSaveSuccess()
    }

    private fun onVolumeUpdateError(throwable: Throwable) {
        Logger.Log2.error(throwable, "Error updating account")
        getView()?.onError(throwable)
    }

    private fun onUpdateComplete() {
        Logger.Log2.info("Update volume stream complete.")

    }
}
