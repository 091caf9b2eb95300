package app.feed3

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.managers.NotificationCentreManager.NotificationCentreSyncHelper.observeNotificationCentre
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.combineLatest
import javax.inject.Inject
import preload.PreloadTrigger

/**
 * Keeps the toolbar bell of a [HubView] in step with the notification center's unread state and
 * the account's do-not-disturb and snooze state.
 */
class NotificationCenterPresenter @Inject constructor(
    private val dataManager: DataManager
) : BasePresenter<HubView>() {

    /**
     * Each trigger restarts the observation of the notification center and the account. A new
     * call replaces the subscription of the previous one.
     */
    fun subscribeEvents(events: Flowable<PreloadTrigger>) {
        disposables.clear()
        disposables.add(
            events
                .switchMap {
                    dataManager.observeNotificationCentre()
                        .combineLatest(dataManager.observeAccount())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { (center, account) -> view?.onNotificationCenterUpdated(center, account) },
                    { view?.onReadStateError(it) }
                )
        )
    }
}
