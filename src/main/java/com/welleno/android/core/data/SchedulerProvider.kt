package com.welleno.android.core.data

import io.reactivex.Scheduler
import io.reactivex.schedulers.Schedulers

/**
 * The scheduler that Retrofit calls subscribe on.
 */
class SchedulerProvider {

    fun scheduler(): Scheduler = Schedulers.io()

    companion object {
        val instance = SchedulerProvider()
    }
}
