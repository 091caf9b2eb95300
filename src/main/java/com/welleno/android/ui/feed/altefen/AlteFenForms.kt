package com.welleno.android.ui.feed.altefen

import io.reactivex.Flowable
import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import io.reactivex.Scheduler
import org.reactivestreams.Publisher

// RxJava's operators under the names the share box's sending calls them by.

fun <T, R> Flowable<T>.N(mapper: (T) -> Publisher<out R>): Flowable<R> = flatMap { mapper(it) }

fun <T, R> Flowable<T>.W(mapper: (T) -> R): Flowable<R> = map { mapper(it) }

fun <T> Flowable<T>.f0(mapper: (Throwable) -> T): Flowable<T> = onErrorReturn { mapper(it) }

fun <T> Flowable<T>.k0(item: T): Flowable<T> = startWith(item)

fun <T> Flowable<T>.Z(scheduler: Scheduler): Flowable<T> = observeOn(scheduler)

// Joda-Time's DateTime under the name the share box's schedule banner calls it by.

fun DateTime.p0(zone: DateTimeZone): DateTime = withZone(zone)
