package accountinfo

import app.registration.model.Organisation
import com.welleno.android.core.data.DataManager
import io.reactivex.Flowable
import io.reactivex.Scheduler
import org.reactivestreams.Publisher

// The stored organisation and RxJava's Flowable operators, in the forms the account info contract
// calls them by.

/** The signed-in account's organisation, as stored and each time it changes. */
val DataManager.localState: Flowable<Organisation>
    get() = observeOrganisation()

fun <T, R> Flowable<T>.N(mapper: (T) -> Publisher<out R>): Flowable<R> = flatMap { mapper(it) }

fun <T> Flowable<T>.m0(scheduler: Scheduler): Flowable<T> = subscribeOn(scheduler)

fun <T> Flowable<T>.Z(scheduler: Scheduler): Flowable<T> = observeOn(scheduler)

fun <T, R> Flowable<T>.W(mapper: (T) -> R): Flowable<R> = map { mapper(it) }

fun <T> Flowable<T>.f0(mapper: (Throwable) -> T): Flowable<T> = onErrorReturn { mapper(it) }

fun <T> Flowable<T>.k0(item: T): Flowable<T> = startWith(item)
