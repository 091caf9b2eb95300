/*
 * Supplies the default wiring for a notification list screen. Adapter clicks and load-more binds
 * flow out as read calls and SyncEvent values, the presenter's sync and load pipelines are
 * started, and rendered rows come back through showItems. ListViewHelpers holds the logic and
 * takes the view as thisRef. disposeAll clears the adapter subscriptions that initialiseUserList
 * adds.
 */
package notifications

import admin.SyncEvent
import component.DataComponent
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.deeplink.DeepLinkHandler
import com.welleno.android.core.data.managers.ContextHolder
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.CompositeDisposable

interface NotificationListView<V : NotificationView> : NotificationView, ContextHolder, DataComponent {

    val connectionPresenter: NotificationCenterPresenter<V>
    val adapter: NotificationListAdapter
    val disposables: CompositeDisposable
    val recyclerView: RecyclerView
    /**
     * Shared by the initial sync and load-more requests, and read by the presenter's sync
     * pipeline. As a PublishRelay, it only delivers to current subscribers.
     */
    val actionRelay: com.jakewharton.rxrelay2.PublishRelay<SyncEvent>
    val actionHandler: DeepLinkHandler

    fun initialiseAdapter()

    fun bindAdapter()

    fun initialiseUserList(shouldLoad: Boolean = true) {
        ListViewHelpers.initialiseView(this, shouldLoad)
    }

    override fun disposeAll() {
        ListViewHelpers.disposeAll(this)
    }

    override fun clearAdapter() {
        ListViewHelpers.clearAdapter(this)
    }

    override fun setupLayoutManager() {
        ListViewHelpers.setupLayoutManager(this)
    }

    override fun showItems(items: List<NotificationItem>?) {
        ListViewHelpers.bindItems(this, items)
    }

    override fun showError(e: Throwable) {
        ListViewHelpers.onLoadError(this, e)
    }

    object ListViewHelpers {

        fun <V : NotificationView> initialiseView(thisRef: NotificationListView<V>, shouldLoad: Boolean) {
            // The adapter streams are subscribed before the adapter is attached to the
            // RecyclerView, so the first load-more bind is not missed.
            subscribeLoadMore(thisRef)
            subscribeNotificationClicks(thisRef)

            thisRef.bindAdapter()
            thisRef.recyclerView.adapter = thisRef.adapter
            thisRef.initialiseAdapter()
            // The sync pipeline subscribes to actionRelay here, before the first Sync is accepted
            // below; a Sync accepted earlier would reach no subscriber and be lost. BUFFER queues
            // relay values while the pipeline lags.
            thisRef.connectionPresenter.bindEvents(thisRef.actionRelay.toFlowable(BackpressureStrategy.BUFFER))
            thisRef.connectionPresenter.loadInitial()
            // With shouldLoad false, no initial sync runs, so the rows come only from
            // loadInitial's centre read and load.
            if (shouldLoad) {
                thisRef.actionRelay.accept(SyncEvent.Sync)
            }
        }

        fun <V : NotificationView> setupLayoutManager(thisRef: NotificationListView<V>) {
            thisRef.recyclerView.layoutManager = NonPredictiveAnimationLinearLayoutManager(thisRef.context)
        }

        private fun <V : NotificationView> subscribeLoadMore(thisRef: NotificationListView<V>) {
            thisRef.disposables.add(
                    thisRef.adapter
                            .loadMoreSignal()
                            .subscribe {
                                onLoadMoreRequested(thisRef, it)
                            }
            )
        }

        private fun <V : NotificationView> subscribeNotificationClicks(thisRef: NotificationListView<V>) {
            thisRef.disposables.add(
                    thisRef.adapter
                            .notificationSubject
                            .subscribe {
                                onNotificationClicked(thisRef, it)
                            }
            )
        }

        fun <V : NotificationView> bindItems(thisRef: NotificationListView<V>, items: List<NotificationItem>?) {
            // A null list is ignored, so the adapter keeps the rows it already shows.
            if (items != null) {
                thisRef.adapter.update(items)
            }
        }

        fun <V : NotificationView> onLoadError(thisRef: NotificationListView<V>, e: Throwable?) {
            // Load errors are only logged, and the rows already shown stay in place.
            timber.log.Timber.Forest.e(e, "Error loading notifications.")
        }

        fun <V : NotificationView> disposeAll(thisRef: NotificationListView<V>) {
            // clear disposes the adapter subscriptions but leaves the composite usable, so a later
            // initialiseUserList can add new ones.
            thisRef.disposables.clear()
            thisRef.recyclerView.adapter = null
        }

        private fun <V : NotificationView> onLoadMoreRequested(thisRef: NotificationListView<V>, index: Int) {
            // Each bind of the load-more row sends a full Sync through the same relay and pipeline
            // as the initial sync.
            thisRef.actionRelay.accept(SyncEvent.Sync)
        }

        private fun <V : NotificationView> onNotificationClicked(thisRef: NotificationListView<V>, notification: NotificationItem.Notification) {
            // The client action runs first, then the read mark goes through the presenter.
            thisRef.actionHandler.processClientAction(notification.clientAction)

            thisRef.connectionPresenter.onNotificationRead(notification.id)
        }

        fun <V : NotificationView> clearAdapter(thisRef: NotificationListView<V>) {
            // No extra delegates are passed, so only the built-in delegates are added.
            thisRef.adapter.setupDelegates()
        }
    }
}
