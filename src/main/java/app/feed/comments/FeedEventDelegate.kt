/*
 * Shows a feed event card in the comment list and reports the card as seen once it stays on
 * screen. onBindViewHolder stores the event id on the holder, restyles the container and binds the
 * FeedCard with the injected services, relays and shared view pool. onViewAttachedToWindow then
 * schedules a delayed seen report under that id in subs, and onViewDetachedFromWindow disposes and
 * removes it. The same flagVisibilities map goes to every bind as textExpandedState, so all cards
 * from this delegate share it.
 */
package app.feed.comments

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RxEventBus
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.ui.feed.feedcard.FeedCard
import app.deeplink.DeepLinkHandler
import extensions.setMargins
import feedcard.FeedCardKitParams
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.markdown.MarkdownRenderer
import res.R
import rx.Relay
import util.getColor
import util.isDarkMode
import util.itemContext

class FeedEventDelegate(
  private val rxEventBus: RxEventBus,
  private val clientActionService: DeepLinkHandler,
  private val markdownProvider: MarkdownRenderer,
  private val brandingService: BrandingColorizer,
  private val dataManager: DataManager,
  private val cardClickRelay: Relay<CardClickAction>,
  private val commentClickRelay: Relay<CommentClick>,
  private val cardSeenRelay: Relay<String>,
  private val recycledViewPool: RecyclerView.RecycledViewPool
) : AbsListItemAdapterDelegate<FeedCommentListItem, DiffItem, FeedEventDelegate.FeedEventViewHolder>() {

  /**
   * Pending seen reports keyed by event id, so onViewDetachedFromWindow can cancel the one scheduled on
   * attach.
   */
  private val subs = mutableMapOf<String, Disposable>()
  /**
   * One map for all holders of this delegate, passed to FeedCard as textExpandedState. This class
   * never clears it.
   */
  private val flagVisibilities: MutableMap<String, Boolean> = mutableMapOf()

  override fun isForViewType(
    item: DiffItem,
    items: List<DiffItem>,
    position: Int
  ): Boolean {
    return items[position] is FeedCommentListItem.FeedEvent
  }

  override fun onBindViewHolder(item: FeedCommentListItem, viewHolder: FeedEventViewHolder, payloads: MutableList<Any>) {
    with (item as FeedCommentListItem.FeedEvent) {
      with (viewHolder) {
        // Stored on the holder because onViewAttachedToWindow reads it to schedule the seen report; a
        // holder with a null id reports nothing.
        eventId = event.eventId
        // A null archivable counts as false.
        archivable = event.archivable == true

        // compactView is hidden only in dark mode. In light mode this bind leaves its visibility
        // as it was.
        if (isDarkMode(itemContext)) {
          viewHolder.compactView.visibility = View.GONE
        }

        // These views are reset on every bind, so a recycled holder always shows the current card
        // background and branding accent.
        viewHolder.contentView.visibility = View.VISIBLE
        viewHolder.contentView.setBackgroundColor(getColor(itemContext, R.color.card_background))
        viewHolder.accentView.visibility = View.VISIBLE
        viewHolder.accentView.setBackgroundColor(brandingService.getPrimaryDark())
        // Only the end margin is set, using the card_margin dimension.
        viewHolder.container.setMargins(end = viewHolder.container.context.resources.getDimensionPixelSize(R.dimen.card_margin))

        // Each bind makes a new CompositeDisposable. highlighted is true when the event has a
        // conversation id, and preview and compact modes are always off here.
        viewHolder.card.bind(
          FeedCardKitParams(
            event = event,
            commentClickRelay = commentClickRelay,
            rxEventBus = rxEventBus,
            clientActionService = clientActionService,
            markdownProvider = markdownProvider,
            brandingService = brandingService,
            dataManager = dataManager,
            compositeDisposable = CompositeDisposable(),
            cardClickRelay = cardClickRelay,
            viewPool = recycledViewPool,
            previewEnabled = false,
            compact = false,
            highlighted = event.hasConversationId(),
            textExpandedState = flagVisibilities
          )
        )
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup): FeedEventViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.view_feed_event_layout, parent, false)
    return FeedEventViewHolder(view)
  }

  inner class FeedEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    var eventId: String? = null
    var archivable: Boolean = false
    val card = itemView.findViewById<FeedCard>(R.id.card)
    val compactView = itemView.findViewById<View>(R.id.compactView)
    val container = itemView.findViewById<View>(R.id.container)
    val contentView = itemView.findViewById<View>(R.id.contentView)
    val accentView = itemView.findViewById<View>(R.id.accentView)
  }

  /**
   * Example: a card attached at 0 s and detached at 1.5 s has its pending report disposed, so
   * nothing reaches cardSeenRelay; reattaching starts a fresh two-second wait. If two attached
   * holders share one event id, the later attach replaces the map entry, so detaching either one
   * disposes only the later report.
   */
  override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {

    val feedEventViewHolder = holder as FeedEventViewHolder
    // Reports the card as seen once it has stayed attached for two seconds; detaching cancels it.
    feedEventViewHolder.eventId?.also { eventId ->
      val disposable = Observable.just(eventId)
        .delay(2, TimeUnit.SECONDS)
        .subscribe(cardSeenRelay::accept)
      // Kept so onViewDetachedFromWindow can dispose it if the card leaves before the two seconds pass.
      subs[eventId] = disposable
    }
    super.onViewAttachedToWindow(feedEventViewHolder)
  }

  override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
    val feedEventViewHolder = holder as FeedEventViewHolder
    // The lookup uses the holder's current eventId. A holder with a null id cancels nothing.
    feedEventViewHolder.eventId?.also { eventId ->
      subs[eventId]?.also {
        it.dispose()
        // The entry is removed after dispose, so subs does not keep entries for detached cards. A
        // report that has already fired stays in the map until its card detaches.
        subs.remove(eventId)
      }
    }

    super.onViewDetachedFromWindow(feedEventViewHolder)
  }
}
