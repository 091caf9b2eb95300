/*
 * Shows one empty-state view for each HubItem.Empty entry, with the illustration chosen by the
 * iconRes passed to the constructor. The drawable is set once, when the view holder is created.
 * Binding does nothing, because the row carries no data that depends on the item.
 */
package app.hub.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem
import app.ui.binding4.EmptyStateBinding
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import androidx.core.content.ContextCompat

class EmptyDelegate(private val iconRes: Int) : AbsListItemAdapterDelegate<HubItem, DiffItem, EmptyDelegate.EmptyViewHolder>() {

    /**
     * Declared inner so that its init block can read the enclosing delegate's iconRes.
     */
    inner class EmptyViewHolder(binding: EmptyStateBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.image.setImageDrawable(ContextCompat.getDrawable(binding.image.context, iconRes))
        }
    }

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is HubItem.Empty
    }

    override fun onBindViewHolder(item: HubItem, holder: EmptyViewHolder, payloads: List<Any>) {}

    override fun onCreateViewHolder(parent: ViewGroup): EmptyViewHolder {
        return EmptyViewHolder(EmptyStateBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }
}
