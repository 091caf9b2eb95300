/*
 * Shows each conversation a search found as one list row. Each bound row gets a tap listener that
 * pushes its conversation into the given relay, and the relay's subscribers open it. The row
 * layout's root has to be a GenericListItemView.
 */
package conversations

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.search4.SearchResultsAdapter
import app.search4.SectionSearchFragment
import com.welleno.android.core.ui.GenericListItemView
import app.branding.BrandingColorizer
import app.conversation.Conversation
import databinding.ItemGroupBinding

/**
 * The conversations found by a search, one row each; a tap opens the conversation.
 */
class ConversationListAdapter(
    fragment: Fragment,
    private val conversationClickRelay: com.jakewharton.rxrelay2.PublishRelay<Conversation>,
    private val brandingColorizer: BrandingColorizer,
) : SearchResultsAdapter<Any>(fragment) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val row = ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false).root
        // One holder type serves every row; viewType is not read.
        return object : RecyclerView.ViewHolder(row) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Every item given to this adapter has to be a Conversation; any other type fails this
        // cast.
        val item = getItem(position) as Conversation
        (holder.itemView as GenericListItemView).run {
            // Holders are recycled, so what the previous item set is cleared first.
            reset()
            setTitle(SectionSearchFragment.labelOf(item))
        }
        // The listener is replaced on each bind, so a recycled row reports the conversation it
        // shows now, not the one it showed before.
        holder.itemView.setOnClickListener { conversationClickRelay.accept(item) }
        super.onBindViewHolder(holder, position)
    }
}
