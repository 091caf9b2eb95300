/*
 * Shows a search's posts as feed cards in one layout. Each bind gives the card its own params, all
 * sharing one card-click relay and one expanded-text map. A FeedCardClick from the card's relay,
 * or a tap on the whole item view, reaches searchCardClickRelay as a SearchCardClick with the
 * post's id. homeRelay decides whether cards are compact.
 */
package valrelio

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.markdown.MarkdownRenderer
import app.search4.SearchResultsAdapter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.feed.CardClickAction
import com.welleno.android.core.data.model.ui.feed.CommentClick
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.ui.feed.feedcard.FeedCard
import eventcard.SearchCardClick
import feedcard.FeedCardKitParams
import io.reactivex.disposables.CompositeDisposable
import res.R

/**
 * The posts found by a search, each as its feed card. A tap on a card, or any of the card's own
 * post actions, opens the post.
 */
class FeedEventListAdapter(
    fragment: Fragment,
    private val rxEventBus: EventBus,
    private val clientActionService: DeepLinkHandler,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager,
    private val recycledViewPool: RecyclerView.RecycledViewPool,
    private val homeRelay: Boolean,
    private val searchCardClickRelay: com.jakewharton.rxrelay2.PublishRelay<SearchCardClick>,
) : SearchResultsAdapter<Any>(fragment) {

    /**
     * One relay for every card bound. The init block subscribes to it for the whole life of the
     * adapter.
     */
    private val cardClickRelay = com.jakewharton.rxrelay2.PublishRelay.create<CardClickAction>()
    private val commentClickRelay = com.jakewharton.rxrelay2.PublishRelay.create<CommentClick>()
    /**
     * Passed as textExpandedState to every bind, so all cards share one map and it outlives the
     * rebinding of any holder.
     */
    private val expandedStates = mutableMapOf<String, Boolean>()

    init {
        // Only FeedCardClick actions go on, carrying the action's id; every other card action is
        // dropped here.
        cardClickRelay.subscribe { action ->
            if (action is CardClickAction.FeedCardClick) searchCardClickRelay.accept(SearchCardClick(action.id))
        }
    }

    /**
     * Every view type gets the same layout. A plain anonymous holder is enough because the
     * FeedCard is looked up on each bind.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.card_feed_event_v1, parent, false)
        return object : RecyclerView.ViewHolder(view) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Assumes every item is a FeedCommentListItem.FeedEvent; any other item throws a
        // ClassCastException.
        val event = (getItem(position) as FeedCommentListItem.FeedEvent).event
        val card = holder.itemView.findViewById<FeedCard>(R.id.root)
        // Each bind makes a new CompositeDisposable. Cards never show previews or highlighting,
        // and they are compact unless homeRelay is true.
        card.bind(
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
                compact = !homeRelay,
                highlighted = false,
                textExpandedState = expandedStates
            )
        )
        // Set again on each bind, so a recycled holder reports the event it now shows.
        holder.itemView.setOnClickListener { searchCardClickRelay.accept(SearchCardClick(event.eventId)) }
        super.onBindViewHolder(holder, position)
    }
}
