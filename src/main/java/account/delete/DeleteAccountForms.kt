package account.delete

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import io.reactivex.Flowable
import io.reactivex.Scheduler
import org.reactivestreams.Publisher

/** The signed-in account, as it is stored and each time it changes. */
val DataManager.account: Flowable<Account>
    get() = observeAccount()

/** switchMap, in the form the presenter calls it: each request drops the load before it. */
fun <T, R> Flowable<T>.N(mapper: (T) -> Publisher<R>): Flowable<R> = switchMap { mapper(it) }

/** observeOn, in the form the presenter calls it. */
fun <T> Flowable<T>.Z(scheduler: Scheduler): Flowable<T> = observeOn(scheduler)

/** The region the request names: the device's country, as the support mail gives it. */
val DataManager.regionCode: String
    get() = java.util.Locale.getDefault().country
