package com.welleno.android.core.data.managers

import io.reactivex.Completable
import io.reactivex.Scheduler
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import logging.Logger

/**
 * Runs a piece of blocking work off the caller's thread.
 */
interface Loadable {
    fun syncAsync(scheduler: Scheduler = Schedulers.io(), syncDone: () -> Unit): Disposable =
        Completable.fromAction(syncDone)
            .subscribeOn(scheduler)
            .subscribe({}, { Logger.error(it, "Background work failed") })
}
