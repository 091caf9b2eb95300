/*
 * Adapter delegate that shows a fixed, non-interactive layout for the empty-state gif item. It
 * claims list positions holding GifItem.Empty, inflates the empty layout, and binds nothing,
 * because the view shows no item data.
 */
package app.feed.gif

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.ResourceIds2
import com.welleno.android.core.data.model.ui.GifItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class EmptyGifAdapter : AbsListItemAdapterDelegate<GifItem, DiffItem, EmptyGifAdapter.EmptyGifViewHolder>() {
    inner class EmptyGifViewHolder(view: View) : RecyclerView.ViewHolder(view)
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, i: Int): Boolean {
        return items[i] is GifItem.Empty
    }

    override fun onCreateViewHolder(parent: ViewGroup): EmptyGifViewHolder {
        // Passing false for attachToRoot lets the RecyclerView add the view itself while still
        // using the parent's layout params.
        return LayoutInflater.from(parent.context).inflate(ResourceIds2.emptyGifItem, parent, false).let { EmptyGifViewHolder(it) }
    }

    override fun onBindViewHolder(item: GifItem, holder: EmptyGifViewHolder, payloads: List<Any>) {
        // Static layout, nothing to bind
    }
}
