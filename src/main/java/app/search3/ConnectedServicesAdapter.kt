/*
 * Renders the connected-services part of a search result as a card with a title, up to three rows
 * and a "show more" footer. The delegate claims a position whose set is the connected-services
 * set. On bind it attaches an inner list adapter if the holder has none. That adapter is wired to
 * the client-action and custom-tabs relays and the markdown renderer, and the set then goes to the
 * base class's linear binding.
 */
package app.search3

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds3
import app.markdown.MarkdownRenderer
import app.ui.event.ClientActionUiEvent
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.model.ui.ConnectedServiceItem
import com.welleno.android.core.data.model.ui.Search
import search.ConnectedServicesAdapter as ConnectedServiceListAdapter

class ConnectedServicesAdapter(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val onClientActionRelay: com.jakewharton.rxrelay2.PublishRelay<ClientActionUiEvent>,
    private val onCustomTabsRelay: com.jakewharton.rxrelay2.PublishRelay<CustomTabsAction>,
    private val markdownProvider: MarkdownRenderer,
) : SearchSectionAdapter<ConnectedServiceItem>(onMoreClickReply, fragment) {

    override fun isForViewType(items: Search, position: Int): Boolean {
        // Compares the set at this position with the connected-services set using ==, so the match
        // depends on the set's equals.
        return items.getSetForPosition(position) == items.connectedServices
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val connectedServices = items.connectedServices
        // Unchecked cast; the holder must have been created by onCreateViewHolder, which builds a
        // SectionViewHolder.
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<ConnectedServiceItem>
        val item = connectedServices

        viewHolder.title.setText(ResourceIds3.connectedServicesTitle)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)

        val searchItems = item.elements

        // The inner adapter is built once per holder and reused on later binds until onViewRecycled clears it.
        if (viewHolder.adapter == null) {
            // The inner list class is imported under another name because its simple name matches
            // this class. It must be a SearchResultsAdapter of ConnectedServiceItem, or
            // attachAdapter would not accept it.
            val adapter = ConnectedServiceListAdapter(
                fragment = fragment,
                onClientActionRelay = onClientActionRelay,
                onCustomTabsRelay = onCustomTabsRelay,
                markdownProvider = markdownProvider,
                compactSections = true
            )
            attachAdapter(viewHolder, adapter)
        }

        // bindLinear throws if the holder has no adapter, so the attach step must come first.
        bindLinear(viewHolder, searchItems, position)
    }

}
