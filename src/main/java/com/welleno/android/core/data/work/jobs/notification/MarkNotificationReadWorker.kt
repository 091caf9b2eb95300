/*
 * Sends one notification's read mark. It takes the id from the input data and puts it, with the
 * current time, into a notification centre update, and toResult turns the request's outcome into
 * the work result. Skipped work ends as success without any request.
 */
package com.welleno.android.core.data.work.jobs.notification

import android.content.Context

import app.util.toIsoString

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.welleno.android.core.data.model.remote.notification.NotificationCentreUpdateResource

import io.reactivex.Single

import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper

import org.joda.time.DateTime

/** Sends the read mark queued by [MarkNotificationReadJob]. */
class MarkNotificationReadWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = MarkNotificationReadWorker::class.java.simpleName

    private val apiProvider = ApiProvider(applicationContext)

    /**
     * The read time sent is taken when each attempt runs, not when the job was queued.
     */
    override fun createWork(): Single<Result> {
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }

        // Input without a notification id has nothing to mark and ends the work.
        return MarkNotificationReadJob.getNotificationId(inputData)?.let { id ->
            val update = NotificationCentreUpdateResource(DateTime.now().toIsoString(), listOf(id))
            toResult(apiProvider.api.getAuthenticatedService().putNotificationCentre(update))
        } ?: Single.just(Result.success())
    }
}
