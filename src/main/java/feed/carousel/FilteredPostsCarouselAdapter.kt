/*
 * Adapter delegate that renders each CarouselItem as a header over a horizontal RecyclerView. The
 * inner FeedAdapterBasic and FeedPagePresenter are cached per FeedQuery, so a row that scrolls
 * back into view reuses them along with the saved scroll position. onBindViewHolder only fills the
 * header and stores the query. onViewAttachedToWindow then wires the presenter and adapter into
 * the holder and starts fetch and sync. onViewDetachedFromWindow saves state and releases them, so
 * the binding step must come before the attach step.
 */
package feed.carousel

import relay.Relay
import logging.Logger
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.s_2
import app.binding3.RecyclerLayoutBinding
import app.branding.BrandingColorizer
import app.ui.base.MvpView
import app.ui.list.createDefaultTouchListener
import app.ui.list.createScrollToTopObserver
import app.util.getColorCompat
import app.util.itemContext
import com.google.android.material.imageview.ShapeableImageView
import com.welleno.android.core.data.AppUrls
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.FeedFetchUiEvent
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.FeedSyncUiEvent
import com.welleno.android.core.ui.SmallButton
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import extensions.ViewUtils
import extensions.dimensionPixelSize
import extensions.setImageResourceTinted
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.ViewGroup

/**
 * Displays a [CarouselItem] on a horizontally scrolling view described by
 * [FilteredPostsCarouselModel]
 */
