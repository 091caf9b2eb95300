/*
 * Bridges the data layer to an alias sender view. A subscriber reacts to fetched alias lists, and
 * a consumer reacts to account results. A successful non-empty alias list calls
 * initializeSubscriptions, while a successful empty list turns the view's loading flag off. A
 * successful account turns the flag on and hands the account to the view, and any error cause is
 * shown separately. All view calls go through the nullable view, so they do nothing while no view
 * is attached.
 */
package app.alias

import alias.Alias
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.entity.account.Account
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.subscribers.DisposableSubscriber
import logging.Logger
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.ui.presenter.DataSubscriber
import sync.SyncContract

class AliasSenderPresenter : BasePresenter<AliasSenderView>, DataSubscriber<AliasSenderView>, SyncContract<AliasSenderView> {
    override val dataManager: DataManager
    /**
     * The three Disposable overrides below each read and write exactly one of these fields, so the
     * sync contract stores its subscriptions here.
     */
    private var eventsSubscription: Disposable? = null
    private var fetchDisposable: Disposable? = null
    private var updateDisposable: Disposable? = null

    constructor(dataManager: DataManager) {
        this.dataManager = dataManager
    }

    /** With aliases to choose from, the widget shows the account until one is chosen. */
    private fun loadAliases() = initializeSubscriptions()

    override fun createSubscriber(): DisposableSubscriber<UiModel<List<Alias>>> =
        object : DisposableSubscriber<UiModel<List<Alias>>>() {
            override fun onNext(uiModel: UiModel<List<Alias>>) {
                // A successful model with null items matches neither branch, and neither does any
                // unsuccessful model, so the loading flag is left unchanged.
                if (uiModel.isSuccessful() && !uiModel.items.isNullOrEmpty()) {
                    loadAliases()
                } else if (uiModel.isSuccessful() && uiModel.items?.isEmpty() == true) {
                    view?.setLoading(false)
                }
            }

            override fun onError(t: Throwable) {
                Logger.log.error(t, "Error fetching aliases")
            }

            override fun onComplete() {
                Logger.log.info("Fetch aliases complete")
            }
        }

    /**
     * The getter builds a new Consumer on every read, and it only logs without touching the view.
     */
    override val eventConsumer: Consumer<UiModel<SyncResponse>> get() {
        return Consumer { Logger.log.info("Synced Aliases") }
    }

    override val resultConsumer: Consumer<UiModel<Account>> get() {
        return Consumer { accountUiModel: UiModel<Account> ->
            var account = accountUiModel.items
            if (account != null) {
                // Items are kept only from a successful model, so a failed model's account never
                // reaches the view.
                if (!accountUiModel.isSuccessful()) account = null
                if (account != null) {
                    view?.setLoading(true)
                    view?.onAccountLoaded(account)
                }
            }
            // This is checked apart from the account branch, so a single model can both deliver an
            // account and show an error.
            val errorCause = accountUiModel.errorCause
            if (errorCause != null) {
                view?.showError(errorCause)
            }
        }
    }

    override var eventsDisposable: Disposable?
        get() = eventsSubscription
        set(disposable) {
            eventsSubscription = disposable
        }
    override var syncDisposable: Disposable?
        get() = fetchDisposable
        set(disposable) {
            fetchDisposable = disposable
        }
    override var disposable: Disposable?
        get() = updateDisposable
        set(disposable) {
            updateDisposable = disposable
        }
}
