/*
 * Binds the valreLio part of search results with a fixed title and a FeedEventListAdapter created
 * when the holder has none. It shows a vertical list of the first three events and a "show more"
 * footer when there are more. Most constructor arguments are passed unchanged to that inner
 * adapter. These include the RecycledViewPool, event bus, deep-link handler, markdown renderer,
 * branding colorizer, data manager and search-card click relay.
 */
package app.search3

import app.branding.BrandingColorizer
import app.deeplink.DeepLinkHandler
import app.markdown.MarkdownRenderer
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds3
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.Search
import valrelio.FeedEventListAdapter
import eventcard.SearchCardClick

class ValreLioAdapter(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val searchCardClickRelay: com.jakewharton.rxrelay2.PublishRelay<SearchCardClick>,
    private val rxEventBus: EventBus,
    private val clientActionService: DeepLinkHandler,
    private val markdownProvider: MarkdownRenderer,
    private val brandingService: BrandingColorizer,
    private val dataManager: DataManager,
    private val recycledViewPool: RecyclerView.RecycledViewPool
) : SearchSectionAdapter<Any>(onMoreClickReply, fragment) {

    /**
     * Matches when the set at this position equals the valreLio set.
     */
    override fun isForViewType(items: Search, position: Int): Boolean {
        return items.getSetForPosition(position) == items.valreLio
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items.valreLio
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<Any>

        viewHolder.title.setText(ResourceIds3.valreLioTitle)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)

        val events = item.elements

        if (viewHolder.adapter == null) {
            // Every adapter this class creates gets the same recycledViewPool instance. A recycled
            // holder gets a new adapter on its next bind, so the relays and pool are handed over
            // again each time.
            val adapter = FeedEventListAdapter(
                fragment = fragment,
                rxEventBus = rxEventBus,
                clientActionService = clientActionService,
                markdownProvider = markdownProvider,
                brandingService = brandingService,
                dataManager = dataManager,
                recycledViewPool = recycledViewPool,
                homeRelay = false,
                searchCardClickRelay = searchCardClickRelay,
            )
            attachAdapter(viewHolder, adapter)
        }

        // Five events give three rows and a footer whose click sends this position to the
        // more-click relay.
        bindLinear(viewHolder, events, position)
    }

}
