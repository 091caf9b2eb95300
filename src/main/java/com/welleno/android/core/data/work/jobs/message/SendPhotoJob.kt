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
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData

import java.util.concurrent.TimeUnit

import jobs.DataBuilderHolder
import jobs.PeriodicJob

/**
 * Sends a gif message queued while offline. create stores the values in the order
 * SendGifMessageWorker passes them on: the conversation and gif ids to the request, and the
 * message id, text, gif data and the two optional ids to NewMessage.gifMessage.
 */
class SendPhotoJob(
    override val tag: String,
    private val inputData: Data,
    private val replaceExisting: Boolean,
) : PeriodicJob {
    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE
    override val workRequest = OneTimeWorkRequest.Builder(SendGifMessageWorker::class.java)
        .addTag(tag)
        .setInputData(inputData)
        .setBackoffCriteria(BackoffPolicy.EXPONENTIAL, 1, TimeUnit.SECONDS)
        .setConstraints(Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build())
        .apply {
            if (replaceExisting) setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        .build()

    companion object {
        fun create(
            conversationId: String,
            gifId: String,
            messageId: String,
            message: String,
            gifData: PhotoAdditionalData,
            parentMessageId: String?,
            aliasId: String?,
            flag: Boolean,
            replaceExisting: Boolean,
        ): SendPhotoJob {
            val inputData = DataBuilderHolder.builder()
                .putString("conversation_id", conversationId)
                .putString("gif_id", gifId)
                .putString("message_id", messageId)
                .putString("message", message)
                .putString("gif_data", GsonProvider.gson.toJson(gifData))
                .putString("parent_message_id", parentMessageId)
                .putString("alias_id", aliasId)
                .putBoolean("flag", flag)
                .build()
            return SendPhotoJob(MessageKeys.buildKey(messageId, "GIF_"), inputData, replaceExisting)
        }

        fun parseConversationId(data: Data): String? = data.getString("conversation_id")

        // The gif id is the second path value of the request, in the place the worker names thread.
        fun parseThreadId(data: Data): String? = data.getString("gif_id")

        // The worker passes this first to NewMessage.gifMessage, which takes the message id there.
        fun parseGifId(data: Data): String? = data.getString("message_id")

        fun parseGifUrl(data: Data): String? = data.getString("message")

        fun parsePhotoData(data: Data): PhotoAdditionalData? =
            data.getString("gif_data")?.let { GsonProvider.gson.fromJson<PhotoAdditionalData>(it) }

        fun parseCaption(data: Data): String? = data.getString("parent_message_id")

        fun parsePreviewUrl(data: Data): String? = data.getString("alias_id")

        fun parseIsPrivate(data: Data): Boolean = data.getBoolean("flag", false)
    }
}
