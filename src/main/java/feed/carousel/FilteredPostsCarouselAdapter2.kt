/*
 * Renders carousel rows in an outer list, each hosting a horizontal RecyclerView fed by one
 * FeedAdapter shared by every holder this delegate creates. Binding copies the model's title,
 * icons, padding, height and background onto the row and stores its feed query. Attaching the row
 * hands it the shared adapter, restores saved scroll state, makes it the presenter's view and
 * starts fetch and sync for that query. Detaching saves the state back onto the adapter and
 * releases it. onBindViewHolder must run before attach, or no fetch starts.
 */
package feed.carousel

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s_2
import app.binding3.RecyclerLayoutBinding
import app.ui.base.MvpView
import app.ui.list.createScrollToTopObserver
import app.ui.list.defaultBottomSheetListener
import app.util.getColor
import app.util.getItemContext
import timber.log.Timber
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.ui.SmallButton
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.dimensionPixelSize
import extensions.setImageResourceTinted
import extensions.setPaddingValues
import extensions.setVisible
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import com.jakewharton.rxrelay2.PublishRelay
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * The same presenter, adapter and relays passed here go to each holder, so only the holder
 * currently attached should own the adapter.
 */
class FilteredPostsCarouselAdapter2(
    private val presenter: FeedPresenter,
    private val adapter: FeedAdapter,
    private val isForViewType: (CarouselItem) -> Boolean,
    private val clickRelay: PublishRelay<CardClickAction>,
    private val cardSeenRelay: PublishRelay<String>,
    private val onTitleClick: ((CarouselItem) -> Unit)? = null,
    private val onActionClick: ((CarouselItem) -> Unit)? = null
) : AbsListItemAdapterDelegate<CarouselItem, DiffItem, FilteredPostsCarouselAdapter2.CarouselViewHolder>() {

    /**
     * Lets detach tell whether the leaving holder still owns the presenter, since a newer attach
     * may already have replaced it.
     */
    private var attachedHolder: CarouselViewHolder? = null

    /**
     * The predicate narrows which CarouselItem rows this delegate claims, so an item that is a
     * CarouselItem but fails it is left to other delegates.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int) = item is CarouselItem && isForViewType(item)

    /**
     * Listeners are reassigned on each bind so they capture the current item; a null callback
     * makes the click do nothing.
     */
    override fun onBindViewHolder(item: CarouselItem, holder: CarouselViewHolder, payloads: List<Any>) {
        holder.bindItem(item)
        holder.title.setOnClickListener { onTitleClick?.invoke(item) }
        holder.endButton.setOnClickListener { onActionClick?.invoke(item) }

        // Read later in onViewAttachedToWindow, which is where the fetch and sync for this query
        // start.
        holder.query = item.feedQuery
    }

    override fun onCreateViewHolder(parent: ViewGroup): CarouselViewHolder {
        val binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            carouselRecycler.setTag(FilteredPostsCarouselAdapter2::class)
        }

        return CarouselViewHolder(binding, adapter, clickRelay, cardSeenRelay)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as CarouselViewHolder).bind()
        // The most recently attached holder becomes the presenter's view before refreshItems runs.
        presenter.attachView(holder as FeedView)
        attachedHolder = holder
        presenter.refreshItems()

        holder.run {
            // The query is only assigned in onBindViewHolder. If it is still null here, the problem is logged
            // instead of thrown, and no fetch or sync is started.
            query?.let {
                presenter.bindFetchEvents(Flowable.just(FeedFetchUiEvent(it)))
                startSync(it)
            } ?: Timber.Forest.e(IllegalStateException("Feed query not set for ViewHolder"))
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as CarouselViewHolder).unbind()
        // Identity check: if another holder attached after this one, the presenter keeps that
        // holder as its view.
        if (attachedHolder === holder) {
            presenter.detachView()
            attachedHolder = null
        }
    }

    final class CarouselViewHolder(
        binding: RecyclerLayoutBinding,
        private val adapter: FeedAdapter,
        private val clickRelay: PublishRelay<CardClickAction>,
        private val cardSeenRelay: PublishRelay<String>
    ) : RecyclerView.ViewHolder(binding.root), SyncView {

        val carouselRecycler: RecyclerView = binding.carouselRecycler
        val container: ConstraintLayout = binding.container
        val title: AppCompatTextView = binding.title
        val endButton: SmallButton = binding.buttonEnd
        val startIcon: ShapeableImageView = binding.iconStart
        var query: FeedQuery? = null

        private val snapHelper = s_2()
        /**
         * Each holder has its own relay; startSync hands it to the presenter and emits the sync
         * start and end events through it.
         */
        val syncRelay = PublishRelay.create<FeedSyncUiEvent>()
        /**
         * Registered in bind and unregistered in unbind, so the shared adapter keeps at most the
         * attached holder's observer.
         */
        private val adapterObserver = carouselRecycler.createScrollToTopObserver()
        /**
         * Replaced in startSync and disposed in unbind, so no end-of-sync events are sent after
         * detach.
         */
        var syncSubscription: Disposable? = null

        init {
            carouselRecycler.addOnItemTouchListener(defaultBottomSheetListener())
        }

        /**
         * A new horizontal layout manager is set on each attach, and the state that unbind saved
         * on the adapter is restored only after the adapter is in place.
         */
        fun bind() {
            carouselRecycler.layoutManager = NonPredictiveAnimationLinearLayoutManager(carouselRecycler.context, RecyclerView.HORIZONTAL, false)
            adapter.bindRelays(clickRelay, cardSeenRelay)
            carouselRecycler.adapter = adapter
            snapHelper.attachToRecyclerView(carouselRecycler)
            adapter.registerAdapterDataObserver(adapterObserver)
            adapter.savedState?.let { carouselRecycler.layoutManager?.onRestoreInstanceState(it) }
        }

        fun unbind() {
            // Saved before the adapter is removed, so the next holder to attach can restore the
            // same scroll position.
            adapter.savedState = carouselRecycler.layoutManager?.onSaveInstanceState()
            if (adapter.hasObservers()) adapter.unregisterAdapterDataObserver(adapterObserver)
            carouselRecycler.adapter = null
            syncSubscription?.dispose()
        }

        override fun onError(error: Throwable) {
            Timber.Forest.e(error, "Filtered carousel error.")
        }

        override fun onItems(list: List<DiffItem>) {
            adapter.setItems(list)
        }
    }

    private fun CarouselViewHolder.bindItem(item: CarouselItem) {
        val model = item.carouselModel
        // If both titleRes and title are set, the string title wins because it is applied second.
        model.titleRes?.let {
            title.text = getItemContext().getString(it)
            title.setVisible(true)
        }
        model.title?.let {
            title.text = it
            title.setVisible(true)
        }
        model.startIcon?.let {
            // With a start icon shown, the title's padding is cleared to 0.
            title.setPaddingValues(0)
            startIcon.setVisible(true)
            startIcon.setImageResourceTinted(it, getColor(getItemContext(), R.color.carousel_start_icon_tint))
        }
        model.endIcon?.let { endButton.setIcon(it) }
        // showEndIcon defaults to true in the model; false or null hides the button.
        endButton.setVisible(model.showEndIcon == true)

        carouselRecycler.setPaddingValues(
            dimensionPixelSize(getItemContext(), R.dimen.carousel_padding_start),
            bottom = dimensionPixelSize(getItemContext(), R.dimen.carousel_padding_bottom)
        )

        carouselRecycler.layoutParams = carouselRecycler.layoutParams.apply {
            // The row height is the item height plus the extra dimension, so padding does not clip
            // the cards.
            height = dimensionPixelSize(getItemContext(), R.dimen.carousel_item_height) + dimensionPixelSize(getItemContext(), R.dimen.carousel_height_extra)
        }

        model.recyclerBackground?.let { container.setBackgroundColor(getColor(getItemContext(), it)) }
    }

    // Reports the feed as syncing until the adapter signals that the sync has finished.
    private fun CarouselViewHolder.startSync(query: FeedQuery) {
        // BUFFER keeps sync events queued if the presenter consumes them more slowly than they
        // arrive.
        presenter.bindSyncEvents(syncRelay.toFlowable(BackpressureStrategy.BUFFER))
        syncRelay.accept(FeedSyncUiEvent(true, query))
        // Disposing first means repeated attaches leave only one subscription sending the end
        // event.
        syncSubscription?.dispose()
        // Each change the shared adapter emits sends a sync event with false for this query,
        // ending the syncing state started above.
        syncSubscription = this@FilteredPostsCarouselAdapter2.adapter.getChanges().subscribe { syncRelay.accept(FeedSyncUiEvent(false, query)) }
    }
}
