/*
 * Renders LoadingMoreItem rows in a RecyclerView as a ComposeView that shows the loading card. The
 * adapter calls isForViewType to pick this delegate, onCreateViewHolder builds a bare ComposeView,
 * and onBindViewHolder fills it; no data from the item is used.
 */
package delegate

import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import loadmore.LoadingMoreItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class LoadingMoreDelegate : AbsListItemAdapterDelegate<LoadingMoreItem, DiffItem, LoadingMoreDelegate.LoadingMoreViewHolder>() {
    
    companion object {
        /**
         * The value comes from the companion object's hashCode(), so it stays the same within one
         * process run but not across runs.
         */
        val VIEW_TYPE: Int = hashCode()
    }
    
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean {
        return items[position] is LoadingMoreItem
    }
    
    override fun onBindViewHolder(item: LoadingMoreItem, holder: LoadingMoreViewHolder, payloads: MutableList<Any>) {
        holder.bind()
    }
    
    override fun onCreateViewHolder(parent: ViewGroup): LoadingMoreViewHolder {
        val composeView = ComposeView(parent.context)
        return LoadingMoreViewHolder(composeView)
    }
    
    inner class LoadingMoreViewHolder(private val composeView: ComposeView): RecyclerView.ViewHolder(composeView) {
        
        fun bind() {
            // Each bind calls setContent again with the same lambda, so a recycled holder shows
            // the same placeholder.
            composeView.setContent(LoadingMoreComposables.loadingMoreContent)
        }
        
    }
}
