/*
 * Holds the input of a queued message send and builds a one-time request for SendMessageWorker
 * from it. create writes the conversation id, the message as Gson JSON and a flag under string
 * keys that the parse functions read back. It builds the tag with MessageKeys.buildKey from the
 * message id and a SEND_ prefix.
 */
package com.welleno.android.core.data.work.jobs.message

import androidx.work.BackoffPolicy
import androidx.work.Constraints
import androidx.work.Data
import androidx.work.ExistingWorkPolicy
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.OutOfQuotaPolicy

import com.github.salomonbrys.kotson.fromJson
import com.welleno.android.core.data.GsonProvider
import com.welleno.android.core.data.model.remote.message.NewMessage

import java.util.concurrent.TimeUnit

import jobs.DataBuilderHolder
import jobs.PeriodicJob

/**
 * Sends a message queued while offline. Use create so that the tag and keys stay in step with the
 * parse functions SendMessageWorker reads them with.
 */
class SendMessageJob(
    override val tag: String,
    private val inputData: Data,
    private val replaceExisting: Boolean,
) : PeriodicJob {
    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE
    override val workRequest = OneTimeWorkRequest.Builder(SendMessageWorker::class.java)
        .addTag(tag)
        .setInputData(inputData)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .apply {
            // When replaceExisting is true, the request is expedited, and it runs as ordinary work
            // once the app's expedited quota is used up. The work policy is REPLACE either way.
            if (replaceExisting) setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        .build()

    companion object {
        fun create(
            conversationId: String,
            message: NewMessage,
            flag: Boolean,
            replaceExisting: Boolean,
        ): SendMessageJob {
            val inputData = DataBuilderHolder.builder()
                .putString("conversation_id", conversationId)
                .putString("message", GsonProvider.gson.toJson(message))
                .putBoolean("flag", flag)
                .build()
            return SendMessageJob(MessageKeys.buildKey(message.id, "SEND_"), inputData, replaceExisting)
        }

        fun parseConversationId(data: Data): String? = data.getString("conversation_id")

        // Returns null when no message was stored; JSON that Gson cannot parse throws instead of
        // giving null.
        fun parseMessage(data: Data): NewMessage? =
            data.getString("message")?.let { GsonProvider.gson.fromJson<NewMessage>(it) }

        // A missing flag reads as false.
        fun parseFlag(data: Data): Boolean = data.getBoolean("flag", false)
    }
}
