package com.welleno.android.core.data.work.jobs.message

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import io.reactivex.Single

import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper

import logging.Logger

class DeleteMessageWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = DeleteMessageWorker::class.java.simpleName

    private val apiProvider = ApiProvider(applicationContext)
    override fun createWork(): Single<Result> {
        // When shouldSkip accepts the input, the worker ends with Result.success() and never calls the
        // API.
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }

        // A missing "message_id" also ends with Result.success(), so input without an id never reaches
        // deleteMessage.
        return DeleteMessageJob.getMessageId(inputData)?.let { messageId ->
            toResult(apiProvider.api.deleteMessageAndSync(messageId))
        } ?: Single.just(Result.success())
    }

    override fun onStopped() {
        Logger.instance.log("Did stop working")
    }
}
