/*
 * Adapter delegate that shows a fixed, non-interactive layout for a gif that failed to load. It
 * claims list positions holding GifItem.Failed, inflates the failure layout, and binds nothing,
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

class FailedGifAdapter : AbsListItemAdapterDelegate<GifItem, DiffItem, FailedGifAdapter.FailedGifViewHolder>(){
    inner class FailedGifViewHolder(view: View) : RecyclerView.ViewHolder(view)
    override fun isForViewType(item: DiffItem, items: List<DiffItem>, i: Int): Boolean {
        return items[i] is GifItem.Failed
    }

    override fun onCreateViewHolder(parent: ViewGroup): FailedGifViewHolder {
        // Passing false for attachToRoot lets the RecyclerView add the view itself while still
        // using the parent's layout params.
        return LayoutInflater.from(parent.context).inflate(ResourceIds2.failedGifItem, parent, false).let { FailedGifViewHolder(it) }
    }

    override fun onBindViewHolder(item: GifItem, holder: FailedGifViewHolder, payloads: List<Any>) {
        // Static layout, nothing to bind
    }
}
