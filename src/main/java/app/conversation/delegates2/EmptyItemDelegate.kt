/*
 * Supplies a placeholder row for the conversation list. Any item whose id is the literal
 * "empty-id" gets the empty layout, and nothing is bound to it.
 */
package app.conversation.delegates2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds2
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate

/**
 * Extends AdapterDelegate directly rather than LinkItemDelegate, so it takes no click relay and
 * runs no bindItem.
 */
class EmptyItemDelegate: AdapterDelegate<List<@JvmSuppressWildcards ConversationItem>>() {
    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        // Matching is by exact id, so it needs no Gson and does not look at message content.
        return "empty-id" == items[position].id
    }

    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        // The empty placeholder has nothing to bind.
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(ResourceIds2.delegate_conversation_item_empty_v2, parent, false)

        return EmptyViewHolder(view)
    }


    /**
     * Holds only the inflated view; there are no child views to cache.
     */
    class EmptyViewHolder(view: View): RecyclerView.ViewHolder(view)
}
