/*
 * Stores a conversation id as work input and builds a one-time request for
 * MarkConversationUnreadWorker, which reads the id back with getConversationId. The key is private
 * to the companion, so both sides must go through it.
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
 * Sends a mark-as-unread of a conversation that failed to reach the backend.
 */
class MarkConversationUnreadJob(
    conversationId: String,
) : PeriodicJob {
    private val inputData = DataBuilderHolder.builder()
        .putString(KEY_CONVERSATION_ID, conversationId)
        .build()

    /** One job per conversation: a newer unread update replaces a pending one. */
    override val tag = "MARK_CONVERSATION_UNREAD_${conversationId}"
    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE

    /**
     * Retries wait with exponential backoff, and WorkManager raises the 1-second base to its
     * 10-second minimum. The request also waits until a network is connected.
     */
    override val workRequest = OneTimeWorkRequest.Builder(MarkConversationUnreadWorker::class.java)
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

        fun getConversationId(data: Data): String? = data.getString(KEY_CONVERSATION_ID)
    }
}
