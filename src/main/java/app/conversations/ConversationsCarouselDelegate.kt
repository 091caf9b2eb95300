/*
 * Renders a conversation carousel as one row of an outer list: each holder hosts a horizontal
 * RecyclerView showing the shared BaseConversationsAdapter and also serves as the presenter's
 * view. Binding fills in the header and stores the item in boundItem. Attaching installs the inner
 * adapter, configures the presenter from boundItem and wires two relays: conversationRelay into
 * subscribeToSync and the holder's selectionRelay into subscribeToItems. Detaching saves scroll
 * state on the adapter, removes the adapter, disposes the count subscription and clears the
 * presenter, so every attach rebuilds this wiring.
 */
package app.conversations

import com.jakewharton.rxrelay2.PublishRelay
import app.animation.AnimationController
import app.animation.AnimationController.CancelPolicy
import app.binding3.RecyclerLayoutBinding
import app.di.DimenIds
import app.di.DrawableRes
import app.di.StringIds
import app.ui.list.createScrollToTopObserver
import app.ui.list.createTouchListener
import app.util.getColor
import app.util.itemContext
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.ViewGroup
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.LoadingItem
import com.welleno.android.core.ui.SmallButton
import com.welleno.android.core.ui.avatar.AvatarCard
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import events.GroupIdEvent as ConversationSelected
import extensions.ViewUtils
import extensions.dimensionPixelSize
import extensions.fadeIn
import io.reactivex.BackpressureStrategy
import io.reactivex.disposables.Disposable
import logging.Log

