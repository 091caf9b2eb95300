/*
 * Renders the separator rows, type code 0, of a ConversationMemberItems list, each showing the
 * same title from string resources.
 */
package app.feed.items2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemDelegate
import app.di.ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIds3
import app.members.model.ConversationMemberItems
import com.welleno.android.core.ui.ListSeparator

class SeparatorAdapter : BaseItemDelegate<ConversationMemberItems>() {

    override fun isForViewType(items: ConversationMemberItems, position: Int): Boolean {
        return items.isTypeAt(position, 0)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return SeparatorViewHolder(
            LayoutInflater.from(parent.context).inflate(ResourceIds2.item_list_separator, parent, false)
        )
    }

    override fun getItemId(items: ConversationMemberItems, position: Int): Long {
        // Every separator returns the same id, 0, so separators cannot be told apart by id.
        return 0L
    }

    override fun onBindViewHolder(
        items: ConversationMemberItems,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as SeparatorViewHolder
        // The title is read through the separator's own context and ignores position, so each bind
        // writes identical text.
        holder.separator.setText(holder.separator.context.getString(ResourceIds3.members_separator_title))
    }

    inner class SeparatorViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val separator: ListSeparator = itemView.findViewById(ResourceIds.list_separator)
    }
}
