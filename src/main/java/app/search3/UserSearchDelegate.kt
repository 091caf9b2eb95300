/*
 * Draws the people card of the search results on the same pattern as the messages card. It claims
 * the row whose set is items.users and reuses one ContactListAdapter per holder. The contact relay
 * and the chat relay are handed to that adapter. The card title can send a SearchScope for the
 * card's position, but only when showScope is set.
 */
package app.search3

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds3
import app.directory.ContactListAdapter
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import com.welleno.android.ui.search.SearchScope

/**
 * The people section card of the search results. A tap on a person opens their profile, or their
 * chat when they are in the contact list; with showScope, a tap on the card's title narrows the
 * search to people.
 */
class UserSearchDelegate(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val onContactClickRelay: com.jakewharton.rxrelay2.PublishRelay<DirectoryItem.ContactItem>,
    private val onChatClickRelay: com.jakewharton.rxrelay2.PublishRelay<String>,
    private val onScopeClickRelay: com.jakewharton.rxrelay2.PublishRelay<SearchScope>,
    private val showScope: Boolean
) : SearchSectionAdapter<DirectoryItem.ContactItem>(onMoreClickReply, fragment) {

    /**
     * This delegate takes the row only when the set at that position equals items.users.
     */
    override fun isForViewType(items: Search, position: Int): Boolean {
        return items.getSetForPosition(position) == items.users
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items.users
        @Suppress("UNCHECKED_CAST")
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<DirectoryItem.ContactItem>

        viewHolder.title.setText(item.title)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)
        // With showScope off, the title gets a null listener, so a recycled title loses any
        // listener from an earlier bind. With it on, the card's position goes into the scope; for
        // example, position 2 sends SearchScope(2).
        viewHolder.title.setOnClickListener(
            if (showScope) android.view.View.OnClickListener { onScopeClickRelay.accept(SearchScope(position)) } else null
        )

        // The contact adapter is built only for a new holder. After that, bindLinear just passes
        // the elements into the adapter that is already attached.
        if (viewHolder.adapter == null) {
            val adapter = ContactListAdapter(
                fragment,
                onContactClickRelay,
                onChatClickRelay,
                com.jakewharton.rxrelay2.PublishRelay.create(),
                false
            )
            attachAdapter(viewHolder, adapter)
        }

        bindLinear(viewHolder, item.elements, position)
    }
}
