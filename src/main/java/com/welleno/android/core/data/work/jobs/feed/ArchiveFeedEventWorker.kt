/*
 * Runs the archive job in the background. After the shared skip check, it reads the event id and
 * flag written by ArchiveFeedEventJob and calls the archive or unarchive endpoint without cache.
 * toResult then maps the call's outcome to a WorkManager result.
 */
package com.welleno.android.core.data.work.jobs.feed

import logging.Logger
import android.content.Context
import androidx.work.RxWorker
import androidx.work.WorkerParameters
import io.reactivex.Single
import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.toResult
import jobs.WorkSkipHelper

class ArchiveFeedEventWorker(appContext: Context, params: WorkerParameters) :
        RxWorker(appContext, params),
        WorkResultHelper,
        WorkSkipHelper {

  private val className = ArchiveFeedEventWorker::class.java.simpleName

  private val api = ApiProvider(applicationContext)

  override val tag: String
    get() = className

  override fun createWork(): Single<Result> {
    // Skipped work reports success, so WorkManager does not schedule a retry for it.
    if (shouldSkip(inputData)) {
      return Single.just(Result.success())
    }

    val eventId = ArchiveFeedEventJob.extractEventId(inputData)
    val isArchive = ArchiveFeedEventJob.extractIsArchive(inputData)

    if (eventId != null) {
      if (isArchive) {
        // The flag picks the endpoint: true archives and false unarchives the same event id.
        return api.withoutCache().archiveFeedEvent(eventId, false).toResult()
      } else {
        return api.withoutCache().unarchiveFeedEvent(eventId, false).toResult()
      }
    } else {
      // Without an event id there is nothing to send, so the work ends as success rather than as a
      // failure or a retry.
      return Single.just(Result.success())
    }
  }

  override fun onStopped() {
    Logger.d("Did stop working")
  }

}
