package organisation

import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import app.ui.state.UiModel
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * A presenter that keeps the organisation and the account in step with the server while its
 * screen is up; implementers supply the disposable slots and the consumer of sync results.
 */
interface OrganisationContract<V : MvpView> : BasePresenter2<V> {

    /** The organisation's load. */
    var defaultDisposable: Disposable?

    /** The account's sync. */
    var syncDisposable: Disposable?

    /** Receives each sync result; errors among them are shown. */
    fun getEventConsumer(): Consumer<UiModel<SyncResponse>>

    /** Stops the organisation's load and the account's sync; either may never have started. */
    fun unsubscribeDefault() {
        defaultDisposable?.dispose()
        defaultDisposable = null
        syncDisposable?.dispose()
        syncDisposable = null
    }
}
