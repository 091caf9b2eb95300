/*
 * Binds feed section headers by setting a FeedListItem.Title's string resource on a text view
 * inflated from SimpleTextBinding.
 */
package app.feed11

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding4.SimpleTextBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class TitleAdapter : AbsListItemAdapterDelegate<FeedListItem, DiffItem, TitleAdapter.TitleViewHolder>() {

    /**
     * Checks the list entry at position rather than item. onBindViewHolder casts to
     * FeedListItem.Title, so this check is what keeps other types away from that cast.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean = items[position] is FeedListItem.Title

    override fun onBindViewHolder(item: FeedListItem, holder: TitleViewHolder, payloads: MutableList<Any>) {
        holder.title.setText((item as FeedListItem.Title).titleRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup): TitleViewHolder {
        return with(SimpleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)) {
            TitleViewHolder(this)
        }
    }

    /**
     * Only the text view is kept; the binding itself isn't stored.
     */
    inner class TitleViewHolder(binding: SimpleTextBinding) : RecyclerView.ViewHolder(binding.root) {
        val title: AppCompatTextView = binding.textView
    }
}
