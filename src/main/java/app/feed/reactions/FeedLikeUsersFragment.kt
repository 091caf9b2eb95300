/*
 * Shows the users who reacted to one feed event in a recycler list, driven by
 * FeedReactionsPresenter. Once the view exists, the fragment attaches to the presenter and hands
 * it a one-shot fetch stream and a sync stream backed by its own relay. It then pushes an initial
 * sync request, and later sync requests come from the adapter's change stream. The event id and
 * reaction type live in fields and are round-tripped through the saved state bundle.
 */
package app.feed.reactions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.RecyclerViewBinding
import app.ui.base.BaseFragment
import app.ui.base.BindingFragment
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.ui.feed.ReactionListItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class FeedLikeUsersFragment : BaseFragment(), BindingFragment<RecyclerViewBinding>, FeedReactionsView {

    /**
     * Created anew on each bind; showReactions does nothing while it is null.
     */
    private var adapter: FeedReactionAdapter? = null
    override val screenName: String = "FeedLikeUsersFragment"
    private var eventId: String? = null
    private var reactionType: ReactionType? = null
    private var likeSubscription: Disposable? = null
    /**
     * A PublishRelay drops values accepted while nothing subscribes, so subscribeSync must run
     * before the first accept below.
     */
    private val syncRequests: com.jakewharton.rxrelay2.PublishRelay<FeedReactionSyncEvent> = com.jakewharton.rxrelay2.PublishRelay.create()
    @Inject
    lateinit var presenter: FeedReactionsPresenter

    companion object {
        private val TAG = FeedLikeUsersFragment::class.java.name

        /**
         * Sets fields instead of fragment arguments, so after recreation the values come only from
         * onSaveInstanceState.
         */
        fun create(eventId: String, reactionType: ReactionType?): FeedLikeUsersFragment {
            return FeedLikeUsersFragment().apply {
                this.eventId = eventId
                this.reactionType = reactionType
            }
        }
    }

    override fun showReactions(uiModel: List<ReactionListItem>) {
        adapter?.setItems(uiModel)
    }

    private fun bindReactions() {
        // Without an event id, no presenter streams are set up at all.
        val eventIdArg = eventId ?: return
        val reactionTypeArg = reactionType
        // Must come first, because subscribeFetch and subscribeSync return early when no view is
        // attached; it also shows any cached items.
        presenter.attachAndRefresh(this)
        adapter = FeedReactionAdapter().apply { addDelegates() }
        binding.recyclerView.adapter = adapter
        binding.recyclerView.layoutManager =
            NonPredictiveAnimationLinearLayoutManager(requireContext())

        val initialFetch = Flowable
            .just(
                FeedReactionFetchEvent(
                    eventId = eventIdArg,
                    reactionType = reactionTypeArg
                )
            )

        presenter.subscribeFetch(initialFetch)

        val syncEvents =
            syncRequests.toFlowable(BackpressureStrategy.BUFFER)

        presenter.subscribeSync(syncEvents)

        // A presenter that has never built a reaction list returns null here, so the first request
        // is a forced sync. A presenter reused after items were built gets firstPage = false.
        val isFirstPage = presenter.getReactionItems() == null
        syncRequests.accept(
            FeedReactionSyncEvent(
                eventId = eventIdArg,
                reactionType = reactionTypeArg,
                firstPage = isFirstPage
            )
        )

        likeSubscription?.dispose()
        // Each emission from the adapter, whatever its value, sends one more non-forced sync
        // request.
        likeSubscription =
            adapter?.getChanges()?.subscribe { pagesLoaded ->
                onPageRequested(eventIdArg, reactionTypeArg, pagesLoaded)
            }
    }

    private fun onPageRequested(
        eventIdArg: String,
        reactionTypeArg: ReactionType?,
        pagesLoaded: Int?,
    ) {
        syncRequests.accept(
            FeedReactionSyncEvent(
                eventId = eventIdArg,
                reactionType = reactionTypeArg,
                firstPage = false
            )
        )
    }

    /**
     * Any error result from a fetch shows the same fixed message.
     */
    override fun showError(throwable: Throwable) {
        Snackbar.make(
            binding.recyclerView,
            "Feed reactions failed to sync",
            Snackbar.LENGTH_LONG
        ).show()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        timber.log.Timber.Forest.d("OnCreate FeedReactionsFragment")
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = bindBinding(RecyclerViewBinding.inflate(inflater)).root

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.detachView()
        binding.recyclerView.adapter = null
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("event_id", eventId)
        outState.putString("reaction_type", reactionType?.let { it.toString() })
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Fields set by create live only as long as this instance, so a null id means recreation.
        // Both values are then read back from the bundle, which may itself be null.
        if (eventId == null) {
            reactionType = ReactionType.from(savedInstanceState?.getString("reaction_type"))
            eventId = savedInstanceState?.getString("event_id")
        }
        timber.log.Timber.Forest.d("onViewCreated: $reactionType")
        bindReactions()
    }
}
