/*
 * Runs the like request. After the skip check, it reads the message id and like flag from input
 * data and calls likeMessage with them. When the id is missing, it ends with success and makes no
 * API call.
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

class LikeMessageWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = LikeMessageWorker::class.java.simpleName
    private val apiProvider = ApiProvider(applicationContext)

    override fun createWork(): Single<Result> {
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }

        val messageId = LikeMessageJob.parseMessageId(inputData)
        val like = LikeMessageJob.parseIsLike(inputData)
        // Only the id is checked before the call; the flag needs no check because getBoolean with
        // a default never returns null.
        return messageId?.let {
            toResult(
                apiProvider.api.likeMessage(
                    messageId,
                    like,
                    false,
                ),
            )
        } ?: Single.just(Result.success())
    }

    override fun onStopped() {
        Logger.instance.log("Did stop working")
    }
}
