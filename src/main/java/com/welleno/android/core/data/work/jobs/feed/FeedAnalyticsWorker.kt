/*
 * Sends the stored batch of seen feed items to the analytics endpoint without cache, after the
 * shared skip check.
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

class FeedAnalyticsWorker(appContext: Context, params: WorkerParameters) :
        RxWorker(appContext, params),
        WorkResultHelper,
        WorkSkipHelper {

  private val className = FeedAnalyticsWorker::class.java.simpleName

  private val api = ApiProvider(applicationContext)

  override val tag: String
    get() = className

  override fun createWork(): Single<Result> {
    if (shouldSkip(inputData)) {
      return Single.just(Result.success())
    }

    return FeedAnalyticsJob
            .extractEventList(inputData)
            ?.let {
              // firstOrError takes the call's first emission as the outcome and turns a completion
              // with no emission into an error, which toResult then maps.
              api.withoutCache().recordPostAnalytics(it, false).firstOrError().toResult()
            }
            ?: Single.just(Result.success())
  }

  override fun onStopped() {
    Logger.d("Did stop working")
  }

}
