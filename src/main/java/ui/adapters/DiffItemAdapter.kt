package ui.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.LayoutResourceIds
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/**
 * Abstract adapter delegate that inflates the shared list-item layout as a plain view and binds
 * nothing. Subclasses must still decide which DiffItems it claims, as the library's delegate
 * requires.
 */
abstract class DiffItemAdapter<Item : DiffItem> : AbsListItemAdapterDelegate<Item, DiffItem, DiffItemAdapter.ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): DiffItemAdapter.ItemViewHolder {
        // Passing false lets the RecyclerView attach the view itself.
        val view = LayoutInflater.from(parent.context).inflate(LayoutResourceIds.listItem, parent, false)
        return ItemViewHolder(view)
    }

    /**
     * The empty body leaves every item's view as inflated, so subclasses must override this to
     * show item data.
     */
    override fun onBindViewHolder(item: Item, holder: DiffItemAdapter.ItemViewHolder, payloads: List<Any>) {
    }

    class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {}
}
