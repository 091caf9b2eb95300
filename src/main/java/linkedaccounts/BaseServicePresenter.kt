/*
 * Starts linking a service for presenters built on it: it waits for a token refresh, fetches the
 * service's authorisation URL and posts it on the event bus as a custom-tabs action. Subclasses
 * supply the `dataManager` used for both calls.
 */
package linkedaccounts

import android.annotation.SuppressLint
import android.net.Uri
import app.ui.base.BasePresenter
import app.ui.base.MvpView
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RxEventBus
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import logging.Logger
import model.AccountInfo
import com.welleno.android.core.data.managers.LinkedAccountManager.LinkedAccountSyncHelper.fetchAuthorisationUrl

abstract class BaseServicePresenter<T : MvpView?>(
        dataManager: DataManager,
        private val rxEventBus: RxEventBus
) :
    BasePresenter<T>() {
    private val baseDataManager = dataManager

    /**
     * Subclasses provide the manager that `linkService` reads.
     */
    abstract val dataManager: DataManager

    @SuppressLint("CheckResult")
    fun linkService(service: AccountInfo, identifier: String?) {
        // With no attached view nothing is requested.
        if (!isViewAttached) return
        // Each value from the token-refresh stream triggers one URL fetch. A missing organisation
        // auth becomes an empty string. The work runs on the IO scheduler and the URL is delivered
        // on the main thread. Failures are only logged.
        dataManager.observeTokenRefresh().toObservable()
                .flatMap { dataManager.fetchAuthorisationUrl(service.id, service.organisationAuth?.id ?: "", identifier) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(
                        { url: String ->
                            rxEventBus.post(
                                    CustomTabsAction(Uri.parse(url))
                            )
                        },
                        { throwable: Throwable -> Logger.e(throwable, "Error refreshing token") }
                        ) { Logger.v("Refreshed token") }
    }
}
