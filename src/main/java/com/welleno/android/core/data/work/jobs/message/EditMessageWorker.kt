package com.welleno.android.core.data.work.jobs.message

import android.content.Context

import androidx.work.RxWorker
import androidx.work.WorkerParameters

import io.reactivex.Single

import jobs.ApiProvider
import jobs.WorkResultHelper
import jobs.WorkSkipHelper

import logging.Logger

class EditMessageWorker(
    appContext: Context,
    params: WorkerParameters,
) : RxWorker(appContext, params),
    WorkResultHelper,
    WorkSkipHelper {
    override val tag: String = EditMessageWorker::class.java.simpleName
    private val apiProvider = ApiProvider(applicationContext)
    override fun createWork(): Single<Result> {
        // Skipped work ends with Result.success() before any input is parsed.
        if (shouldSkip(inputData)) {
            return Single.just(Result.success())
        }

        // parse gives null when "EDIT_MESSAGE" is absent, and that case ends with Result.success()
        // instead of calling editMessage.
        return EditMessageJob.parse(inputData)?.let { editMessage ->
            toResult(apiProvider.api.editMessage(editMessage))
        } ?: Single.just(Result.success())
    }

    override fun onStopped() {
        Logger.instance.log("Did stop working")
    }
}
