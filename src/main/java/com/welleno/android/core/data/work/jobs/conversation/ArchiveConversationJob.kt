/*
 * Packs a conversation id and an archive flag into work input and builds a one-time request for
 * ArchiveConversationWorker, which reads them back through the companion's getters. The request
 * runs only while a network is connected and retries with exponential backoff. Its tag carries the
 * conversation id, so later jobs for the same conversation meet the REPLACE policy.
 */
package com.welleno.android.core.data.work.jobs.conversation

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest

import java.util.concurrent.TimeUnit

import jobs.DataBuilderHolder
import jobs.PeriodicJob

/**
 * Sends an archive or unarchive of a conversation that failed to reach the backend.
 */
class ArchiveConversationJob(
    conversationId: String,
    archive: Boolean,
) : PeriodicJob {
    private val inputData = DataBuilderHolder.builder()
        .putString(KEY_CONVERSATION_ID, conversationId)
        .putBoolean(KEY_ARCHIVE, archive)
        .build()

    /** One job per conversation: a newer archive update replaces a pending one. */
    override val tag = "ARCHIVE_CONVERSATION_${conversationId}"
    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE

    /**
     * WorkManager raises a backoff below its 10-second minimum, so retries wait 10 seconds and the
     * wait doubles on each later attempt.
     */
    override val workRequest = OneTimeWorkRequest.Builder(ArchiveConversationWorker::class.java)
        .addTag(tag)
        .setInputData(inputData)
        .setBackoffCriteria(
            BackoffPolicy.EXPONENTIAL,
            1,
            TimeUnit.SECONDS,
        )
        .setConstraints(
            Constraints.Builder()
                .setRequiredNetworkType(NetworkType.CONNECTED)
                .build(),
        )
        .build()

    companion object {
        private const val KEY_CONVERSATION_ID = "conversation_id"
        private const val KEY_ARCHIVE = "archive"

        fun getConversationId(data: Data): String? = data.getString(KEY_CONVERSATION_ID)

        // A missing flag reads as true, so input without it archives the conversation.
        fun isArchive(data: Data): Boolean = data.getBoolean(KEY_ARCHIVE, true)
    }
}
