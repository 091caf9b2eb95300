/*
 * Draws the messages card of the search results. The outer delegate claims the row whose result
 * set is the messages set, then fills the card's title, its show-more label and an inner list of
 * messages. A tap on an inner row sends that row's MessageSearchItem through onMessageClickRelay.
 */
package app.search3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.branding.BrandingColorizer
import app.di.ResourceIds3
import app.search4.SearchResultsAdapter
import app.search4.SectionSearchFragment
import com.welleno.android.core.data.model.ui.Search
import com.welleno.android.core.data.model.ui.search.MessageSearchItem
import com.welleno.android.core.ui.GenericListItemView
import databinding.ItemGroupBinding

/**
 * The messages section card of the search results; a tap on a message opens its conversation at
 * that message.
 */
class MessageSearchDelegate(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>,
    private val onMessageClickRelay: com.jakewharton.rxrelay2.PublishRelay<MessageSearchItem>,
    private val brandingService: BrandingColorizer
) : SearchSectionAdapter<Any>(onMoreClickReply, fragment) {

    /**
     * Kotlin's == calls equals, so this matches when the set at position equals items.messages.
     */
    override fun isForViewType(items: Search, position: Int): Boolean {
        return items.getSetForPosition(position) == items.messages
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        val item = items.messages
        @Suppress("UNCHECKED_CAST")
        val viewHolder = holder as SearchSectionAdapter.SectionViewHolder<Any>

        viewHolder.title.setText(item.title)
        viewHolder.moreText.setText(ResourceIds3.showMoreLabel)

        // The inner adapter is made only once per section holder. When the holder is bound again,
        // it keeps this adapter and bindLinear only passes it the new elements.
        if (viewHolder.adapter == null) {
            attachAdapter(viewHolder, MessageListAdapter(fragment))
        }

        bindLinear(viewHolder, item.elements, position)
    }

    /**
     * This is an inner class so that its rows can reach onMessageClickRelay from the outer
     * delegate.
     */
    private inner class MessageListAdapter(fragment: Fragment) : SearchResultsAdapter<Any>(fragment) {

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val row = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
            return object : RecyclerView.ViewHolder(row) {}
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val message = getItem(position) as MessageSearchItem
            (holder.itemView as GenericListItemView).run {
                // The row view may be recycled from another message, so it is reset before the new
                // title is set.
                reset()
                setTitle(SectionSearchFragment.labelOf(message))
            }
            // The listener is replaced on each bind, so a recycled row sends the message it shows
            // now, not an earlier one.
            holder.itemView.setOnClickListener { onMessageClickRelay.accept(message) }
            super.onBindViewHolder(holder, position)
        }
    }
}
