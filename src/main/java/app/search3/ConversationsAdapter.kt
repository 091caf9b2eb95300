/*
 * Shows the conversations part of search results as a card with a fixed title, at most three
 * conversations and a "show more" footer. Binding attaches a ConversationListAdapter when needed;
 * it forwards clicks to the conversation relay and uses the branding colorizer. The set then goes
 * to the base class's linear binding.
 */
package app.search3

import app.branding.BrandingColorizer
import app.conversation.Conversation
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds3
import com.welleno.android.core.data.model.ui.Search
import conversations.ConversationListAdapter

class ConversationsAdapter(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val onConversationClickRelay: com.jakewharton.rxrelay2.PublishRelay<Conversation>,
    private val brandingService: BrandingColorizer,
) : SearchSectionAdapter<Any>(onMoreClickReply, fragment) {

    override fun isForViewType(items: Search, position: Int): Boolean {
        // Claims a position only when the set found there equals the conversations set.
        return items.getSetForPosition(position) == items.conversations
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Unchecked cast; relies on onCreateViewHolder having produced a SectionViewHolder.
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<Any>
        val item = items.conversations

        viewHolder.title.setText(ResourceIds3.conversationsTitle)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)

        val conversations = item.elements

        // A new ConversationListAdapter is only created when this holder has none, either on first
        // use or after onViewRecycled cleared it.
        if (viewHolder.adapter == null) {
            val adapter = ConversationListAdapter(
                fragment = fragment,
                conversationClickRelay = onConversationClickRelay,
                brandingColorizer = brandingService,
            )
            attachAdapter(viewHolder, adapter)
        }

        // The full set is passed so the footer can count it; only the first three reach the inner
        // list. A footer click emits this outer position to the more-click relay.
        bindLinear(viewHolder, conversations, position)
    }

}
