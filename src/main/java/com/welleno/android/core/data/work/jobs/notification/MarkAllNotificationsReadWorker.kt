/*
 * Runs the queued "mark all read": it reads the stored time from the input data and sends it to
 * the notification centre endpoint, and toResult turns the call's outcome into the work result.
 * Work that shouldSkip rejects ends as success without any request.
 */
package com.welleno.android.core.data.work.jobs.notification

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.welleno.android.core.data.model.remote.notification.NotificationCentreUpdateResource

import io.reactivex.Single

import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper

/** Sends the "mark all read" queued by [MarkAllNotificationsReadJob]. */
class MarkAllNotificationsReadWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = MarkAllNotificationsReadWorker::class.java.simpleName

    private val apiProvider = ApiProvider(applicationContext)

    override fun createWork(): Single<Result> {
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }

        // Input without a time also ends as success, so WorkManager does not retry work that has
        // nothing to send.
        return MarkAllNotificationsReadJob.getReadAt(inputData)?.let { readAt ->
            toResult(apiProvider.api.getAuthenticatedService().putNotificationCentre(NotificationCentreUpdateResource(readAt)))
        } ?: Single.just(Result.success())
    }
}
