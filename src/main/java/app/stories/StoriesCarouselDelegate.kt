/*
 * Renders a CarouselItem as a nested horizontal RecyclerView of stories. Creating a holder
 * inflates it, and binding sets padding, height and background. Attaching wires the shared
 * StoriesAdapter and presenter, starts the presenter, requests the trending feed and hooks adapter
 * changes to sync events. Detaching saves scroll state, unhooks the adapter and stops the
 * presenter. The holder implements CarouselView, so the presenter pushes items back through
 * showItems. Every holder created here shares the same adapter and presenter.
 */
package app.stories

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding3.RecyclerLayoutBinding
import app.ui.list.createDefaultTouchListener
import app.ui.list.createScrollToTopObserver
import app.util.getColor
import app.util.getItemContext
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.data.model.ui.story.StoriesClickEvent
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.dimensionPixelSize
import extensions.halfPaddingPx
import extensions.quarterPaddingPx
import extensions.setViewPadding
import extensions.setVisible
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import logging.Logger
import relay.Relay
import resources.R
import storyitems.CarouselItem

class StoriesCarouselDelegate(
  private val dataManager: DataManager,
  private val adapter: StoriesAdapter,
  private val presenter: StoriesCarouselPresenter,
  val onClickUserStory: (StoriesClickEvent) -> Unit
) : AbsListItemAdapterDelegate<CarouselItem, DiffItem, StoriesCarouselDelegate.CarouselViewHolder>() {

  /**
   * Any CarouselItem in the list is handled here, whatever its position.
   */
  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    return item is CarouselItem
  }

  override fun onCreateViewHolder(parent: ViewGroup): StoriesCarouselDelegate.CarouselViewHolder {
    val binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    binding.carouselRecycler.tag = StoriesCarouselDelegate::class
    return CarouselViewHolder(binding)
  }

  /**
   * Payloads are ignored, so every bind redoes the full layout setup.
   */
  override fun onBindViewHolder(item: CarouselItem, holder: CarouselViewHolder, payloads: List<Any>) {
    bindItem(item, holder)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)
    (holder as CarouselViewHolder).bind(presenter, adapter)
    // The view is attached before start, and start comes before the single trending fetch event is
    // loaded.
    holder.presenter?.attachView(holder)
    holder.presenter?.start()
    holder.presenter?.loadFeed(Flowable.just(FeedFetchUiEvent(FeedQuery.trendingFeedQuery(dataManager.context))))
    subscribeSync(holder, FeedQuery.trendingFeedQuery(dataManager.context))
  }

  /**
   * unbind runs first, so scroll state is saved while the adapter is still set on the inner list.
   */
  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    super.onViewDetachedFromWindow(holder)
    (holder as CarouselViewHolder).unbind()
    holder.presenter?.stop()
  }

  private fun bindItem(item: CarouselItem, holder: CarouselViewHolder) {
    val background = item.background

    // Horizontal padding is half the standard padding, and vertical padding is a quarter of it.
    val horizontalPadding = getItemContext(holder).halfPaddingPx
    val verticalPadding = getItemContext(holder).quarterPaddingPx
    setViewPadding(
      holder.carouselRecycler,
      horizontalPadding,
      verticalPadding,
      horizontalPadding,
      verticalPadding
    )
    holder.carouselRecycler.layoutParams = holder.carouselRecycler.layoutParams.apply {
      // For example, a 200px card height plus 16px card padding gives a 216px tall list.
      height = getItemContext(holder).dimensionPixelSize(R.dimen.cardHeight) + getItemContext(holder).dimensionPixelSize(R.dimen.cardPadding)
    }

    // When the color is null the container keeps whatever background it already had, including one
    // from an earlier bind of a recycled holder.
    background.color?.let {
      holder.container.setBackgroundColor(getColor(getItemContext(holder), it))
    }
  }

  /***
   * Configures the View's sync flowable.
   **/
  private fun subscribeSync(holder: CarouselViewHolder, extractSync: FeedQuery) {
    // BUFFER keeps every sync event when the presenter consumes more slowly than changes arrive.
    holder.presenter?.bindSync(holder.syncRelay.toFlowable(BackpressureStrategy.BUFFER))
    // The previous subscription is disposed before it is replaced, so repeated attaches leave only
    // one subscriber on adapter changes.
    holder.disposable?.dispose()
    // Each emission from the adapter's changes sends a FeedSyncUiEvent with false and the trending
    // query.
    holder.disposable = holder.adapter?.getChanges()?.subscribe { _ ->
      holder.syncRelay.accept(FeedSyncUiEvent(false, extractSync))
    }
  }

  inner class CarouselViewHolder(binding: RecyclerLayoutBinding) : RecyclerView.ViewHolder(binding.root), CarouselView {

    /**
     * Only bind can assign the adapter and presenter; they stay set after unbind.
     */
    var adapter: StoriesAdapter? = null
      private set
    var presenter: StoriesCarouselPresenter? = null
      private set
    /**
     * Set by subscribeSync and disposed in unbind.
     */
    var disposable: Disposable? = null

    val carouselRecycler: RecyclerView = binding.carouselRecycler
    val container: ConstraintLayout = binding.container
    /**
     * One relay per holder for its whole life, reused across attaches.
     */
    val syncRelay: Relay<FeedSyncUiEvent> = Relay.create<FeedSyncUiEvent>()

    /**
     * A single observer instance is kept so the same object can be registered in bind and
     * unregistered in unbind.
     */
    private val adapterObserver: RecyclerView.AdapterDataObserver = createScrollToTopObserver(carouselRecycler)

    init {
      // Added once per holder in init, so re-binding does not stack touch listeners.
      carouselRecycler.addOnItemTouchListener(createDefaultTouchListener())

      binding.apply {
        setVisible(title, false)
        setVisible(buttonEnd, false)
        setVisible(iconStart, false)
      }

    }

    fun bind(presenter: StoriesCarouselPresenter, adapter: StoriesAdapter) {
      this.presenter = presenter
      this.adapter = adapter
      // A fresh non-reversed horizontal layout manager is set on each bind, and the saved state is
      // restored into it below.
      carouselRecycler.layoutManager = NonPredictiveAnimationLinearLayoutManager(carouselRecycler.context, RecyclerView.HORIZONTAL, false)
      // Delegates are registered again on every attach.
      adapter.registerDelegates(onClickUserStory)
      carouselRecycler.adapter = adapter
      adapter.registerAdapterDataObserver(adapterObserver)
      // Restores the position saved by the last unbind of any holder sharing this adapter.
      adapter.savedState?.let {
        carouselRecycler.layoutManager?.onRestoreInstanceState(it)
      }
    }

    fun unbind() {
      adapter?.let {

        // The scroll state is saved before the adapter is removed from the list.
        it.savedState = carouselRecycler.layoutManager?.onSaveInstanceState()
      }
      // Unregistering happens only when the adapter reports at least one observer.
      if (adapter?.hasObservers() == true) {
        adapter?.unregisterAdapterDataObserver(adapterObserver)
      }
      // The shared adapter is left on no list until the next bind.
      carouselRecycler.adapter = null
      disposable?.dispose()
    }

    /**
     * Called by the presenter; the items replace the shared adapter's list.
     */
    override fun showItems(items: List<DiffItem>) {
      adapter?.setItems(items)
    }

    override fun showError(error: Throwable) {
      // Errors are only logged, and the carousel keeps the items it already shows.
      Logger.logError(error, "Stories carousel error.")
    }
  }
}
