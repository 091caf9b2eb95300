/*
 * Delegate that renders ScheduledPostDetailListItem.FeedEvent rows by binding the event into a
 * FeedCard inside a framed layout. onCreateViewHolder inflates the row and the holder looks up its
 * child views once. onBindViewHolder then records the event on the holder, styles the spacer,
 * header, footer and padding, and hands the card a FeedCardKitParams bundle of the adapter's
 * services, relays and view pool. One expandedSections map lives for the delegate's lifetime and
 * goes to every card it binds.
 */
package app.feed.scheduledpost

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.di.ColorRes
import app.di.DimenIds
import app.di.LayoutIds
import app.di.ResourceIds
import app.markdown.MarkdownRenderer
import app.util.getColorCompat
import app.util.isDarkMode
import app.util.itemContext
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.RxEventBus
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.ScheduledPostDetailListItem
import com.welleno.android.ui.feed.feedcard.FeedCard
import androidx.core.view.updatePadding
import feedcard.FeedCardKitParams
import io.reactivex.disposables.CompositeDisposable
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class ScheduledPostDetailAdapter(
    private val rxEventBus: RxEventBus,
    private val clientActionService: DeepLinkHandler,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager,
    private val cardClickRelay: PublishRelay<CardClickAction>,
    private val commentClickRelay: PublishRelay<CommentClick>,
    private val recycledViewPool: RecyclerView.RecycledViewPool
) : AbsListItemAdapterDelegate<ScheduledPostDetailListItem, DiffItem, ScheduledPostDetailAdapter.FeedEventViewHolder>() {

    /**
     * Keyed by String and shared by every card this delegate binds, so whatever the cards store
     * here outlasts a single bind or recycle.
     */
    private val expandedSections = mutableMapOf<String, Boolean>()

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) =
        items[position] is ScheduledPostDetailListItem.FeedEvent

    override fun onBindViewHolder(
        item: ScheduledPostDetailListItem,
        holder: FeedEventViewHolder,
        payloads: MutableList<Any>
    ) {
        // The cast relies on isForViewType routing only FeedEvent items here; any other subtype
        // would throw ClassCastException.
        item as ScheduledPostDetailListItem.FeedEvent

        holder.eventId = item.event.eventId
        // Comparing with true turns a null archivable flag into false.
        holder.archivable = item.event.archivable == true

        if (holder.itemContext.isDarkMode()) {
            // Hide the top separator in dark mode
            holder.topSpacer.visibility = View.GONE
        }

        // Header and footer visibility and colours are set on every bind, so a recycled holder
        // shows this row's framing rather than keeping values from an earlier bind.
        holder.headerView.visibility = View.VISIBLE
        holder.headerView.setBackgroundColor(holder.itemContext.getColorCompat(ColorRes.stone10))

        holder.footerView.visibility = View.VISIBLE
        holder.footerView.setBackgroundColor(brandingService.getPrimaryDark())

        // Only the right padding changes; left, top and bottom keep the values the layout gives.
        holder.container.updatePadding(right = holder.container.context.resources.getDimensionPixelSize(DimenIds.medium))

        // Each bind creates a new CompositeDisposable, while the relays, services, view pool and
        // expandedSections are the adapter's own instances.
        holder.feedCard.bind(
            FeedCardKitParams(
                item.event,
                commentClickRelay,
                rxEventBus,
                clientActionService,
                markdownProvider,
                brandingService,
                dataManager,
                CompositeDisposable(),
                cardClickRelay,
                recycledViewPool,
                false,
                true,
                false,
                expandedSections
            )
        )
    }

    /**
     * attachToRoot is false because RecyclerView adds the row to the parent itself; parent is
     * still passed so layout params are built for it.
     */
    override fun onCreateViewHolder(parent: ViewGroup) = FeedEventViewHolder(
        LayoutInflater.from(parent.context).inflate(
            LayoutIds.itemScheduledPostFeedEvent,
            parent,
            false
        )
    )

    /**
     * findViewById runs once when the holder is built, so binds reuse these references; eventId
     * and archivable are overwritten on each bind.
     */
    inner class FeedEventViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var eventId: String? = null
        var archivable =  false

        val feedCard: FeedCard = itemView.findViewById(ResourceIds.feedCard)
        val topSpacer: View = itemView.findViewById(ResourceIds.topSpacer)
        val container: View = itemView.findViewById(ResourceIds.container)
        val headerView: View = itemView.findViewById(ResourceIds.header)
        val footerView: View = itemView.findViewById(ResourceIds.footer)
    }
}
