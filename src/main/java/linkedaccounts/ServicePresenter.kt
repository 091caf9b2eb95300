/*
 * Loads one service for the attached story-card view: it takes the first value of the
 * linked-account service stream for the id and passes it to the view on the main thread.
 */
package linkedaccounts

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RxEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import logging.Logger
import model.AccountInfo
import com.welleno.android.core.data.managers.LinkedAccountManager.LinkedAccountSyncHelper.observeLinkedAccountService

class ServicePresenter(override val dataManager: DataManager, rxEventBus: RxEventBus) :
    BaseServicePresenter<StoryCardState?>(dataManager, rxEventBus) {

    fun loadService(serviceId: String) {
        // Without a view no stream is opened.
        if (view != null) {
            // `firstElement` ends the stream after one value. A null value or null error throws at
            // `!!`. A stream that completes empty only logs.
            dataManager.observeLinkedAccountService(serviceId)
                .firstElement()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { accountInfo: AccountInfo? -> view?.onServiceSelected(accountInfo!!) },
                    { throwable: Throwable? -> view?.onError(throwable!!) }
                ) { Logger.i("Get service stream complete") }
        }
    }
}
