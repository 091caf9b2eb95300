/*
 * Runs the read update that MarkConversationReadJob queued. The conversation id and the stored
 * read time come from the input data through the job's getters. ConversationUpdateResource.read
 * wraps the time for the authenticated service's updateConversation, and toResult turns the call
 * into the work Result.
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

/** Sends the read update queued by [MarkConversationReadJob]. */
class MarkConversationReadWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = MarkConversationReadWorker::class.java.simpleName

    private val apiProvider = ApiProvider(applicationContext)

    override fun createWork(): Single<Result> {
        // Skipped input ends as success, which WorkManager does not retry.
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }

        // Input without a conversation id has nothing to update and ends the work.
        return MarkConversationReadJob.getConversationId(inputData)?.let { conversationId ->
            val update = ConversationUpdateResource.read(MarkConversationReadJob.getReadAt(inputData))
            // The read time is null when the job was built without one, and it goes to read as
            // null.
            toResult(apiProvider.api.getAuthenticatedService().updateConversation(conversationId, update))
        } ?: Single.just(Result.success())
    }

    override fun onStopped() {
        Logger.instance.log("Did stop working")
    }
}
