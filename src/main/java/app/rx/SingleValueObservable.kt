package app.rx

import io.reactivex.Observable
import io.reactivex.Observer

/**
 * Emits exactly one value to each subscriber, after [prepare] has been called for it.
 */
abstract class SingleValueObservable<T : Any> : Observable<T>() {

    override fun subscribeActual(observer: Observer<in T>) {
        // Runs before produceValue, so anything prepare sets up is in place before onNext fires.
        prepare(observer)
        observer.onNext(produceValue())
    }

    protected abstract fun prepare(observer: Observer<in T>)

    protected abstract fun produceValue(): T

}
