/*
 * Drives a notification list screen through two RxJava pipelines: a sync pipeline that turns
 * SyncEvent values into data manager sync calls, and a load pipeline that turns AdminChangeEvent
 * values into UiModel results for the view. loadInitial reads the notification centre once, passes
 * it to setCenterState and then starts the load pipeline, which also listens on updateRelay. The
 * first successful sync after initialSyncState leaves NotStarted pushes a Change into that relay,
 * so the list reloads when the initial sync lands. State lives in implementer properties, and
 * every default method routes into PresenterHelpers with the presenter passed as thisRef.
 */
package notifications

import admin.AdminChangeEvent
import admin.SyncEvent
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.managers.NotificationCentreManager.NotificationCentreSyncHelper.createSyncFlow as syncNotifications
import com.welleno.android.core.data.managers.NotificationCentreManager.NotificationCentreSyncHelper.observeNotificationCentre as getNotificationCenter
import com.welleno.android.core.data.managers.NotificationCentreManager.NotificationCentreSyncHelper.observeNotifications as getNotifications
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import notifications2.NotificationCenter
import org.reactivestreams.Publisher
import app.refresh.RefreshPresenter
import app.ui.state.UiModel

interface NotificationCenterPresenter<V : NotificationView>: RefreshPresenter<V, String>, NotificationReadContract<V> {

    /**
     * Each disposable holds one pipeline's subscription, and the helper that starts that pipeline
     * disposes the old value first, so a repeated call replaces the subscription instead of adding
     * one. initialSyncState only moves forward: NotStarted to InProgress in syncEvent, then
     * InProgress to Complete in syncSuccessResult.
     */
    var fetchDisposable : Disposable?
    var eventsDisposable: Disposable?
    var loadDisposable: Disposable?
    var initialSyncState: InitialSyncState
    /**
     * Null until onReadEvents runs; each onReadEvents call swaps in a fresh relay merged into the
     * new load stream, and the old stream's subscription is disposed.
     */
    var updateRelay: com.jakewharton.rxrelay2.PublishRelay<AdminChangeEvent>?

    val placeholderItem: NotificationItem?
    val resultConsumer: Consumer<UiModel<List<NotificationItem>>>
        get() = PresenterHelpers.resultConsumer(this)

    fun bindEvents(events: Flowable<SyncEvent>) {
        PresenterHelpers.syncNotifications(this, events)
    }

    /**
     * Reads the notification centre once and, when it arrives, starts the load pipeline with a
     * single Change event.
     */
    fun loadInitial() {
        PresenterHelpers.subscribeToCenter(this)
    }

    fun fetchSync(event: SyncEvent): Flowable<SyncResponse> =
            PresenterHelpers.fetchSyncResponse(this, event)

    fun getNotifications(event: AdminChangeEvent): Flowable<List<NotificationItem.Notification>> =
            PresenterHelpers.fetchNotifications(this, event)

    fun setCenterState(center: NotificationCenter)

    fun emitEvents(events: Flowable<AdminChangeEvent>) {
        PresenterHelpers.onReadEvents(this, events)
    }

    /**
     * Besides returning the model, appendLoadMore also calls the presenter's showItems with the
     * final rows.
     */
    fun transformResult(model: UiModel<out List<NotificationItem>>): UiModel<List<NotificationItem>> =
            PresenterHelpers.appendLoadMore(this, model)

    fun showItems(items: List<NotificationItem>)

    object PresenterHelpers {

        // The sync call comes only from dataManager; switchMap in syncTransformer subscribes to it
        // afresh for each SyncEvent.
        fun <V : NotificationView> fetchSyncResponse(
                thisRef: NotificationCenterPresenter<V>,
                event: SyncEvent): Flowable<SyncResponse> = thisRef.dataManager.syncNotifications()

        fun <V : NotificationView> fetchNotifications(
                thisRef: NotificationCenterPresenter<V>,
                event: AdminChangeEvent): Flowable<List<NotificationItem.Notification>> = thisRef.dataManager.getNotifications()

        fun <V : NotificationView> loadTransformer(thisRef: NotificationCenterPresenter<V>) = FlowableTransformer<AdminChangeEvent, UiModel<List<NotificationItem>>> {
            loadNotifications(thisRef, it)
        }

