/*
 * Schedules a message edit as WorkManager work. create serializes the EditedMessage to JSON with
 * Gson under "EDIT_MESSAGE", derives the tag from the message id, and passes both to the
 * constructor. The constructor builds a one-time request for EditMessageWorker with REPLACE
 * policy, exponential backoff from 1 second and a connected-network constraint. The worker gets
 * the message back through parse, which reverses create's encoding and yields null when the key is
 * absent.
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
import com.welleno.android.core.data.model.remote.message.EditedMessage

import java.util.concurrent.TimeUnit

import jobs.DataBuilderHolder
import jobs.PeriodicJob

class EditMessageJob(
    override val tag: String,
    private val inputData: Data,
    private val replaceExisting: Boolean,
) : PeriodicJob {
    override val existingWorkPolicy = ExistingWorkPolicy.REPLACE
    override val workRequest = OneTimeWorkRequest.Builder(EditMessageWorker::class.java)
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
        .apply {
            // The request is expedited only when replaceExisting is true; when the expedited quota
            // is used up, it falls back to normal work.
            if (replaceExisting) setExpedited(OutOfQuotaPolicy.RUN_AS_NON_EXPEDITED_WORK_REQUEST)
        }
        .build()

    companion object {
        fun create(
            editMessage: EditedMessage,
            replaceExisting: Boolean,
        ): EditMessageJob {
            // No category is passed, so the null is written into the key as text: id "7" gives
            // "MESSAGE_null7".
            val tag = MessageKeys.buildKey(editMessage.id)
            val inputData = DataBuilderHolder.builder()
                .putString("EDIT_MESSAGE", GsonProvider.gson.toJson(editMessage))
                .build()

            return EditMessageJob(tag, inputData, replaceExisting)
        }

        fun parse(data: Data): EditedMessage? {
            return data.getString("EDIT_MESSAGE")?.let { json ->
                GsonProvider.gson.fromJson<EditedMessage>(json)
            }
        }
    }
}
