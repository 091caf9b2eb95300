/*
 * Marks notifications as read through the data manager, either one by id or all at once up to a
 * timestamp. When a request fails, it schedules a background job instead. Each request runs on the
 * io scheduler, and its subscription goes into disposables, so clearing that composite cancels
 * requests still in flight. On failure, doOnError queues the retry job first, and then the
 * subscriber logs the error.
 */
package notifications

import app.ui.base.BasePresenter2
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.managers.NotificationCentreManager.NotificationCentreSyncHelper.markNotificationRead
import com.welleno.android.core.data.managers.NotificationCentreManager.NotificationCentreSyncHelper.pushNotificationCentreUpdate as markAllNotificationsRead
import com.welleno.android.core.data.work.jobs.notification.MarkAllNotificationsReadJob
import com.welleno.android.core.data.work.jobs.notification.MarkNotificationReadJob
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.rxkotlin.subscribeBy
import org.joda.time.DateTime

interface NotificationReadContract<V : NotificationView> : BasePresenter2<V> {

    val disposables: CompositeDisposable
    /**
     * Provides the read requests and scheduleJob, which the retry paths use.
     */
    val dataManager: DataManager

    fun onNotificationRead(id: String) {
        ReadHelpers.markNotificationRead(this, id)
    }

    fun markAllRead() {
        ReadHelpers.markAllRead(this)
    }

    object ReadHelpers {

        fun <V : NotificationView> markNotificationRead(thisRef: NotificationReadContract<V>, id: String) {
            thisRef.disposables.add(
                    thisRef.dataManager.markNotificationRead(id)
                            .subscribeOn(Schedulers.io())
                            .doOnError {
                                // doOnError runs before the subscriber's onError, so the job for
                                // this id is queued before the error is logged. The request in
                                // this stream is not retried.
                                queueReadRetry(thisRef, id, it)
                            }
                            .subscribeBy(
                                    onNext = {
                                        onReadSuccess(it)
                                    },
                                    onError = {
                                        logReadError(it)
                                    }
                            )
            )
        }

        private fun <V : NotificationView> queueReadRetry(thisRef: NotificationReadContract<V>, id: String, e: Throwable) {
            // Queues MarkNotificationReadJob for the same id that failed.
            thisRef.dataManager.scheduleJob(MarkNotificationReadJob(id))
        }

        fun logReadError(it: Throwable) {
            timber.log.Timber.Forest.e(it, "Error marking notifications read")
        }

        fun onReadSuccess(it: ApiResource<Any>) {
            timber.log.Timber.Forest.d("Notifications marked read")
        }

        fun <V : NotificationView> markAllRead(thisRef: NotificationReadContract<V>) {
            // The cutoff is taken once, before subscribing, so the request and any retry job use
            // the same time, however late the job runs.
            val mostRecentSystemDate = DateTime.now()
            thisRef.disposables.add(
                    thisRef.dataManager
                            .markAllNotificationsRead(mostRecentSystemDate)
                            .subscribeOn(Schedulers.io())
                            .doOnError {
                                // A failed mark-all queues MarkAllNotificationsReadJob with the
                                // same cutoff before the error is logged.
                                queueMarkAllRetry(thisRef, mostRecentSystemDate, it)
                            }
                            .subscribeBy(
                                    onNext = {
                                        onMarkAllSuccess(thisRef, it)
                                    },
                                    onError = {
                                        logMarkAllError(it)
                                    }
                            )
            )
        }

        private fun <V : NotificationView> queueMarkAllRetry(thisRef: NotificationReadContract<V>, mostRecentSystemDate: DateTime, e: Throwable) {
            thisRef.dataManager.scheduleJob(MarkAllNotificationsReadJob(mostRecentSystemDate))
        }

        fun logMarkAllError(it: Throwable) {
            timber.log.Timber.Forest.e(it, "Error marking notifications read")
        }

        fun <V : NotificationView> onMarkAllSuccess(thisRef: NotificationReadContract<V>, it: ApiResource<Any>) {
            // Tells the view its refresh has finished; with no view attached, only the log line
            // runs.
            thisRef.view?.refreshComplete()
            timber.log.Timber.Forest.d("Notifications marked read")
        }
    }
}
