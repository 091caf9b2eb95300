/*
 * Sends a GIF message in the background. After the skip check, it reads every field from input
 * data through SendPhotoJob's parsers and builds a temporary NewMessage for the GIF. It then hands
 * that message, with the conversation id and the private flag, to sendGifMessage, and toResult
 * turns the returned Single into the work result.
 */
package com.welleno.android.core.data.work.jobs.message

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import com.welleno.android.core.data.model.remote.message.NewMessage

import io.reactivex.Single

import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper

import logging.Logger

class SendGifMessageWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = SendGifMessageWorker::class.java.simpleName
    private val apiProvider = ApiProvider(applicationContext)
    override fun createWork(): Single<Result> {
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }
        // Input is read with SendPhotoJob's keys, so whatever schedules this worker must write its
        // data in that job's format.
        val gifId = SendPhotoJob.parseGifId(inputData)
        val gifUrl = SendPhotoJob.parseGifUrl(inputData)
        val conversationId = SendPhotoJob.parseConversationId(inputData)
        val threadId = SendPhotoJob.parseThreadId(inputData)
        val photoAdditionalData = SendPhotoJob.parsePhotoData(inputData)
        val caption = SendPhotoJob.parseCaption(inputData)
        val previewUrl = SendPhotoJob.parsePreviewUrl(inputData)
        val isPrivate = SendPhotoJob.parseIsPrivate(inputData)

        // Five fields must be non-null before the call: gifId, gifUrl, conversationId, threadId
        // and photoAdditionalData. Caption, previewUrl and isPrivate are passed on exactly as
        // parsed.
        return if (gifId != null && gifUrl != null && conversationId != null && threadId != null && photoAdditionalData != null) {
            toResult(
                apiProvider.api.sendGifMessage(
                    conversationId = conversationId,
                    gifId = threadId,
                    tempMessage = NewMessage.gifMessage(
                        gifId,
                        gifUrl,
                        photoAdditionalData,
                        caption,
                        previewUrl,
                    ),
                    isComment = isPrivate,
                ),
            )
        } else {
            // Any missing required field ends the work with Result.success() without contacting the API.
            Single.just(Result.success())
        }
    }

    /**
     * This only writes a log line when WorkManager stops the work.
     */
    override fun onStopped() {
        Logger.instance.log("Did stop working")
    }
}
