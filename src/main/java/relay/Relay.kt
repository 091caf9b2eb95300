package relay

import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observer
import com.jakewharton.rxrelay2.Relay as RxRelay

/**
 * The app's event relay: each accepted value goes to the current subscribers, as an RxRelay
 * [PublishRelay] does; a value accepted while nobody subscribes is dropped.
 */
open class Relay<T : Any> : RxRelay<T>() {

    private val relay = PublishRelay.create<T>()

    override fun accept(value: T) = relay.accept(value)

    override fun hasObservers(): Boolean = relay.hasObservers()

    override fun subscribeActual(observer: Observer<in T>) = relay.subscribe(observer)

    companion object {
        @JvmStatic
        fun <T : Any> create(): Relay<T> = Relay()
    }
}
