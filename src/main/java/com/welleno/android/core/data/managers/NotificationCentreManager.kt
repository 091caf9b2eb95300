/*
 * Syncs the notification centre with the remote service and offers local reads plus mark-read and
 * clear-all actions. createSyncFlow defers beginSync and syncNotificationCentre until
 * subscription. Event pages arrive through syncPaginatedResponse under "notifications_id" and are
 * requested by a page token, which is the last event's position date. While more pages remain, a
 * loading placeholder row sits at that date; the final page deletes it. Read and clear actions
 * update the database first, then send the update, and record an analytics event only when a
 * response arrives.
 */
package com.welleno.android.core.data.managers

import analytics.TrackingHost
import analytics.events.NotificationCentreClearAllEvent
import analytics.events.NotificationCentreReadEvent
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.notification.NotificationCenterResource
import com.welleno.android.core.data.model.remote.notification.NotificationCentreUpdateResource
import com.welleno.android.core.data.model.remote.notification.NotificationEventResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.notification.NotificationItem
import app.util.toIsoString
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import notifications2.NotificationCenter
import notifications2.NotificationEvent
import org.joda.time.DateTime
import app.pagination.Pagination

interface NotificationCentreManager : DaoProvider, PaginatedSyncManager, TrackingHost, ServiceProvider {

    fun syncNotificationCentre(): Flowable<SyncResponse>

    fun beginSync()

    object NotificationCentreSyncHelper {

        @JvmStatic
        fun NotificationCentreManager.createSyncFlow(): Flowable<SyncResponse> = Flowable.defer {
            performSync()
        }.subscribeOn(Schedulers.io())

        private fun NotificationCentreManager.performSync(): Flowable<SyncResponse> {
            beginSync()
            return syncNotificationCentre()
        }

        @JvmStatic
        fun NotificationCentreManager.saveNotificationCentre(notificationCenterResource: NotificationCenterResource?) {
            // A null resource is ignored and nothing is written.
            notificationCenterResource?.let { notificationCenterDao.insert(NotificationCenter.fromResource(it)) }
        }

        @JvmStatic
        fun NotificationCentreManager.onPageResult(): Flowable<SyncResponse> = syncPaginatedResponse(
            "notifications_id",
            { fetchEventsPage(it) },
            { pagination, response -> onPageResultInternal(pagination, response) }
        ).subscribeOn(Schedulers.io())

        private fun NotificationCentreManager.onPageResultInternal(
            pagination: Pagination,
            apiResource: ApiResource<*>
        ) = handleEventsPage(
            pagination = pagination,
            resource = apiResource as ApiResource<List<NotificationEventResource>>,
            firstSync = pagination.pageToken == null
        )

        private fun NotificationCentreManager.handleEventsPage(
            pagination: Pagination,
            resource: ApiResource<List<NotificationEventResource>>,
            firstSync: Boolean
        ): Flowable<SyncResponse> {
            // An empty page gives a null lastEvent and so a null lastEventDate.
            val lastEvent = resource.data.lastOrNull()
            val lastEventDate = lastEvent?.positionDate?.valueOrNull()
            // While more pages remain, a loading placeholder is kept after the last event
            val events = if (resource.meta.hasMore) {
                NotificationEvent.fromEvents(resource.data).plus(
                    NotificationEvent.loadingPlaceholder(
                        DateTimeConverter.fromTimestamp(lastEventDate)!!
                    )
                )
            } else {
                notificationDao.delete("LOADING_ID")
                NotificationEvent.fromEvents(resource.data)
            }

            // The pagination update, dirty delete and insert run in one runInTransaction block.
            runInTransaction {
                updateEventsPagination(pagination, resource, lastEventDate)
                // Dirty rows are cleared only on the first page, so later pages add to the rows
                // earlier pages wrote.
                if (firstSync) notificationDao.deleteDirty()
                notificationDao.insert(events)
            }

            return Flowable.just(SyncResponse.Success)
        }

        private fun NotificationCentreManager.updateEventsPagination(
            pagination: Pagination,
            resource: ApiResource<List<NotificationEventResource>>,
            pageToken: String?
        ) {
            // The token is the last event's date. A final page with no events stores null, and the
            // next page handled then counts as a first sync.
            pagination.pageToken = pageToken
            pagination.hasMore = resource.meta.hasMore
            savePagination(pagination)
        }

        private fun NotificationCentreManager.fetchEventsPage(pagination: Pagination) =
            authenticatedService.getNotificationCentreEvents(pagination.pageToken)

        @JvmStatic
        fun NotificationCentreManager.observeNotificationCentre(): Flowable<NotificationCenter> =
            notificationCenterDao.getNotificationCenter().subscribeOn(Schedulers.io())

        @JvmStatic
        fun NotificationCentreManager.observeNotifications(): Flowable<List<NotificationItem.Notification>> =
            notificationDao.getNotifications()
                .distinctUntilChanged()
                .map { NotificationItem.Notification.from(it) }
                .subscribeOn(Schedulers.io())

        @JvmStatic
        fun NotificationCentreManager.markNotificationRead(id: String): Observable<ApiResource<Any>> =
            Observable.defer { markReadRemotely(id) }
                .subscribeOn(Schedulers.io())

        private fun NotificationCentreManager.markReadRemotely(id: String) =
            DateTime.now().toIsoString().run {
                notificationDao.markRead(id, this)
                authenticatedService.putNotificationCentre(
                    NotificationCentreUpdateResource(this, listOf(id))
                ).map { onReadSynced(id, it) }
            }

        @JvmStatic
        fun NotificationCentreManager.markNotificationsDirty() {
            notificationDao.markDirty()
            paginationDao.markTableDirty("notifications_id")
        }

        @JvmStatic
        fun NotificationCentreManager.pushNotificationCentreUpdate(time: DateTime): Observable<ApiResource<Any>> =
            Observable.defer { pushUpdateRemotely(time) }
                .subscribeOn(Schedulers.io())

        private fun NotificationCentreManager.pushUpdateRemotely(time: DateTime) =
            time.toIsoString().let { clearedAtIso ->
                runInTransaction {
                    notificationCenterDao.insert(NotificationCenter(unread = false))
                    notificationDao.markRead(clearedAtIso)
                }
                authenticatedService.putNotificationCentre(
                    NotificationCentreUpdateResource(clearedAtIso)
                ).map { onUpdatePushed(it) }
            }

        // Passes the response through unchanged so the tracking call can run inside map.
        private fun NotificationCentreManager.onReadSynced(id: String, resource: ApiResource<Any>): ApiResource<Any> {
            trackEvent(NotificationCentreReadEvent(id))
            return resource
        }

        private fun NotificationCentreManager.onUpdatePushed(resource: ApiResource<Any>): ApiResource<Any> {
            trackEvent(NotificationCentreClearAllEvent.INSTANCE)
            return resource
        }
    }
}
