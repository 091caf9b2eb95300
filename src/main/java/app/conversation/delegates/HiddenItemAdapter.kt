/*
 * Gives hidden conversation items a row inflated from their own layout that is never filled in.
 * The holder looks up no views and binding does nothing, so the row shows only what the inflated
 * layout contains.
 */
package app.conversation.delegates

import app.di.ResourceIds2
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import feed.holders.AvatarViewHolder
import androidx.recyclerview.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

class HiddenItemAdapter : BaseConversationDelegate() {

    override fun isForViewType(items: List<ConversationItem>, position: Int): Boolean {
        // Chosen by the item's isHidden check.
        return items[position].isHidden()
    }

    /**
     * Nothing is bound, so the row shows only the inflated layout.
     */
    override fun onBindViewHolder(items: List<ConversationItem>, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // no-op
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return HiddenHolder(
            LayoutInflater
                .from(parent.context).inflate(ResourceIds2.itemConversationHidden, parent, false)
        )
    }

    inner class HiddenHolder(itemView: View) : AvatarViewHolder(itemView)

}