class FilteredPostsCarouselAdapter(
  private val dataManager: DataManager,
  private val configManager: AppUrls,
  private val brandingService: BrandingColorizer,
  private val isForViewType: (CarouselItem) -> Boolean,
  private val clickRelay: Relay<CardClickAction>,
  private val cardSeenRelay: Relay<String>,
  private val titleClickCallback: ((CarouselItem) -> Unit)? = null,
  private val buttonClickCallback: ((CarouselItem) -> Unit)? = null,
) : AbsListItemAdapterDelegate<CarouselItem, DiffItem, FilteredPostsCarouselAdapter.CarouselViewHolder>() {

  /**
   * Keyed by query and filled lazily; nothing in this class removes entries, so each query keeps
   * one adapter across attaches.
   */
  private val adapters = mutableMapOf<FeedQuery, FeedAdapterBasic>()

  /**
   * Same caching as adapters: one presenter per query, reused on every attach.
   */
  private val presenters = mutableMapOf<FeedQuery, FeedPagePresenter>()

  /**
   * When both titleRes and title are set, title wins because it is applied second.
   */
  private fun bindHeader(item: CarouselItem, holder: CarouselViewHolder) = with(holder) {
    item.carouselModel.titleRes?.let {
      title.text = itemContext.getString(it)
      ViewUtils.setVisible(title, true)
    }
    item.carouselModel.title?.let {
      title.text = it
      ViewUtils.setVisible(title, true)
    }
    item.carouselModel.startIcon?.let {
      ViewUtils.setPadding(title, 0)
      ViewUtils.setVisible(iconStart, true)
      iconStart.setImageResourceTinted(it, itemContext.getColorCompat(CarouselColor.iconTint))
    }
    item.carouselModel.endIcon?.let {
      buttonEnd.setIcon(it)
    }
    // A null showEndIcon counts as false.
    ViewUtils.setVisible(buttonEnd, item.carouselModel.showEndIcon == true)

    // Only the first and last padding values are set, the others keep their defaults
    ViewUtils.setPadding(
      carouselRecycler,
      itemContext.dimensionPixelSize(CarouselDimen.paddingStart),
      bottom = itemContext.dimensionPixelSize(CarouselDimen.paddingBottom),
    )
    // The height is the item height plus the extra height, both in pixels; for example, 200px plus
    // 16px gives a 216px recycler.
    carouselRecycler.layoutParams = carouselRecycler.layoutParams.apply {
      height =
        itemContext.dimensionPixelSize(CarouselDimen.itemHeight) + itemContext.dimensionPixelSize(CarouselDimen.extraHeight)
    }
    item.carouselModel.recyclerBackground?.let {
      container.setBackgroundColor(itemContext.getColorCompat(it))
    }
  }

  private fun getOrCreateAdapter(query: FeedQuery): FeedAdapterBasic =
    adapters.getOrPut(query) { FeedAdapterBasic(dataManager) }

  private fun getOrCreatePresenter(query: FeedQuery): FeedPagePresenter =
    presenters.getOrPut(query) { FeedPagePresenter(dataManager) }

  /**
   * First feeds the holder's relay into the presenter, then requests a first-page sync. Every
   * later emission from the adapter's changes asks for another sync with the first-page flag off.
   */
  private fun subscribeSync(holder: CarouselViewHolder, query: FeedQuery) = with(holder) {
    presenter?.bindSyncEvents(syncRelay.toFlowable(BackpressureStrategy.BUFFER))
    syncRelay.accept(FeedSyncUiEvent(true, query))
    // The previous subscription is disposed before being replaced, so repeated attaches never
    // stack listeners.
    syncDisposable?.dispose()
    syncDisposable = adapter?.getChanges()?.subscribe {
      syncRelay.accept(FeedSyncUiEvent(false, query))
    }
  }

  /**
   * Claims only CarouselItem entries that the injected predicate also accepts.
   */
  override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
    return item is CarouselItem && isForViewType(item)
  }

  /**
   * Listeners are reset on every bind so they capture the current item rather than the item a
   * recycled holder showed before.
   */
  override fun onBindViewHolder(item: CarouselItem, holder: CarouselViewHolder, payloads: List<Any>) {
    bindHeader(item, holder)
    holder.title.setOnClickListener { titleClickCallback?.invoke(item) }
    holder.buttonEnd.setOnClickListener { buttonClickCallback?.invoke(item) }
    // Read later in onViewAttachedToWindow; if this is never set, attach logs an error and leaves
    // the carousel empty.
    holder.feedQuery = item.feedQuery
  }

  override fun onCreateViewHolder(parent: ViewGroup): CarouselViewHolder {
    val binding = RecyclerLayoutBinding.inflate(LayoutInflater.from(parent.context), parent, false)
    binding.carouselRecycler.tag = FilteredPostsCarouselAdapter::class
    return CarouselViewHolder(binding, clickRelay, cardSeenRelay)
  }

  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
    super.onViewAttachedToWindow(holder)
    holder.let {
      it as CarouselViewHolder
      val query = it.feedQuery
      if (query != null) {
        // Bind has to come first, because attach, refreshItems and bindFetchEvents all go through
        // the holder's presenter field that bind sets.
        it.bind(getOrCreatePresenter(query), getOrCreateAdapter(query))
        it.presenter?.attach(it)
        it.presenter?.refreshItems()
        // A single fetch event for this query is sent on each attach.
        it.presenter?.bindFetchEvents(Flowable.just(FeedFetchUiEvent(query)))
        subscribeSync(it, query)
      } else {
        Logger.error(IllegalStateException("Feed query not set for ViewHolder"))
      }
    }
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    super.onViewDetachedFromWindow(holder)

    holder.let {
      it as CarouselViewHolder
      // Runs before the presenter is unbound, so scroll state is saved while the layout manager
      // still holds the cached adapter.
      it.releaseResources()
      it.presenter?.unbind()
    }
  }

  /**
   * Wrapper for [SyncView] using the androidx RecyclerView.
   */
  class CarouselViewHolder(
    binding: RecyclerLayoutBinding,
    private val clickRelay: Relay<CardClickAction>,
    private val cardSeenRelay: Relay<String>,
  ) : RecyclerView.ViewHolder(binding.root), SyncView {

    /**
     * Registered on the cached adapter in bind and removed in releaseResources.
     */
    private val adapterObserver = binding.carouselRecycler.createScrollToTopObserver()

    private val snapHelper = s_2()

    /**
     * Assigned only through bind; it keeps the last presenter even after detach.
     */
    var presenter: FeedPagePresenter? = null
      private set

    var adapter: FeedAdapterBasic? = null
      private set

    var feedQuery: FeedQuery? = null

    /**
     * Subscription to the adapter's changes; it is replaced in subscribeSync and disposed in
     * releaseResources.
     */
    var syncDisposable: Disposable? = null

    /**
     * One relay per holder, rebound to whichever presenter is attached at the time.
     */
    val syncRelay: Relay<FeedSyncUiEvent> = Relay.create<FeedSyncUiEvent>()

    val carouselRecycler: RecyclerView = binding.carouselRecycler
    val container: ConstraintLayout = binding.container
    val title: AppCompatTextView = binding.title
    val buttonEnd: SmallButton = binding.buttonEnd
    val iconStart: ShapeableImageView = binding.iconStart

    init {
      binding.carouselRecycler.addOnItemTouchListener(createDefaultTouchListener())
    }

    /**
     * A holder that has not been bound yet has a null adapter, so any list it receives is dropped.
     */
    override fun onItems(list: List<DiffItem>) {
      adapter?.setItems(list)
    }

    override fun onError(error: Throwable) {
      Logger.errorWithMessage(error, "Filtered carousel error.")
    }

    /**
     * The layout manager is recreated on every bind. Saved state is restored last, after the
     * adapter is set, so the scroll position applies to this query's items.
     */
    fun bind(presenter: FeedPagePresenter, adapter: FeedAdapterBasic) {
      this.presenter = presenter
      this.adapter = adapter

      val context = carouselRecycler.context
      carouselRecycler.layoutManager = NonPredictiveAnimationLinearLayoutManager(
        context,
        RecyclerView.HORIZONTAL,
        false
      )

      adapter.bindRelays(clickRelay, cardSeenRelay)
      carouselRecycler.adapter = adapter

      snapHelper.attachToRecyclerView(carouselRecycler)

      adapter.registerAdapterDataObserver(adapterObserver)

      adapter.savedState?.let {
        carouselRecycler.layoutManager?.onRestoreInstanceState(it)
      }
    }

    /**
     * Stores scroll state on the cached adapter, so the next bind for the same query can restore
     * the position.
     */
    fun releaseResources() {
      adapter?.apply {
        savedState = carouselRecycler.layoutManager?.onSaveInstanceState()
        // Guarded because the observer is registered only in bind.
        if (hasObservers()) {
          unregisterAdapterDataObserver(adapterObserver)
        }
      }

      // Detaches the cached adapter so that a recycled holder shown for another query does not
      // keep a hold on it.
      carouselRecycler.adapter = null
      syncDisposable?.dispose()
    }
  }
}
