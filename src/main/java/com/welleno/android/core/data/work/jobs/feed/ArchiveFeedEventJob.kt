/*
 * Describes one background request that archives or unarchives a feed event: the constructor packs
 * the event id and the flag into WorkManager input data, and ArchiveFeedEventWorker reads them
 * back through the companion extractors. The request runs only with a connected network and
 * retries with exponential backoff.
 */
package com.welleno.android.core.data.work.jobs.feed

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OneTimeWorkRequestBuilder
import jobs.DataBuilderHolder
import jobs.PeriodicJob
import java.util.concurrent.TimeUnit

class ArchiveFeedEventJob(eventId: String, isArchive: Boolean) : PeriodicJob {

  companion object {
    /**
     * The key here must match the one written into inputData below; a missing id comes back as
     * null.
     */
    fun extractEventId(inputData: Data) = inputData.getString("event_id")

    /**
     * Defaults to false, so input without the flag is treated as an unarchive.
     */
    fun extractIsArchive(inputData: Data) = inputData.getBoolean("is_archive", false)
  }

  private val inputData: Data = DataBuilderHolder
          .builder()
          .putString("event_id", eventId)
          .putBoolean("is_archive", isArchive)
          .build()

  /**
   * The tag depends only on the event id, e.g. event "42" gives ARCHIVE_CONVERSATION_42, so an
   * archive and a later unarchive of the same event share it.
   */
  override val tag: String = "ARCHIVE_CONVERSATION_${eventId}"

  /**
   * When the request is enqueued as unique work under this tag, REPLACE cancels a still pending
   * request and keeps the newer toggle.
   */
  override val existingWorkPolicy: ExistingWorkPolicy = ExistingWorkPolicy.REPLACE

  override val workRequest: OneTimeWorkRequest = OneTimeWorkRequestBuilder<ArchiveFeedEventWorker>()
          .addTag(tag)
          .setInputData(inputData)
          .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
          .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
          .build()

}
