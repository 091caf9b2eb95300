/*
 * Feed presenter that gives FeaturedPostContract the state its default methods need: the
 * disposables, the fetch relay, the sync state and the featured items. loadFeed, bindSyncEvents
 * and bindFetchEvents are the entry points and forward to pushToView, subscribeSync and
 * subscribeFetch. The remaining overrides call the interface bodies explicitly through
 * super<FeaturedPostContract>. detach disposes both subscriptions before the base teardown.
 */
package app.feed.featured

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem.FeaturedPost.FeaturedPostStyle
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * This is effectively a facade for the common presenter logic, which lives in the default
 * methods of [FeaturedPostContract].
 */
class FeedPresenter(override val dataManager: DataManager) :
    BasePresenter<FeaturedPostView>(), FeaturedPostContract<FeaturedPostView> {

    /**
     * These hold the active fetch and sync subscriptions so detach can dispose them.
     */
    override var fetchDisposable: Disposable? = null
    override var syncDisposable: Disposable? = null
    private var feedItems: List<FeedListItem>? = null

    /**
     * A PublishRelay never emits terminal events and only reaches subscribers present at accept
     * time, so fetch events sent before subscribeFetch are lost.
     */
    override val fetchRelay = PublishRelay.create<FeedFetchUiEvent>()

    /**
     * Sync starts in NotStarted until the contract's sync logic changes it.
     */
    override var syncState: InitialSyncState = InitialSyncState.NotStarted
    /**
     * Gives the contract read-only access to the private feedItems.
     */
    override val featuredItems: List<FeedListItem>?
        get() = feedItems

    /**
     * super<FeaturedPostContract> selects the interface's default body for this member.
     */
    override fun mapToFeaturedPosts(
        posts: List<FeedEventModel>,
        postStyle: FeaturedPostStyle
    ): UiModel<List<FeedListItem>> = super<FeaturedPostContract>.mapToFeaturedPosts(posts, postStyle)

    override fun fetchValreLio(event: FeedFetchUiEvent): Flowable<List<FeedEventModel>> =
        super<FeaturedPostContract>.fetchValreLio(event)

    override val featuredConsumer: Consumer<UiModel<List<FeedListItem>>>
        get() = super<FeaturedPostContract>.featuredConsumer

    override fun requestSync(syncUiEvent: FeedSyncUiEvent): Flowable<SyncResponse> =
        super<FeaturedPostContract>.requestSync(syncUiEvent)

    fun loadFeed() = super<FeaturedPostContract>.pushToView()

    fun bindSyncEvents(events: Flowable<FeedSyncUiEvent>) =
        super<FeaturedPostContract>.subscribeSync(events)

    fun bindFetchEvents(events: Flowable<FeedFetchUiEvent>) =
        super<FeaturedPostContract>.subscribeFetch(events)

    override fun detach() {
        // Safe calls cover subscriptions that never started, and both streams stop before the base
        // presenter detaches.
        fetchDisposable?.dispose()
        syncDisposable?.dispose()
        super.detach()
    }
}