        fun <V : NotificationView> loadNotificationsStream(
                thisRef: NotificationCenterPresenter<V>,
                events: Flowable<AdminChangeEvent>): Flowable<UiModel<List<NotificationItem>>> = events
                .compose(loadTransformer(thisRef))

        // switchMap cancels an unfinished fetch when a newer event arrives, so only the latest
        // event's results are delivered, on the Android main thread. Each inner flow emits loading
        // first, then a success model from transformResult, or an error model in place of the
        // failure, so a failed fetch never ends the outer stream. Example: Change, then another
        // Change mid-fetch, yields loading, loading, then the second fetch's success.
        fun <V : NotificationView> loadNotifications(
                thisRef: NotificationCenterPresenter<V>,
                events: Flowable<AdminChangeEvent>): Flowable<UiModel<List<NotificationItem>>> = events
                .switchMap { event ->
                    thisRef.getNotifications(event)
                            .map<UiModel<List<NotificationItem>>> {
                                thisRef.transformResult(UiModel.success(it))
                            }
                            .onErrorReturn {
                                UiModel.error(it)
                            }
                            .startWith(UiModel.loading())
                }
                .observeOn(AndroidSchedulers.mainThread())

        fun <V : NotificationView> syncNotificationsStream(
                thisRef: NotificationCenterPresenter<V>,
                events: Flowable<SyncEvent>): Flowable<UiModel<Any>> = events
                .compose(syncTransformer(thisRef))

        // Same shape as the load pipeline: a new SyncEvent drops any sync still running, and
        // results are observed on the main thread.
        fun <V : NotificationView> syncTransformer(
                thisRef: NotificationCenterPresenter<V>) = FlowableTransformer<SyncEvent, UiModel<Any>> { events ->
            events
                    .switchMap { syncEvent(thisRef, it) }
                    .observeOn(AndroidSchedulers.mainThread())
        }

        fun <V : NotificationView> resultConsumer(
                thisRef: NotificationCenterPresenter<V>): Consumer<UiModel<List<NotificationItem>>> = Consumer { renderResult(thisRef, it) }

        fun <V : NotificationView> renderResult(
                thisRef: NotificationCenterPresenter<V>,
                model: UiModel<*>) {
            // A model that is neither successful nor carries an error is dropped here without
            // reaching the view.
            if (model.isSuccessful()) {
                // The cast allows a null list, which NotificationListView's bindItems ignores.
                thisRef.view?.showItems(model.items as List<NotificationItem>?)
            } else if (model.error != null) {
                //Error is only generated by loadNotifications -> onErrorReturn
                thisRef.view?.showError(model.error)
            }
        }

        fun <V : NotificationView> subscribeToCenter(
                thisRef: NotificationCenterPresenter<V>) {
            // Disposing first means a repeated loadInitial drops any centre read still pending.
            thisRef.fetchDisposable?.dispose()
            // take(1) completes after the first centre value, so later centre changes do not run
            // onCenterLoaded again. observeOn(io) moves onCenterLoaded off the main thread. A
            // failed read is only logged, and then the load pipeline is not started.
            thisRef.fetchDisposable = thisRef.dataManager.getNotificationCenter()
                    .take(1L)
                    .observeOn(Schedulers.io())
                    .subscribeBy(
                            onNext = { center ->
                                PresenterHelpers.onCenterLoaded(thisRef, center)
                            },
                            onError = {
                                timber.log.Timber.Forest.e(it, "Error fetching notification center")
                            }
                    )
        }

        fun <V : NotificationView> onCenterLoaded(
                thisRef: NotificationCenterPresenter<V>,
                center: NotificationCenter) {
            // The centre state is set before emitEvents starts the load pipeline, whose single
            // Change event triggers the first fetch.
            thisRef.setCenterState(center)
            thisRef.emitEvents(Flowable.just(AdminChangeEvent.Change))
        }

