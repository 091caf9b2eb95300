/*
 * Runs the archive or unarchive that ArchiveConversationJob queued. It reads the conversation id
 * and flag from the input data with the job's getters and builds an archived or active
 * ConversationUpdateResource. It sends that through the authenticated service's
 * updateConversation, and toResult turns the call into the work Result.
 */
package com.welleno.android.core.data.work.jobs.conversation

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.welleno.android.core.data.model.remote.conversation.ConversationUpdateResource

import io.reactivex.Single

import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper

import logging.Logger

/** Sends the archive update queued by [ArchiveConversationJob]. */
class ArchiveConversationWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = ArchiveConversationWorker::class.java.simpleName

    private val apiProvider = ApiProvider(applicationContext)

    override fun createWork(): Single<Result> {
        // Input that shouldSkip rejects finishes as success, so WorkManager neither retries nor
        // reruns it.
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }

        // Input without a conversation id has nothing to update and ends the work.
        return ArchiveConversationJob.getConversationId(inputData)?.let { conversationId ->
            val update = if (ArchiveConversationJob.isArchive(inputData)) {
                // A true flag, or an absent one, archives; false makes the conversation active
                // again.
                ConversationUpdateResource.archived()
            } else {
                ConversationUpdateResource.active()
            }
            toResult(apiProvider.api.getAuthenticatedService().updateConversation(conversationId, update))
        } ?: Single.just(Result.success())
    }

    override fun onStopped() {
        Logger.instance.log("Did stop working")
    }
}
