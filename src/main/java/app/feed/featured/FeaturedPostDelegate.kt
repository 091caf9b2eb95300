/*
 * Adapter delegate for one horizontal carousel row of featured posts inside an outer list, with
 * its own nested adapter and presenter. The row is driven by window attach and detach, not by
 * binding. On attach the holder sets up the nested recycler and becomes the presenter's view; the
 * presenter then gets one fetch event for currently featured posts and a stream of sync events.
 * Each change reported by the nested adapter pushes a sync event into the holder's relay. On
 * detach the holder saves the scroll position and releases the adapter, and the presenter
 * detaches.
 */
package app.feed.featured

import com.jakewharton.rxrelay2.PublishRelay
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.binding3.RecyclerLayoutBinding
import app.feed.carousel.FeaturedPostLayout
import app.ui.list.createDefaultTouchListener
import app.ui.list.createScrollToTopObserver
import app.util.getItemContext
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.remote.feed.FeaturedFilter
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.applyPadding
import extensions.expandPadding
import extensions.halfPaddingPx
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Every holder created here shares the same presenter and nested adapter, so attaching a holder
 * rebinds both to it.
 */
class FeaturedPostDelegate(
        private val featuredPostPresenter: FeedPresenter,
        private val featuredPostAdapter: FeaturedPostAdapter,
        private val clickRelay: PublishRelay<CardClickAction>,
        private val cardSeenRelay: PublishRelay<String>,
        private val backgroundColor: Int? = null,
        private val style: FeedListItem.FeaturedPost.FeaturedPostStyle = FeedListItem.FeaturedPost.FeaturedPostStyle.FeaturedCarousel
) : AbsListItemAdapterDelegate<FeaturedPostItem, DiffItem, FeaturedPostDelegate.FeaturedPostViewHolder>() {

    override fun isForViewType(
            item: DiffItem,
            items: MutableList<DiffItem>,
            position: Int
    ) = item is FeaturedPostItem

    /**
     * Binding does nothing: the row's content comes from the presenter after attach, not from the
     * item.
     */
    override fun onBindViewHolder(
            item: FeaturedPostItem,
            holder: FeaturedPostViewHolder,
            payloads: MutableList<Any>
    ) = Unit

    override fun onCreateViewHolder(parent: ViewGroup): FeaturedPostViewHolder {
        // The style-specific spacing is resolved once per holder and reused by its item
        // decoration.
        val uiStyle = FeaturedPostLayout.create(parent.context, style)
        val binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = FeaturedPostViewHolder(binding, featuredPostAdapter, clickRelay, cardSeenRelay, uiStyle)

        with(holder) {
            carouselRecycler.tag = FeaturedPostDelegate::class
            with(uiStyle.startSpace) {
                carouselRecycler.expandPadding(start, top, bottom, end)
            }
            // A background is set only when a color was passed; otherwise the layout's own
            // background stays.
            backgroundColor?.let { container.setBackgroundColor(it) }
            carouselRecycler.applyPadding(bottom = getItemContext().halfPaddingPx())
        }
        return holder
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        // The cast holds because onCreateViewHolder only creates FeaturedPostViewHolder.
        holder as FeaturedPostViewHolder
        // The holder is bound before it becomes the presenter's view, so shown items land in an
        // adapter already attached to the carousel.
        holder.bind()
        featuredPostPresenter.attachView(holder)
        featuredPostPresenter.loadFeed()
        // The same query is used for the single fetch event and for every later sync event from
        // this holder.
        val query = FeedQuery.featuredFeedQuery(holder.getItemContext(), true, FeaturedFilter.CurrentlyFeatured)
        // Flowable.just sends exactly one fetch event; this holder sends no further fetch events
        // itself.
        featuredPostPresenter.bindFetchEvents(Flowable.just(FeedFetchUiEvent(query, style)))
        holder.observeSync(query)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as FeaturedPostViewHolder).unbind()
        featuredPostPresenter.detach()
    }

    private fun FeaturedPostViewHolder.observeSync(query: FeedQuery) {
        // BUFFER keeps every sync event raised by adapter changes instead of dropping any under
        // backpressure.
        featuredPostPresenter.bindSyncEvents(syncEventRelay.toFlowable(BackpressureStrategy.BUFFER))
        // Disposing the previous subscription first keeps a single change listener per holder
        // across repeated attaches.
        disposable?.dispose()
        disposable = featuredPostAdapter.getChanges()
                .subscribe { syncEventRelay.accept(FeedSyncUiEvent(false, query, style)) }
    }

    class FeaturedPostViewHolder(
            binding: RecyclerLayoutBinding,
            private val featuredPostAdapter: FeaturedPostAdapter,
            private val clickRelay: PublishRelay<CardClickAction>,
            private val cardSeenRelay: PublishRelay<String>,
            private val featuredPostUiStyle: FeaturedPostLayout
    ) : RecyclerView.ViewHolder(binding.root), FeaturedPostView {
        val carouselRecycler = binding.carouselRecycler
        val container = binding.container
        private val snapHelper = androidx.recyclerview.widget.s_2()
        /**
         * Fed by adapter changes and read by the presenter's sync pipeline; it lives as long as
         * the holder, across attach cycles.
         */
        val syncEventRelay = PublishRelay.create<FeedSyncUiEvent>()
        var disposable: Disposable? = null

        /**
         * Registered on the shared adapter in bind and unregistered in unbind.
         */
        private val adapterDataObserver = carouselRecycler.createScrollToTopObserver()

        /**
         * Every carousel item gets the same spacing on all four sides from the layout style.
         */
        private val itemDecoration = object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                with(featuredPostUiStyle.edgeSpace) {
                    outRect.left = start
                    outRect.right = end
                    outRect.top = top
                    outRect.bottom = bottom
                }
            }
        }

        init {
            // Added once in init because the holder outlives attach cycles, while bind runs on
            // every attach.
            carouselRecycler.addOnItemTouchListener(createDefaultTouchListener())
        }

        fun bind() {
            featuredPostAdapter.registerDelegates(clickRelay, cardSeenRelay)
            carouselRecycler.layoutManager = NonPredictiveAnimationLinearLayoutManager(carouselRecycler.context, RecyclerView.HORIZONTAL, false)
            // Removing before adding keeps a single decoration even though bind runs on every
            // attach.
            carouselRecycler.removeItemDecoration(itemDecoration)
            carouselRecycler.addItemDecoration(itemDecoration)
            carouselRecycler.adapter = featuredPostAdapter
            snapHelper.attachToRecyclerView(carouselRecycler)
            featuredPostAdapter.registerAdapterDataObserver(adapterDataObserver)
            // Restores the position saved by the last unbind; null on the first attach.
            featuredPostAdapter.savedState?.let {
                carouselRecycler.layoutManager?.onRestoreInstanceState(it)
            }
        }

        fun unbind() {
            // Saved before the adapter is cleared so that the next bind can restore it.
            featuredPostAdapter.savedState = carouselRecycler.layoutManager?.onSaveInstanceState()
            if (featuredPostAdapter.hasObservers()) {
                featuredPostAdapter.unregisterAdapterDataObserver(adapterDataObserver)
            }
            // Clearing the adapter frees the shared adapter for whichever holder binds it next.
            carouselRecycler.adapter = null
            disposable?.dispose()
        }

        /**
         * Presenter results replace the nested adapter's items.
         */
        override fun showItems(list: List<FeedListItem>) = featuredPostAdapter.setItems(list)

        override fun showError(error: Throwable) {
            // Errors are only logged; the carousel keeps what it was already showing.
            timber.log.Timber.Forest.e(error, "Featured carousel error.")
        }
    }
}
