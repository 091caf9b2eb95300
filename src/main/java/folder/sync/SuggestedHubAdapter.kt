/*
 * Renders a horizontal carousel of hub items as one row of an outer list, wrapped in a card when
 * useCard is set. Creating the holder inflates the layout and fixes the inner recycler's height,
 * and binding only stores the carousel item and sets up the header button. Attaching to the window
 * wires the inner adapter, attaches the holder to the presenter, starts the sync calls and feeds
 * item state through the holder's itemRelay. Detaching saves scroll state and disposes the
 * subscriptions. Every holder shares the delegate's single presenter, inner adapter and seen-card
 * relay.
 */
package folder.sync

import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.animation.AnimationController
import app.binding3.CardRootBinding
import app.binding3.RecyclerLayoutBinding
import app.logging.Logger
import app.ui.base.MvpView
import app.ui.list.createDirectionalListener
import app.ui.list.createScrollToTopObserver
import app.util.getColor
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.LoadingItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.applyPadding
import extensions.defaultElevationPx
import extensions.dimensionPixelSize
import extensions.fadeIn
import extensions.halfPaddingPx
import extensions.setPadding
import extensions.setVisible
import extensions.smallIconPx
import extensions.threeQuarterPaddingPx
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable

/**
 * Adapter for the [SuggestedHubItemsCarousel].
 */
