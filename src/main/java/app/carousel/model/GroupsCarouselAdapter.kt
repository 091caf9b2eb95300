/*
 * Renders each GroupItemsCarousel as a header above a horizontal RecyclerView of group cards. It
 * keeps one ItemsCarouselAdapter and one GroupsPresenterImpl per GroupQuery, and these outlive
 * recycled view holders. Binding only sets the header, the click handlers and the holder's query.
 * On attach, the holder takes the cached presenter and adapter for that query, the presenter
 * attaches and starts syncing, and a relay of GroupItemSyncEvent asks for pages. On detach, the
 * holder saves its scroll position into the items adapter, drops the adapter and the subscription,
 * and detaches the presenter, so onBindViewHolder must set the query before the view is attached.
 */
package app.carousel.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.updateLayoutParams
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerLayoutBinding
import app.ui.base.MvpView
import app.ui.list.createDirectionalListener
import app.ui.list.createScrollToTopObserver
import app.util.getColorCompat
import app.util.getItemContext
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupQuery
import com.welleno.android.core.ui.SmallButton
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import extensions.ViewUtils
import extensions.dimensionPixelSize
import extensions.setImageResourceTinted
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import logging.Logger
import relay.Relay

class GroupsCarouselAdapter(
    private val dataManager: DataManager,
    private val onItemClicked: (GroupEvent) -> Unit,
    private val onTitleClicked: ((GroupQuery) -> Unit)?,
    private val onSeeAllClicked: ((GroupQuery) -> Unit)?,
    private val onEmptyStateClicked: ((GroupQuery) -> Unit)
) : AbsListItemAdapterDelegate<GroupItemsCarousel, DiffItem, GroupsCarouselAdapter.CarouselViewHolder>() {

    /**
     * Filled on first use for each query; nothing here removes entries, so items and scroll state
     * survive a holder being detached or recycled.
     */
    private val itemAdapters: MutableMap<GroupQuery, ItemsCarouselAdapter> = mutableMapOf()
    private val presenters: MutableMap<GroupQuery, GroupsPresenterImpl> = mutableMapOf()

    /**
     * Sets only the fields the model provides, so a null title, icon or background leaves whatever
     * an earlier bind of this recycled holder set. When both titleRes and title are present, title
     * wins because it is applied second.
     */
    private fun bindHeader(item: GroupItemsCarousel, holder: CarouselViewHolder) {
        val model = item.carouselModel
        model.titleRes?.let {
            holder.title.text = holder.getItemContext().getString(it)
            ViewUtils.setVisible(holder.title, true)
        }

        model.title?.let {
            holder.title.text = it
            ViewUtils.setVisible(holder.title, true)
        }

        model.startIcon?.let {
            ViewUtils.setMargins(holder.title, 0)
            ViewUtils.setVisible(holder.iconStart, true)
            holder.iconStart.setImageResourceTinted(it,  holder.getItemContext().getColorCompat(ColorRes.carouselIconTint))
        }

        model.endIcon?.let {
            holder.buttonEnd.setIcon(it)
        }

        // Shown only when showEndIcon is exactly true; null hides the button, and setting endIcon
        // alone does not reveal it.
        ViewUtils.setVisible(holder.buttonEnd, model.showEndIcon == true)

        ViewUtils.setMargins(
            holder.carouselRecycler,
            holder.getItemContext().dimensionPixelSize(StringRes.carouselMarginStart),
            bottom = holder.getItemContext().dimensionPixelSize(StringRes.carouselMarginBottom)
        )

        model.recyclerBackground?.let {
            holder.container.setBackgroundColor(holder.getItemContext().getColorCompat(it))
        }
    }

    /**
     * getOrPut returns the same instance for equal queries, so every holder bound to that query
     * shares one adapter and its saved state.
     */
    private fun getItemsAdapter(query: GroupQuery): ItemsCarouselAdapter = itemAdapters.getOrPut(query) { ItemsCarouselAdapter() }

    private fun getPresenter(query: GroupQuery): GroupsPresenterImpl = presenters.getOrPut(query) { GroupsPresenterImpl(dataManager) }

    private fun onTitleClick(item: GroupItemsCarousel) {
        onTitleClicked?.invoke(item.groupQuery)
    }

    private fun onSeeAllClick(item: GroupItemsCarousel) {
        onSeeAllClicked?.invoke(item.groupQuery)
    }

    /**
     * The presenter subscribes to the relay before the first-page event is pushed, so it is
     * listening when that event arrives. The buffering strategy queues events instead of dropping
     * them when the consumer falls behind.
     */
    private fun bindSubscriptions(holder: CarouselViewHolder, query: GroupQuery) {
        holder.presenter?.subscribeEvents(holder.relay.toFlowable(BackpressureStrategy.BUFFER))
        holder.relay.accept(GroupItemSyncEvent(true, query))
        holder.subscription?.dispose()
        // Each change reported by the items adapter emits a sync event for a following page.
        holder.subscription = holder.itemsAdapter
            ?.getChanges()
            ?.subscribe {
                emitPageState(holder, query, it)
            }
    }

    private fun emitPageState(holder: CarouselViewHolder, query: GroupQuery, posts: Int) {
        holder.relay.accept(GroupItemSyncEvent(false, query))
    }

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) = item is GroupItemsCarousel

    /**
     * Starts no loading; it only records the query that onViewAttachedToWindow later uses to pick
     * the presenter and the items adapter.
     */
    override fun onBindViewHolder(item: GroupItemsCarousel, holder: CarouselViewHolder, payloads: MutableList<Any>) {
        bindHeader(item, holder)
        holder.title.setOnClickListener { onTitleClick(item) }
        holder.buttonEnd.setOnClickListener { onSeeAllClick(item) }
        holder.query = item.groupQuery
    }

    override fun onCreateViewHolder(parent: ViewGroup): CarouselViewHolder {
        val binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        binding.carouselRecycler.setTag(GroupsCarouselAdapter::class)

        binding.carouselRecycler.updateLayoutParams {
            // Height is the sum of two dimensions, for example 200px plus 16px gives 216px.
            height = parent.context.dimensionPixelSize(StringRes.carouselHeight) + parent.context.dimensionPixelSize(StringRes.carouselExtraHeight)
        }
        return CarouselViewHolder(binding, onItemClicked, onEmptyStateClicked)
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        super.onViewAttachedToWindow(holder)
        (holder as CarouselViewHolder).run {
            val query = holder.query
            if(query != null) {
                val presenter = getPresenter(query)
                val adapter = getItemsAdapter(query)

                // Must run first: it sets this.presenter, which the next calls read, and before it
                // the field is null or still holds the presenter of an earlier query.
                bindAdapters(presenter, adapter)
                // The holder itself is the view, so showItems reaches the items adapter bound just
                // above.
                this.presenter?.attachView(holder as GroupsView)
                this.presenter?.refreshView()
                this.presenter?.startSyncing(Flowable.just(MembersAdapter(query)))
                bindSubscriptions(this, query)
            } else {
                // Without a query no presenter or adapter is wired, and the error is logged rather
                // than thrown.
                Logger.Log2.error(IllegalStateException("Feed query not set for ViewHolder"))
            }
        }
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        super.onViewDetachedFromWindow(holder)
        (holder as CarouselViewHolder).run {
            // Saves the scroll state before clearing the adapter; the presenter and items adapter
            // stay cached for the next attach.
            unbindAdapters()
            presenter?.detach()
        }
    }

    /**
     * Acts as the presenter's GroupsView and forwards items to whichever items adapter is
     * currently bound.
     */
    class CarouselViewHolder(
        binding: RecyclerLayoutBinding,
        private val onItemClicked: (GroupEvent) -> Unit,
        private val onEmptyStateClicked: (GroupQuery) -> Unit,
        ) : RecyclerView.ViewHolder(binding.root), GroupsView {

        var query: GroupQuery? = null
        /**
         * Created once per holder, so the same relay is reused across recycling and every attach.
         */
        val relay: Relay<GroupItemSyncEvent> = Relay.create<GroupItemSyncEvent>()
        var presenter: GroupsPresenterImpl? = null
        val carouselRecycler: RecyclerView = binding.carouselRecycler
        val container: ConstraintLayout = binding.container
        val title: AppCompatTextView = binding.title
        val buttonEnd: SmallButton = binding.buttonEnd
        val iconStart: ShapeableImageView = binding.iconStart
        /**
         * Registered on each adapter that gets bound and removed again on unbind.
         */
        val scrollListener: RecyclerView.AdapterDataObserver = carouselRecycler.createScrollToTopObserver()
        var itemsAdapter: ItemsCarouselAdapter? = null

        var subscription: Disposable? = null

        init {
            carouselRecycler.addOnItemTouchListener(createDirectionalListener())
        }

        override fun showItems(list: List<DiffItem>) {
            // Ignored while no adapter is bound, for example before the first attach.
            itemsAdapter?.items = list
        }

        override fun showError(error: Throwable) {
            Logger.Log2.error(error, "Groups carousel error.")
        }

        private fun emitEmptyStateClick() {
            // Does nothing while the holder has no query.
            val query = query ?: return
            onEmptyStateClicked(query)
        }

        fun bindAdapters(presenter: GroupsPresenterImpl, adapter: ItemsCarouselAdapter) {
            this.presenter = presenter
            itemsAdapter = adapter

            // A new layout manager on every bind starts with empty state, so the savedState below
            // is what restores the scroll position.
            carouselRecycler.layoutManager = NonPredictiveAnimationLinearLayoutManager(carouselRecycler.context, RecyclerView.HORIZONTAL, false)
            adapter.bind(onItemClicked = onItemClicked) { emitEmptyStateClick() }
            carouselRecycler.adapter = adapter
            adapter.registerAdapterDataObserver(scrollListener)
            // Restores the position saved by unbindAdapters, if any, after the adapter has been
            // set.
            adapter.savedState?.run {
                carouselRecycler.layoutManager?.onRestoreInstanceState(this)
            }
        }

        fun unbindAdapters() {
            // Stored on the shared adapter, so whichever holder next binds this query restores it.
            itemsAdapter?.savedState = carouselRecycler.layoutManager?.onSaveInstanceState()
            // Guarded because unregistering an observer that is not registered makes
            // RecyclerView's observable throw IllegalStateException.
            if (itemsAdapter?.hasObservers() == true) {
                itemsAdapter?.unregisterAdapterDataObserver(scrollListener)
            }

            // Releasing the adapter lets the cached ItemsCarouselAdapter be set on another
            // holder's recycler.
            carouselRecycler.adapter = null
            // Stops adapter changes from pushing page requests into this holder's relay.
            subscription?.dispose()
        }
    }
}
