/*
 * Supplies an invisible card: isForViewType returns true for every position, and binding hides the
 * inflated card without ever attaching an inner list adapter.
 */
package app.search3

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.CardListBinding
import com.welleno.android.core.data.model.ui.Search

class HiddenSectionAdapter(
    fragment: Fragment,
    onMoreClickReply: com.jakewharton.rxrelay2.PublishRelay<Int>
) : SearchSectionAdapter<Any>(onMoreClickReply, fragment) {

    override fun isForViewType(items: Search, position: Int): Boolean {
        return true
    }

    override fun onBindViewHolder(items: Search, position: Int, holder: RecyclerView.ViewHolder, payloads: List<Any>) {
        // Only the card's visibility changes; its title, inner list and footer are left unbound.
        holder.itemView.isVisible = false
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val binding = CardListBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        // Builds the same SectionViewHolder as the base class, so the base onViewRecycled cast
        // still holds for these holders.
        return SectionViewHolder<Any>(binding)
    }

}
