/*
 * Builds a background request that reports a batch of seen feed items and needs a connected
 * network. The whole list is serialized to one JSON string in the input data, and
 * FeedAnalyticsWorker parses it back with extractEventList. Failed runs retry with exponential
 * backoff.
 */
package com.welleno.android.core.data.work.jobs.feed

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.remote.feed.FeedSeen
import jobs.DataBuilderHolder
import jobs.PeriodicJob
import java.util.concurrent.TimeUnit

class FeedAnalyticsJob(events: List<FeedSeen>) : PeriodicJob {

  companion object {
    /**
     * Kotson's reified fromJson keeps the List<FeedSeen> element type for Gson; the result is null
     * when the key is absent.
     */
    fun extractEventList(inputData: Data) = inputData.getString("event_ids")?.let {
      GsonProvider.gson.fromJson<List<FeedSeen>>(it)
    }
  }

  private val inputData: Data = DataBuilderHolder
          .builder()
          .putString("event_ids", GsonProvider.gson.toJson(events))
          .build()

  /**
   * Equal lists have equal hash codes, so resubmitting the same batch yields the same tag.
   */
  override val tag: String = "FEED_ANALYTICS_${events.hashCode()}"

  override val existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

  override val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<FeedAnalyticsWorker>()
          .addTag(tag)
          .setInputData(inputData)
          .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
          .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
          .build()

}