        fun <V : NotificationView> onReadEvents(
                thisRef: NotificationCenterPresenter<V>,
                events: Flowable<AdminChangeEvent>) {
            // When detached, the old subscription and relay are left untouched and nothing new is
            // started.
            if (!thisRef.isAttached) {
                return
            }

            thisRef.loadDisposable?.dispose()

            thisRef.updateRelay = com.jakewharton.rxrelay2.PublishRelay.create()
            // The merged stream carries the caller's events plus any Change pushed later by
            // syncSuccessResult. LATEST keeps only the newest relay value when downstream falls
            // behind.
            val mergedEvents = events.mergeWith(thisRef.updateRelay?.toFlowable(BackpressureStrategy.LATEST))

            thisRef.loadDisposable = loadNotificationsStream(thisRef, mergedEvents).subscribe(thisRef.resultConsumer)
        }

        // Example: with no items and a placeholder, the result is [placeholder]. With [n1, n2,
        // n(LOADING_ID)], the result is [n1, n2, LoadMoreItem]. With no items and a null
        // placeholder, the result is empty.
        fun <V : NotificationView> appendLoadMore(
                thisRef: NotificationCenterPresenter<V>,
                model: UiModel<out List<NotificationItem>>): UiModel<List<NotificationItem>> {

            // Works on a copy, so the incoming model's list is never modified; null items count as
            // an empty list.
            val notificationItems: MutableList<NotificationItem> = (model.items
                    ?: ArrayList()).toMutableList()

            // The placeholder is only added to an empty list; with a null placeholderItem the list
            // stays empty.
            if (notificationItems.isEmpty()) {
                thisRef.placeholderItem?.let {
                    notificationItems.add(it)
                }
            }

            //Replace loading item with loading more
            val lastItem = notificationItems.lastOrNull()
            // Only the last row is checked. A LoadMoreItem put here is what the adapter's
            // loadMoreSignal reports when it is bound, and the list view turns that into a new
            // Sync request.
            if (lastItem is NotificationItem.Notification && lastItem.id == "LOADING_ID") {
                notificationItems.removeAt(notificationItems.size - 1)
                notificationItems.add(NotificationItem.LoadMoreItem())
            }

            // The presenter receives these rows before resultConsumer passes the returned model to
            // the view.
            thisRef.showItems(notificationItems)
            return UiModel.success(notificationItems)
        }

        fun syncEvent(thisRef: NotificationCenterPresenter<*>, event: SyncEvent): Publisher<UiModel<Any>> {
            // Only NotStarted moves to InProgress, so later syncs leave an InProgress or Complete
            // state as it is.
            if (thisRef.initialSyncState == InitialSyncState.NotStarted) {
                thisRef.initialSyncState = InitialSyncState.InProgress
            }
            // Failures become an error model so the switchMap stream in syncTransformer keeps
            // running after a failed sync.
            return thisRef.fetchSync(event)
                    .map<UiModel<Any>> {
                        syncSuccessResult(thisRef, it)
                    }
                    .onErrorReturn {
                        syncErrorResult(it)
                    }
        }

        fun syncErrorResult(it: Throwable) = UiModel.error<Any>(it)

        fun syncSuccessResult(thisRef: NotificationCenterPresenter<*>, it: SyncResponse): UiModel<Any> {
            // Only the first success after the state became InProgress pushes a reload; later
            // successful syncs just return an empty success. If updateRelay is still null at that
            // point, the state still becomes Complete and no Change is sent.
            if (thisRef.initialSyncState == InitialSyncState.InProgress) {
                //Set sync complete and emit on update subject
                thisRef.initialSyncState = InitialSyncState.Complete
                thisRef.updateRelay?.accept(AdminChangeEvent.Change)
            }
            return UiModel.emptySuccess()
        }

        fun <V : NotificationView> syncNotifications(
                thisRef: NotificationCenterPresenter<V>,
                events: Flowable<SyncEvent>) {

            // A detached presenter does not subscribe, so SyncEvents the view sends afterwards
            // reach no pipeline.
            if (!thisRef.isAttached) {
                return
            }

            thisRef.eventsDisposable?.dispose()
            // The subscriber only logs. Errors arrive here as models with an error set, because
            // syncEvent maps failures with onErrorReturn.
            thisRef.eventsDisposable = syncNotificationsStream(thisRef, events)
                    .subscribe(Consumer {
                        if (it.error != null) {
                            timber.log.Timber.Forest.e(it.error, "Error syncing notifications")
                        } else {
                            timber.log.Timber.Forest.d("Synced notifications")
                        }
                    })
        }
    }
}
