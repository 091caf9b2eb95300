/*
 * Binds connected-service search results to card views in a RecyclerView, building on
 * SearchResultsAdapter. Each holder wraps one SearchCardView. On every bind, the card view is
 * reset, given the same two event relays and markdown renderer, and then shown with the item's
 * card and the compactSections flag.
 */
package search

import com.jakewharton.rxrelay2.PublishRelay
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.ViewGroup
import app.ui.binding4.SearchCardBinding
import app.markdown.MarkdownRenderer
import app.search4.SearchResultsAdapter
import app.ui.event.ClientActionUiEvent
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.model.ui.ConnectedServiceItem
import com.welleno.android.ui.search.connectedservices.SearchCardView

/**
 * Renders connected-service search cards. compactSections is passed unchanged to every card.
 */
class ConnectedServicesAdapter(
    fragment: Fragment,
    private val onClientActionRelay: PublishRelay<ClientActionUiEvent>,
    private val onCustomTabsRelay: PublishRelay<CustomTabsAction>,
    private val markdownProvider: MarkdownRenderer,
    private val compactSections: Boolean
) : SearchResultsAdapter<ConnectedServiceItem>(fragment) {

    /**
     * The id is the section_key hash widened to Long, so items with equal keys share an id, and
     * every item without a key gets -1.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).section_key?.hashCode()?.toLong() ?: -1L
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val card = getItem(position)
        val viewHolder = holder as ConnectedServiceViewHolder
        // recycle runs first so a reused card view is reset before it receives the relays and the
        // new card; the base class bind runs last.
        viewHolder.cardView.recycle()
        viewHolder.cardView.setUpRelays(
            onClientActionRelay,
            onCustomTabsRelay,
            markdownProvider
        )
        viewHolder.cardView.setCard(card.card, compactSections)
        super.onBindViewHolder(holder, position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = SearchCardBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ConnectedServiceViewHolder(binding)
    }

    class ConnectedServiceViewHolder(binding: SearchCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val cardView: SearchCardView = binding.cardView
    }
}
