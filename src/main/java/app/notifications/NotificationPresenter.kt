/*
 * Supplies the data behind the notification list. Every refresh event is answered with the data
 * manager's notification sync flow. The shared NotificationCenterPresenter logic relies on this
 * class's disposable slots, initial sync state, update relay and placeholder item. showItems and
 * setCenterState only record the latest list and tab type. onCleared disposes the refresh, events
 * and load subscriptions before the base class cleans up.
 */
package app.notifications

import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.managers.NotificationCentreManager.NotificationCentreSyncHelper.createSyncFlow as syncNotifications
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import javax.inject.Inject
import notifications.NotificationCenterPresenter
import notifications.NotificationView as NotificationListEntry
import notifications2.NotificationCenter as NotificationTabType
import relay.RelaySubject
import admin.AdminChangeEvent as NotificationLoadRequest
import resources.R

class NotificationPresenter @Inject constructor(
    override val dataManager: DataManager
) : BasePresenter<NotificationListEntry>(), NotificationCenterPresenter<NotificationListEntry> {

    override val disposables: CompositeDisposable = CompositeDisposable()
    /**
     * Backs both the disposable getter and setDisposable, so the refresh helper can replace its
     * subscription and later dispose it.
     */
    private var refreshDisposable: Disposable? = null
    override val disposable: Disposable? get() = refreshDisposable
    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }
    override var loadDisposable: Disposable? = null
    override var eventsDisposable: Disposable? = null
    override var fetchDisposable: Disposable? = null

    private var notifications: List<NotificationItem>? = null
    private var source: NotificationTabType? = null

    /**
     * Each new presenter instance starts as NotStarted.
     */
    override var initialSyncState: InitialSyncState = InitialSyncState.NotStarted

    override var updateRelay: RelaySubject<NotificationLoadRequest>? = RelaySubject.create()

    /**
     * An EmptyItem carrying the empty-list text and image.
     */
    override val placeholderItem: NotificationItem = NotificationItem.EmptyItem(
        titleRes = R.string.notifications_empty,
        imageRes = R.drawable.ic_notifications_empty
    )

    override fun setCenterState(source: NotificationTabType) {
        this.source = source
    }

    override fun showItems(notifications: List<NotificationItem>) {
        this.notifications = notifications
    }

    /**
     * The event is ignored, so every refresh, whatever its payload, starts the same full
     * notification sync.
     */
    override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
        return dataManager.syncNotifications()
    }

    override fun onCleared() {
        // with brings the helper object's disposeRefresh into scope, so it can act on this
        // presenter's refresh disposable.
        with(RefreshPresenter.RefreshPresenterHelpers) { disposeRefresh() }
        eventsDisposable?.dispose()
        loadDisposable?.dispose()
        super.onCleared()
    }
}
