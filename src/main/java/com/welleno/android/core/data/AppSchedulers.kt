package com.welleno.android.core.data

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

/**
 * Schedulers the data layer works on.
 */
object AppSchedulers {
    // One thread, so polling responses are handled one after another, in the order they arrive.
    private val observe: Scheduler = Schedulers.from(Executors.newSingleThreadExecutor { runnable ->
        Thread(runnable, "polling").apply { isDaemon = true }
    })

    fun observeScheduler(): Scheduler = observe
}
