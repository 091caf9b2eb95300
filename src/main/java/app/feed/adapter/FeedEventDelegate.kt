/*
 * Renders FeedEvent entries of the analytics list as compact FeedCard views. On each bind it
 * styles the row's bars, spacer and end margin. It then packs the event, together with the
 * services, relays and view pool received by the constructor, into FeedCardKitParams for
 * FeedCard.bind. A map of text-expanded states belongs to the delegate and is handed to every
 * card, so it outlives any single view holder. The holder also keeps the bound event's id and
 * archivable flag, where code that holds the holder can read them.
 */
package app.feed.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.di.ColorRes
import app.di.R
import app.markdown.MarkdownRenderer
import app.util.getColor as getColorCompat
import app.util.isDarkMode
import app.util.itemContext

import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedAnalyticsListItem
import com.welleno.android.ui.feed.feedcard.FeedCard

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import extensions.setMargins

import feedcard.FeedCardKitParams

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import relay.Relay

class FeedEventDelegate(
    private val rxEventBus: EventBus,
    private val clientActionService: DeepLinkHandler,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager,
    private val cardClickRelay: Relay<CardClickAction>,
    private val commentClickRelay: Relay<CommentClick>,
    private val recycledViewPool: RecyclerView.RecycledViewPool
) : AbsListItemAdapterDelegate<FeedAnalyticsListItem, DiffItem, FeedEventDelegate.FeedEventViewHolder>() {

    private val disposables = mutableMapOf<String, Disposable>()
    /**
     * Nothing in this class clears the map, so states persist through rebinding and scrolling for
     * as long as the delegate lives.
     */
    private val expandedStates = mutableMapOf<String, Boolean>()

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        return items[position] is FeedAnalyticsListItem.FeedEvent
    }

    override fun onBindViewHolder(item: FeedAnalyticsListItem, holder: FeedEventViewHolder, payloads: MutableList<Any>) {
        val item = item as FeedAnalyticsListItem.FeedEvent
        holder.eventId = item.event.eventId
        // archivable is nullable on the event, and comparing it with true turns null into false.
        holder.archivable = item.event.archivable == true

        val isDarkMode = holder.itemContext.isDarkMode()
        if (isDarkMode) {
            holder.spacer.visibility = View.GONE
        }

        // Both bars are made visible on every bind, so a recycled holder always shows them. The
        // top bar takes its color from a theme color resource, and the bottom bar takes the
        // branding primary dark color.
        holder.topBar.visibility = View.VISIBLE
        holder.topBar.setBackgroundColor(holder.itemContext.getColorCompat(ColorRes.topBarBackground))
        holder.bottomBar.visibility = View.VISIBLE
        holder.bottomBar.setBackgroundColor(brandingService.getPrimaryDark())

        holder.container.setMargins(
            end = holder.container.context.resources.getDimensionPixelSize(R.dimen.margin_small)
        )

        // A fresh CompositeDisposable is created on each bind, while the relays, bus, view pool
        // and expanded-state map are the same instances for every card. The flags fix the card in
        // compact form, with no preview and no highlight.
        val fcp = FeedCardKitParams(
            event = item.event,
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
            compact = true,
            highlighted = false,
            textExpandedState = expandedStates
        )

        holder.card.bind(fcp)
    }

    override fun onCreateViewHolder(parent: ViewGroup): FeedEventViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.row_feed_analytics_feedcard, parent, false)
        return FeedEventViewHolder(view)
    }

    inner class FeedEventViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Written on every bind, so it always matches the event the card currently shows.
         */
        var eventId: String? = null
        var archivable: Boolean = false
        val card: FeedCard = itemView.findViewById(R.id.feedCard)
        val spacer: View = itemView.findViewById(R.id.spacer)
        val container: View = itemView.findViewById(R.id.container)
        val topBar: View = itemView.findViewById(R.id.topBar)
        val bottomBar: View = itemView.findViewById(R.id.bottomBar)
    }
}
