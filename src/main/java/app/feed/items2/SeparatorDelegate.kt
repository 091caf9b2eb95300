/*
 * Renders the single separator row by inflating a list separator layout and setting its text from
 * a string resource on every bind. The item id is the constant 3, and rows are routed here by view
 * type 3. The holder looks up the ListSeparator once, when it is created, and every bind reuses
 * that reference.
 */
package app.feed.items2

import app.members.model.ConversationMemberItems
import app.animation.BaseItemDelegate
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.ui.ListSeparator
import app.di.ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIds3

class SeparatorDelegate : BaseItemDelegate<ConversationMemberItems>() {
    /**
     * The id is the same constant at every position, so it stays unique only while the list holds
     * one separator.
     */
    override fun getItemId(items: ConversationMemberItems, position: Int): Long = 3L

    // View type 3 marks the separator row
    override fun isForViewType(items: ConversationMemberItems, position: Int): Boolean {
        return items.isTypeAt(position, 3)
    }

    override fun onBindViewHolder(
            items: ConversationMemberItems,
            position: Int,
            holder: RecyclerView.ViewHolder,
            payloads: List<Any>
    ) {
        // The cast succeeds only for holders created by this delegate's onCreateViewHolder.
        val separatorHolder = holder as SeparatorHolder

        // The string is resolved through the separator view's own context on every bind.
        separatorHolder.separator.setText(separatorHolder.separator.context.getString(ResourceIds3.separatorTitle))
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(ResourceIds2.listSeparatorLayout, parent, false)
        return SeparatorHolder(view)
    }

    inner class SeparatorHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val separator = itemView.findViewById<ListSeparator>(ResourceIds.listSeparator)
    }
}
