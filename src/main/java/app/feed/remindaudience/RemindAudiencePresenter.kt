/*
 * Asks the data layer to send a reminder to one event's audience and reports the outcome to the
 * attached view. The request runs on an IO thread, and its one success or error callback arrives
 * on the main thread, where `view?` makes it do nothing if the view has gone.
 */
package app.feed.remindaudience

import timber.log.Timber
import android.annotation.SuppressLint
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject

class RemindAudiencePresenter @Inject constructor(private val dataManager: DataManager) : BasePresenter<RemindAudienceView>() {

    private fun successConsumer() = Consumer<Any> { onSuccess() }

    private fun onSuccess() {
        view?.onSuccess()
    }

    private fun errorConsumer() = Consumer<Throwable> { onError(it) }

    private fun onError(e: Throwable) {
        Timber.Forest.e(e)
        view?.onError(e)
    }

    @SuppressLint("CheckResult")
    fun loadAudience(eventId: String) {

        // No request is sent while no view is attached.
        if (!isAttached()) return

        dataManager.remindAudience(eventId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(successConsumer(), errorConsumer())
    }
}