@Suppress("UseIfInsteadOfWhen")
class ConversationsCarouselDelegate(
    private val presenter: BaseConversationListPresenter,
    private val adapter: BaseConversationsAdapter,
    private val onConversationClicked: (String) -> Unit,
    private val onCarouselClicked: (() -> Unit)?
) : AbsListItemAdapterDelegate<ConversationsCarouselItem, DiffItem, ConversationsCarouselDelegate.ConversationsCarouselViewHolder>() {

    /**
     * Shared by every holder of this delegate. A PublishRelay delivers only to current
     * subscribers, so group ids accepted before subscribeToSync is called never reach the
     * presenter.
     */
    private val conversationRelay: PublishRelay<ConversationSelected> = PublishRelay.create()

    override fun isForViewType(
        item: DiffItem,
        items: MutableList<DiffItem>,
        position: Int
    ): Boolean = item is ConversationsCarouselItem

    override fun onBindViewHolder(
        item: ConversationsCarouselItem,
        holder: ConversationsCarouselViewHolder,
        payloads: MutableList<Any>
    ) {
        bind(item, holder)
        // The listener is replaced on each bind; when onCarouselClicked is null the button stays
        // visible but a click does nothing.
        holder.buttonEnd.setOnClickListener {
            onCarouselClicked?.invoke()
        }
        // Read in onViewAttachedToWindow to configure the presenter; until this has been set once,
        // attaching does no presenter setup.
        holder.boundItem = item
    }

    private fun bind(item: ConversationsCarouselItem, holder: ConversationsCarouselViewHolder) {
        val carouselModel = item.carouselModel
        val title = carouselModel.title
        // When title is null, the text and visibility are left as the holder last had them.
        if (title != null) {
            holder.title.text = holder.itemContext.getString(title)
            ViewUtils.setVisible(holder.title, true)
        }

        ViewUtils.setVisible(holder.buttonEnd, true)
        holder.buttonEnd.setTitle(StringIds.view_all)
        holder.buttonEnd.setIcon(DrawableRes.view_all_icon)

        ViewUtils.setPadding(
            holder.carouselRecycler,
            start = dimensionPixelSize(holder.itemContext, DimenIds.carousel_padding_start),
            end = dimensionPixelSize(
                holder.itemContext,
                DimenIds.carousel_padding_end
            )
        )

        val recyclerBackground = carouselModel.recyclerBackground
        if (recyclerBackground != null) {
            holder.container.setBackgroundColor(
                getColor(holder.itemContext, recyclerBackground)
            )
        }

        // The group id is pushed to conversationRelay only when the presenter asks for a sync, and
        // it arrives only if subscribeToSync ran on an earlier attach.
        if (presenter.shouldSync()) {
            presenter.setLoadedFlag(item.group.isAdmin)
            conversationRelay.accept(ConversationSelected(item.group.id))
        }
    }

    @SuppressWarnings("CheckResult")
    private fun subscribeToSelection(holder: ConversationsCarouselViewHolder, groupId: String?) {
        // The holder's relay is handed to the presenter before the accept below, so that first id
        // is delivered; BUFFER queues events if the consumer falls behind.
        presenter.subscribeToItems(holder.selectionRelay.toFlowable(BackpressureStrategy.BUFFER))

        holder.selectionRelay.accept(ConversationSelected(groupId))
        // Disposing the previous count subscription keeps repeated attaches from stacking
        // listeners that would each re-emit the id.
        holder.selectionDisposable?.dispose()
        // Re-emit the selection whenever the adapter's count changes
        holder.selectionDisposable = adapter.countChanges()
            .subscribe {
                holder.selectionRelay.accept(ConversationSelected(groupId))
            }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ConversationsCarouselViewHolder {
        val binding: RecyclerLayoutBinding = RecyclerLayoutBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )

        binding.root.tag = ConversationsCarouselDelegate::class

        binding.carouselRecycler.let {
            it.updateLayoutParams {
                // The inner list height is fixed once at creation to the height measured for the
                // avatar card style, independent of the items it later shows.
                height = AvatarCard.AvatarCardStyle.CustomStyle(2).measure(parent.context)
            }
        }

        return ConversationsCarouselViewHolder(binding, adapter, onConversationClicked)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        val carouselHolder = holder as ConversationsCarouselViewHolder
        // The adapter and layout manager are installed before the holder is given to the
        // presenter.
        carouselHolder.bindCarousel()
        presenter.attachView(carouselHolder)
        // boundItem is null if the holder was never bound. The presenter is then left alone.
        carouselHolder.boundItem?.let {
            val groupId = it.group.id

            presenter.apply {
                setLoadedFlag(it.group.isAdmin)
                delayMillis = it.loadingDelay
                refreshGroup(groupId)
                // subscribeToSync is registered before the accept below so the presenter receives
                // this group id; reversing the two would drop it, since a PublishRelay does not
                // replay.
                subscribeToSync(conversationRelay.toFlowable(BackpressureStrategy.BUFFER))
            }

            conversationRelay.accept(ConversationSelected(groupId))

            subscribeToSelection(carouselHolder, groupId)
        }
    }

    @SuppressWarnings("CheckResult")
    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as ConversationsCarouselViewHolder).unbindCarousel()
        // The presenter is cleared on every detach; the next attach configures it again from
        // boundItem.
        presenter.onCleared()
    }

    /**
     * One holder is both the presenter's DiffItemsView, receiving item lists in showItems, and an
     * AnimationController whose animators run while loading.
     */
    class ConversationsCarouselViewHolder(
        binding: RecyclerLayoutBinding,
        private val adapter: BaseConversationsAdapter,
        private val onClickConversation: (String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root),
        DiffItemsView,
        AnimationController {

        override var animators: List<ObjectAnimator>
        override var cancelDisposable: Disposable? = null

        val carouselRecycler: RecyclerView = binding.carouselRecycler
        val container: ConstraintLayout = binding.container
        val title: AppCompatTextView = binding.title
        val buttonEnd: SmallButton = binding.buttonEnd

        /**
         * Per-holder stream of selected group ids, consumed by presenter.subscribeToItems after
         * each attach.
         */
        val selectionRelay: PublishRelay<ConversationSelected> = PublishRelay.create()
        var selectionDisposable: Disposable? = null

        /**
         * Registered on the shared adapter in bindCarousel and removed in unbindCarousel, so only
         * attached holders observe it.
         */
        private val adapterObserver = carouselRecycler.createScrollToTopObserver()

        var boundItem: ConversationsCarouselItem? = null

        init {
            animators = mutableListOf(
                binding.title.fadeIn(),
                binding.buttonEnd.slideAnimator()
            )

            carouselRecycler.addOnItemTouchListener(createTouchListener())
        }

        fun bindCarousel() {
            // A new horizontal, non-reversed layout manager is created on each attach, so the
            // scroll position comes only from savedState.
            carouselRecycler.layoutManager =
                NonPredictiveAnimationLinearLayoutManager(
                    carouselRecycler.context,
                    RecyclerView.HORIZONTAL,
                    false
                )

            adapter.setOnConversationClick(onClickConversation)

            carouselRecycler.adapter = adapter
            adapter.registerAdapterDataObserver(adapterObserver)

            // savedState lives on the shared adapter, so the position saved on detach is restored
            // when a holder attaches again.
            adapter.savedState?.let {
                carouselRecycler.layoutManager?.onRestoreInstanceState(it)
            }
        }

        fun unbindCarousel() {
            // State is saved before the adapter is removed, while the layout manager still holds
            // the current position.
            adapter.savedState = carouselRecycler.layoutManager?.onSaveInstanceState()

            if (adapter.hasObservers()) {
                adapter.unregisterAdapterDataObserver(adapterObserver)
            }

            carouselRecycler.adapter = null

            selectionDisposable?.dispose()
            resetAnimators()
        }

        override fun showItems(list: List<DiffItem>) {
            adapter.setItems(list)

            // A list ending in a LoadingItem starts the animators with immediate cancellation; any
            // other last item calls onCancelDelayElapsed. An empty list makes last() throw
            // NoSuchElementException.
            when (list.last()) {
                is LoadingItem -> startAnimating(CancelPolicy.Immediate)
                else -> onCancelDelayElapsed()
            }
        }

        override fun showError(error: Throwable) {
            Log.error(error, "Conversation carousel error.")
        }
    }
}
