/*
 * Describes a background request that sends a reaction to a feed event. The event id and the
 * reaction's string form go into input data, and ReactionFeedEventWorker rebuilds them with the
 * companion extractors. The request needs a connected network and retries with exponential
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
import com.welleno.android.core.data.model.entity.feed.ReactionType
import jobs.DataBuilderHolder
import jobs.PeriodicJob
import java.util.concurrent.TimeUnit

class ReactionFeedEventJob(eventId: String, reactionType: ReactionType?) : PeriodicJob {

  companion object {
    fun extractEventId(inputData: Data) = inputData.getString("event_id")
    /**
     * Rebuilds the reaction from the toString form written below, so ReactionType.fromString must
     * accept whatever toString produces. A null reaction is stored as a null string and reaches
     * fromString as null.
     */
    fun extractReactionType(inputData: Data) = ReactionType.fromString(inputData.getString("reaction_type"))
  }

  private val inputData: Data = DataBuilderHolder
          .builder()
          .putString("event_id", eventId)
          .putString("reaction_type", reactionType?.toString())
          .build()

  /**
   * The tag depends only on the event id, so when the request is enqueued as unique work under it,
   * REPLACE lets a newer reaction supersede a pending one. For example, two quick reactions to
   * event 7 leave one request, for the last reaction.
   */
  override val tag: String = "REACTION_FEED_EVENT_${eventId}"

  override val existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

  override val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<ReactionFeedEventWorker>()
          .addTag(tag)
          .setInputData(inputData)
          .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
          .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
          .build()

}
