/*
 * Sends the reaction stored by ReactionFeedEventJob for one feed event without cache and maps the
 * call's outcome to a WorkManager result, after the shared skip check.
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

class ReactionFeedEventWorker(appContext: Context, params: WorkerParameters) :
        RxWorker(appContext, params),
        WorkResultHelper,
        WorkSkipHelper {

  private val className = ReactionFeedEventWorker::class.java.simpleName

  private val api = ApiProvider(applicationContext)

  override val tag: String
    get() = className

  override fun createWork(): Single<Result> {
    if (shouldSkip(inputData)) {
      return Single.just(Result.success())
    }

    val eventId = ReactionFeedEventJob.extractEventId(inputData)
    val reactionType = ReactionFeedEventJob.extractReactionType(inputData)

    if (eventId != null) {
      // The reaction is passed on exactly as extractReactionType returned it, including a null
      // value.
      return api.withoutCache().reactToFeedEvent(eventId, reactionType, false).toResult()
    } else {
      // An absent event id finishes as success, so the request is dropped instead of retried.
      return Single.just(Result.success())
    }
  }

  override fun onStopped() {
    Logger.d("Did stop working")
  }

}
