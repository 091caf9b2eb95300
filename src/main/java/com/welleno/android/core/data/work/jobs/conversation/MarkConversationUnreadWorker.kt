/*
 * Runs the unread update that MarkConversationUnreadJob queued. It reads the conversation id from
 * the input data and calls markConversationUnread on the authenticated service, and toResult turns
 * that call into the work Result.
 */
package com.welleno.android.core.data.work.jobs.conversation

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import io.reactivex.Single

import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper

import logging.Logger

/** Sends the unread update queued by [MarkConversationUnreadJob]. */
class MarkConversationUnreadWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = MarkConversationUnreadWorker::class.java.simpleName

    private val apiProvider = ApiProvider(applicationContext)

    override fun createWork(): Single<Result> {
        // Input that shouldSkip rejects ends as success, so WorkManager does not retry it.
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }

        // Input without a conversation id has nothing to update and ends the work.
        return MarkConversationUnreadJob.getConversationId(inputData)?.let { conversationId ->
            toResult(apiProvider.api.getAuthenticatedService().markConversationUnread(conversationId))
        } ?: Single.just(Result.success())
    }

    /**
     * WorkManager calls this when the work is cancelled or its constraints stop holding; it only
     * logs.
     */
    override fun onStopped() {
        Logger.instance.log("Did stop working")
    }
}
