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
 * Sends a conversation read update that failed to reach the backend. The read time is the one
 * taken when the conversation was read, so a late retry does not move it forward.
 */
class MarkConversationReadJob(
    conversationId: String,
    readAt: String?,
) : PeriodicJob {
    private val inputData = DataBuilderHolder.builder()
        .putString(KEY_CONVERSATION_ID, conversationId)
        .putString(KEY_READ_AT, readAt)
        .build()

    /** One job per conversation: a newer read update replaces a pending one. */
    override val tag = "MARK_CONVERSATION_READ_${conversationId}"
    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE

    override val workRequest = OneTimeWorkRequest.Builder(MarkConversationReadWorker::class.java)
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
        private const val KEY_READ_AT = "read_at"

        fun getConversationId(data: Data): String? = data.getString(KEY_CONVERSATION_ID)

        fun getReadAt(data: Data): String? = data.getString(KEY_READ_AT)
    }
}
