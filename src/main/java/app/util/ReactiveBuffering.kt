package app.util

import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.disposables.CompositeDisposable
import org.reactivestreams.Publisher

/**
 * A valve for a stream: items pass while it is open and wait, in order, while it is closed. The
 * [valve] publisher opens it with true and closes it with false; until it first signals, the valve
 * is open if [defaultOpen] is set. The stream completes once upstream has completed and every
 * waiting item has been delivered.
 */
object ReactiveBuffering {

    @JvmStatic
    fun <T : Any> pauseWhen(valve: Publisher<Boolean>, defaultOpen: Boolean): FlowableTransformer<T, T> =
        FlowableTransformer { upstream ->
            Flowable.create<T>({ emitter ->
                val lock = Any()
                val waiting = ArrayDeque<T>()
                var open = defaultOpen
                var upstreamDone = false

                fun drain() {
                    while (open && waiting.isNotEmpty()) {
                        emitter.onNext(waiting.removeFirst())
                    }
                    if (upstreamDone && waiting.isEmpty()) {
                        emitter.onComplete()
                    }
                }

                val disposables = CompositeDisposable()
                emitter.setDisposable(disposables)
                disposables.add(Flowable.fromPublisher(valve).subscribe(
                    { isOpen -> synchronized(lock) { open = isOpen; drain() } },
                    { error -> synchronized(lock) { emitter.onError(error) } }
                ))
                disposables.add(upstream.subscribe(
                    { item -> synchronized(lock) { waiting.addLast(item); drain() } },
                    { error -> synchronized(lock) { emitter.onError(error) } },
                    { synchronized(lock) { upstreamDone = true; drain() } }
                ))
            }, BackpressureStrategy.BUFFER)
        }

    @JvmStatic
    fun <T : Any> createTransformer(valve: Publisher<Boolean>, defaultOpen: Boolean): FlowableTransformer<T, T> =
        pauseWhen(valve, defaultOpen)
}