class SuggestedHubAdapter(
    override val analyticsRecorder: HubAnalyticsRecorder,
    private val suggestedHubItemsPresenter: HubSyncViewModel,
    private val suggestedHubItemsAdapter: HubItemAdapter,
    private val onItemClicked: FolderItemsClickListener,
    private val onHeaderClick: (() -> Unit)? = null,
    private val backgroundColor: Int? = null,
    @StringRes private val titleRes: Int = R.string.hubs_members,
    private val useCard: Boolean = false
) : AbsListItemAdapterDelegate<SuggestedHubItemsCarousel, DiffItem, SuggestedHubAdapter.SuggestedHubViewHolder>(), HubAnalyticsHost {

    /**
     * Disposed on every detach of any holder.
     */
    override var analyticsDisposable: Disposable? = null

    /**
     * Claims only SuggestedHubItemsCarousel rows; every other DiffItem is left to other delegates.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
            item is SuggestedHubItemsCarousel

    override fun onBindViewHolder(item: SuggestedHubItemsCarousel, holder: SuggestedHubViewHolder, payloads: MutableList<Any>) =
            with(holder) {
                // Puts the content layout into the card before the rest of binding; it does
                // nothing when there is no card.
                attachCardView()
                buttonEnd.setOnClickListener {
                    onHeaderClick?.invoke()
                }
                // With no header callback the button is hidden, and its click listener then
                // invokes nothing.
                buttonEnd.setVisible(onHeaderClick != null)
                buttonEnd.setTitle(R.string.hubs_view_all)
                buttonEnd.setIcon(R.drawable.ic_arrow_end)
                // Binding stops here; onViewAttachedToWindow reads this item to start syncing.
                this.item = item
            }

    override fun onCreateViewHolder(parent: ViewGroup): SuggestedHubViewHolder {
        val layout = RecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)

        layout.run {
            carouselRecycler.tag = R.id.visibility_state
            root.tag = SuggestedHubAdapter::class
            title.setVisible(true)
            title.setText(titleRes)
        }

        parent.context.run {
            layout.carouselRecycler.applyPadding(threeQuarterPaddingPx)
            layout.carouselRecycler.run {
                updateLayoutParams<ViewGroup.LayoutParams> {
                    // padding is applied first, so paddingTop and paddingBottom already hold the
                    // three-quarter padding. For example, 12 px top and bottom plus dimensions of
                    // 8, 48 and 24 px gives a height of 104 px.
                    height = paddingTop + paddingBottom +
                            dimensionPixelSize(R.dimen.kimono_image_padding) +
                            dimensionPixelSize(R.dimen.kimono_button_min_height) +
                            dimensionPixelSize(R.dimen.margin_extra_large)
                }
            }
            // The whole elvis expression sits inside the if, so a card gets no root background.
            // Without a card, backgroundColor is used if set, otherwise R.color.colorBackground;
            // both go through the same getColor call.
            if (!useCard) backgroundColor?.let {
                layout.root.setBackgroundColor(getColor(this, backgroundColor))
            } ?: layout.root.setBackgroundColor(getColor(this, R.color.colorBackground))
        }

        // The card is inflated without attaching to the parent; its content is only added later,
        // in attachCardView.
        val cardLayout = if (!useCard) null else CardRootBinding.inflate(LayoutInflater.from(parent.context), parent, false).apply {
            card.apply {
                cardElevation = parent.context.defaultElevationPx()
                radius = parent.context.smallIconPx()
                setPadding(parent.context.halfPaddingPx())
                setCardBackgroundColor(getColor(parent.context, R.color.card_background))
            }
        }

        // The holder's itemView is the card root when a card exists, otherwise the plain layout
        // root.
        return SuggestedHubViewHolder(
                layout,
                cardLayout,
                cardLayout?.root ?: layout.root,
                suggestedHubItemsAdapter,
                onItemClicked,
                eventRelay
        )
    }

    /**
     * One relay for the whole delegate; it is handed to every holder and, through bindDelegates,
     * to the inner adapter.
     */
    private val cardSeenRelay = PublishRelay.create<String>()
    override val eventRelay: PublishRelay<String>
        get() = cardSeenRelay
    override val pendingEvents = mutableSetOf<String>()

    /**
     * Owns one carousel row. setupCarousel and unbind must run in pairs, because both touch the
     * shared inner adapter and its saved scroll state.
     */
    class SuggestedHubViewHolder(
            private val binding: RecyclerLayoutBinding,
            private val cardBinding: CardRootBinding?,
            root: View,
            private val suggestedHubItemsAdapter: HubItemAdapter,
            private val onItemClicked: FolderItemsClickListener,
            private val cardSeenRelay: PublishRelay<String>
    ) : RecyclerView.ViewHolder(root), SuggestedHubItemsDataView, AnimationController {

        private val carouselRecycler = binding.carouselRecycler

        val buttonEnd = binding.buttonEnd
        val itemRelay = PublishRelay.create<SuggestedHubItemState>()
        var item: SuggestedHubItemsCarousel? = null
        var disposable: Disposable? = null
        override var cancelDisposable: Disposable? = null
        // Registered on the shared adapter in setupCarousel and removed in unbind, so it is only
        // registered while the holder is attached.
        private val seenObserver = carouselRecycler.createScrollToTopObserver()

        // The title and button fades; resetAnimations in unbind acts on these.
        override var animators: List<ObjectAnimator> = arrayListOf(
                binding.title.fadeIn(),
                binding.buttonEnd.fadeIn()
        )

        init {
            // Added once per holder here, not on each setupCarousel, so reattaching does not stack
            // touch listeners.
            carouselRecycler.addOnItemTouchListener(createDirectionalListener())
        }

        fun setupCarousel() {
            val context = carouselRecycler.context
            // A new layout manager is created on every setup, so scroll position survives only
            // through savedState.
            carouselRecycler.layoutManager = NonPredictiveAnimationLinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            suggestedHubItemsAdapter.bindDelegates(onItemClicked, cardSeenRelay)
            carouselRecycler.adapter = suggestedHubItemsAdapter
            suggestedHubItemsAdapter.registerAdapterDataObserver(seenObserver)
            // Restores the position saved by the previous unbind, after the adapter and layout
            // manager are both set.
            suggestedHubItemsAdapter.savedState?.let { carouselRecycler.layoutManager?.onRestoreInstanceState(it) }
        }

        fun unbind() {
            // Saved before the adapter is cleared, into the adapter that every holder shares.
            suggestedHubItemsAdapter.savedState = carouselRecycler.layoutManager?.onSaveInstanceState()
            // The unregister call is skipped when the adapter reports no observers.
            if (suggestedHubItemsAdapter.hasObservers()) suggestedHubItemsAdapter.unregisterAdapterDataObserver(seenObserver)
            carouselRecycler.adapter = null
            disposable?.dispose()
            resetAnimations()
            // With item null, a later attach without a fresh bind skips the sync block in
            // onViewAttachedToWindow.
            item = null
        }

        fun attachCardView() {
            cardBinding?.card?.let {
                // The card is reused across binds, so the layout is added only while the card has
                // no children.
                if (it.childCount == 0) it.addView(binding.root)
            }
        }

        override fun updateItems(list: List<DiffItem>) {
            suggestedHubItemsAdapter.setItems(list)
            // A trailing LoadingItem starts the loading animation; any other last item, or an
            // empty list, cancels the animators.
            if (list.lastOrNull() is LoadingItem) startAnimating(AnimationController.CancelPolicy.Immediate) else onCancelDelayElapsed()
        }

        override fun onError(error: Throwable) {
            Logger.error(error, "Trending carousel error.")
        }

        override fun onCancelDelayElapsed() {
            cancelAnimators()
        }

    }

    /**
     * Carousel wiring, the presenter and the recording of seen cards start on attach rather than
     * on bind. Binding only stores the item.
     */
    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        // The order is analytics recording, then carousel wiring, then presenter attach, then the
        // sync calls.
        super.onViewAttachedToWindow(holder)
        HubAnalyticsHost.HubAnalyticsHelper.startRecording(this)
        (holder as SuggestedHubViewHolder).setupCarousel()
        suggestedHubItemsPresenter.attachView(holder)
        holder.item?.let { carousel ->
            val carouselState = SuggestedHubItemState(carousel.folderQuery)
            suggestedHubItemsPresenter.run {
                setLastSyncTime(carousel.loadingDelay)
                requestGroupSync(carousel.folderQuery.groupId)
                subscribeInitialSync(Flowable.just(carouselState))
            }

            bindItem(holder, carouselState)
        }
        // Sent on every attach, even when no item is bound.
        suggestedHubItemsPresenter.refreshRelay.accept(true)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        // Undoes attach: unbind saves scroll state and disposes the holder's change subscription,
        // and then the presenter and analytics are released.
        super.onViewDetachedFromWindow(holder)
        (holder as SuggestedHubViewHolder).unbind()
        suggestedHubItemsPresenter.detachView()
        analyticsDisposable?.dispose()
    }

    /**
     * The presenter is subscribed to the holder's relay with BUFFER, so it gets the first state
     * sent here. The same state is sent again each time the inner adapter's getChanges emits. Any
     * earlier change subscription is disposed first, so a holder keeps at most one.
     */
    private fun bindItem(holder: SuggestedHubViewHolder, groupState: SuggestedHubItemState) {
        holder.run {
            suggestedHubItemsPresenter.subscribeFolders(itemRelay.toFlowable(BackpressureStrategy.BUFFER))
            itemRelay.accept(groupState)
            disposable?.dispose()
            disposable = this@SuggestedHubAdapter.suggestedHubItemsAdapter.getChanges().subscribe {
                itemRelay.accept(groupState)
            }
        }
    }
}
