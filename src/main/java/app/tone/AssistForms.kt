package app.tone

import io.reactivex.Flowable
import io.reactivex.Scheduler
import org.reactivestreams.Publisher

/** RxJava's flatMap, observeOn and startWith under the names the assist presenter calls. */
fun <T, R> Flowable<T>.N(mapper: (T) -> Publisher<out R>): Flowable<R> = flatMap { mapper(it) }

fun <T> Flowable<T>.Z(scheduler: Scheduler): Flowable<T> = observeOn(scheduler)

fun <T> Flowable<T>.k0(item: T): Flowable<T> = startWith(item)
