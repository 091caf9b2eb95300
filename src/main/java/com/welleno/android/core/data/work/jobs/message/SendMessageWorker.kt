/*
 * Posts a new message in the background. After the skip check, it reads the conversation id, the
 * message data and a flag from input data through SendMessageJob's parsers. It passes them to
 * postNewMessage and turns the returned Single into the work result with toResult.
 */
package com.welleno.android.core.data.work.jobs.message

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import io.reactivex.Single

import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper

import logging.Logger

class SendMessageWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = SendMessageWorker::class.java.simpleName
    private val apiProvider = ApiProvider(applicationContext)
    override fun createWork(): Single<Result> {
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }

        val conversationId = SendMessageJob.parseConversationId(inputData)
        val message = SendMessageJob.parseMessage(inputData)
        // The flag is passed as isComment and is not part of the null check below.
        val isPrivate = SendMessageJob.parseFlag(inputData)
        return if (conversationId != null && message != null) {
            toResult(
                apiProvider.api.postNewMessage(
                    conversationId = conversationId,
                    messageData = message,
                    isComment = isPrivate,
                ),
            )
        } else {
            // Incomplete input ends with Result.success(), so nothing is sent.
            Single.just(Result.success())
        }
    }

    /**
     * This only logs when the work is stopped.
     */
    override fun onStopped() {
        Logger.instance.log("Did stop working")
    }
}
