package sync

import io.reactivex.Flowable
import io.reactivex.Scheduler
import org.reactivestreams.Publisher

// RxJava's Flowable operators under the short names the sync contract calls them by.

fun <T, R> Flowable<T>.N(mapper: (T) -> Publisher<out R>): Flowable<R> = flatMap { mapper(it) }

fun <T> Flowable<T>.m0(scheduler: Scheduler): Flowable<T> = subscribeOn(scheduler)

fun <T> Flowable<T>.Z(scheduler: Scheduler): Flowable<T> = observeOn(scheduler)

fun <T> Flowable<T>.k0(item: T): Flowable<T> = startWith(item)
