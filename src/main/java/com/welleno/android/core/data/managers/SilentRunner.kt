/*
 * Runs a block off the caller's thread and logs any failure it throws instead of passing it on.
 */
package com.welleno.android.core.data.managers

import timber.log.Timber
import android.annotation.SuppressLint
import io.reactivex.Observable
import io.reactivex.Scheduler
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

interface SilentRunner {

    /**
     * Runs the given code on the given scheduler, logging and otherwise ignoring any failure.
     */
    @SuppressLint("CheckResult")
    fun silentRun(scheduler: Scheduler = Schedulers.computation(), f: () -> Unit) {
        // defer delays f until subscription, so f runs on the given scheduler, which is
        // computation by default. A thrown exception reaches onError and is only logged.
        Observable.defer {
            f()
            Observable.just(true)
        }
            .subscribeOn(scheduler)
            .subscribeBy(
                onError = { Timber.Forest.e(it, "Error silently running function") },
                onNext = { Timber.Forest.d("Did silently run function") }
            )
    }
}
