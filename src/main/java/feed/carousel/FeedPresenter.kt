/*
 * Base presenter that holds the state FeedContract needs and forwards each public call to
 * FeedContractHelpers, leaving syncFeed and placeholderConfig to subclasses. fetchRelay is created
 * once per presenter, so a fetch requested by the first sync reaches whichever fetch subscription
 * is current.
 */
package feed.carousel

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import app.ui.state.UiModel
import com.jakewharton.rxrelay2.PublishRelay
import feed.carousel.FeedContract.FeedContractHelpers
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

abstract class FeedPresenter(override val dataManager: DataManager)
    : BasePresenter<FeedView>(),
    FeedContract<FeedView> {
    override var syncState: InitialSyncState = InitialSyncState.NotStarted
    override var items: List<FeedListItem>? = null
    override var syncDisposable: Disposable? = null
    override var syncEventsDisposable: Disposable? = null

    override val fetchRelay = PublishRelay.create<FeedFetchUiEvent>()

    /**
     * A new consumer is built on each read; bindFetchEvents reads it once per subscription, and it
     * shows items or errors on the attached view.
     */
    override val resultConsumer: Consumer<UiModel<List<DiffItem>>>
        get() = FeedContractHelpers.fetchResultConsumer(this)

    fun bindSyncEvents(syncEvents: Flowable<FeedSyncUiEvent>) {
        FeedContractHelpers.bindSyncEvents(this, syncEvents)
    }

    fun bindFetchEvents(fetchEvents: Flowable<FeedFetchUiEvent>) {
        FeedContractHelpers.bindFetchEvents(this, fetchEvents)
    }

    override fun fetchValreLio(event: FeedFetchUiEvent): Flowable<List<FeedEventModel>> {
        return FeedContractHelpers.fetchValreLio(this, event)
    }

    override fun toDiffItems(model: List<FeedEventModel>): UiModel<List<DiffItem>> {
        return FeedContractHelpers.toDiffItems(this, model)
    }

    /**
     * Re-renders cached items without a data request.
     */
    fun refreshItems() {
        FeedContractHelpers.renderItems(this)
    }

    override fun onDestroy() {
        // syncDisposable holds the fetch subscription set by bindFetchEvents, so disposing it
        // stops fetch results from reaching the view.
        syncDisposable?.dispose()
        super.onDestroy()
    }
}
