/*
 * Renders feed event items as inflated card views and reports a card as seen once it has stayed
 * attached to the window for two seconds. Binding copies the event's id and flags onto the view
 * holder and sets footer, divider and pattern visibility. It then hands the event, with every
 * relay and service it needs, to the card in one parameter object. Attach starts a delayed
 * emission keyed by event id in pendingLoads, and detach disposes and removes it, so the two hooks
 * must stay paired for each id.
 */
package app.feed11

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.ui.feed.feedcard.FeedCard
import app.deeplink.DeepLinkHandler
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import feedcard.FeedCardKitParams
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import app.markdown.MarkdownRenderer
import com.jakewharton.rxrelay2.PublishRelay as Relay
import res.R
import app.util.getColorCompat
import app.util.isDarkMode
import app.util.itemContext

/**
 * Apart from cardSeenRelay, archivableEnabled, expandable and backgroundColor, the constructor
 * values are not used by the delegate itself; they are passed straight through to each card bind.
 */
class FeedEventDelegate(
    private val rxEventBus: EventBus,
    private val clientActionService: DeepLinkHandler,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager,
    private val cardClickRelay: Relay<CardClickAction>,
    private val commentClickRelay: Relay<CommentClick>,
    private val cardSeenRelay: Relay<String>,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val archivableEnabled: Boolean,
    private val expandable: Boolean,
    @ColorRes private val backgroundColor: Int? = null
) : AbsListItemAdapterDelegate<FeedListItem, DiffItem, FeedEventDelegate.FeedEventViewHolder>() {

    /** keep track of what items must be cancelled on screen scroll out*/
    private val pendingLoads = mutableMapOf<String, Disposable>()

    /** tracks cards state*/
    private val expandedState: MutableMap<String, Boolean> = mutableMapOf()

    /**
     * Matches every FeedEvent item whatever its contents, including one whose event is null.
     */
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        item is FeedListItem.FeedEvent

    override fun onCreateViewHolder(parent: ViewGroup): FeedEventViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return FeedEventViewHolder(inflater.inflate(R.layout.card_feed_event_v1, parent, false))
    }

    override fun onBindViewHolder(item: FeedListItem, holder: FeedEventViewHolder, payloads: List<Any>) {
        // The cast relies on isForViewType having accepted the item, so only FeedEvent items reach
        // this point.
        val event = (item as FeedListItem.FeedEvent).event
        holder.eventId = event?.eventId
        // True only when all four hold: the event is archivable, the delegate was built with
        // archivableEnabled, the event is not archived and it is not a preview. For example, an
        // archived event gives false even with archiving enabled.
        holder.actionable = event?.archivable == true && archivableEnabled === true && event.archived == false && !event.preview
        holder.preview = event?.preview == true

        // The divider is hidden on every bind, and the footer appears only when a background
        // colour resource was supplied, taking that colour.
        holder.divider.visibility = View.GONE
        if (backgroundColor != null) {
            holder.footer.visibility = View.VISIBLE
            holder.footer.setBackgroundColor(holder.itemContext.getColorCompat(backgroundColor))
        } else {
            holder.footer.visibility = View.GONE
        }
        // The pattern image shows in light mode only and is hidden in dark mode.
        if (!holder.itemContext.isDarkMode()) {
            holder.imageView.visibility = View.VISIBLE
        } else {
            holder.imageView.visibility = View.GONE
        }

        val localEvent = event!! // Pls kotlin get smart. Why you no good? ;)
        // A new CompositeDisposable is built on every bind, but expandedState is the same map for
        // all cards, so text expansion stored there outlives any single recycled holder.
        // highlighted is true only for non-preview events when the delegate is expandable, and
        // previewEnabled and compact are always false here.
        holder.card.bind(
            FeedCardKitParams(
                event = localEvent,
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
                highlighted = expandable && event.preview.not(),
                textExpandedState = expandedState
            )
        )
    }

    override fun onViewAttachedToWindow(holder: RecyclerView.ViewHolder) {
        (holder as FeedEventViewHolder).eventId?.let {
            // Each attach subscribes to a two-second delayed emission of the id. RxJava's delay
            // runs on the computation scheduler, so the relay receives the id off the main thread.
            // The preview flag is read when the timer fires, not when it starts. Example: a view
            // attached at 0s and detached at 1.5s emits nothing, while one that stays past 2s
            // emits once.
            pendingLoads[it] = seenAfterDelay(it).subscribe { id ->
                if (!holder.preview) {
                    cardSeenRelay.accept(id)
                }
            }
        }

        super.onViewAttachedToWindow(holder)
    }

    override fun onViewDetachedFromWindow(holder: RecyclerView.ViewHolder) {
        (holder as FeedEventViewHolder).eventId?.let { id ->
            pendingLoads[id]?.dispose()
            // Removing the entry after disposing keeps the map limited to ids that are attached; a
            // completed subscription stays in the map until this detach runs.
            pendingLoads.remove(id)
        }
        super.onViewDetachedFromWindow(holder)
    }

    /**
     * Emits the id once after two seconds and then completes.
     */
    private fun seenAfterDelay(eventId: String): Observable<out String> =
        Observable.just(eventId).delay(2, TimeUnit.SECONDS)

    /**
     * The three flags are rewritten on every bind, while the view lookups run once, when the
     * holder is created.
     */
    inner class FeedEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var eventId: String? = null
        var actionable = false
        var preview = false
        val card: FeedCard = itemView.findViewById(R.id.root)
        val imageView: View = itemView.findViewById(R.id.pattern)
        val divider: View = itemView.findViewById(R.id.divider)
        val footer: View = itemView.findViewById(R.id.footer)
    }

}
