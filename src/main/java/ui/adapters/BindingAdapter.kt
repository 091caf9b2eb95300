/*
 * Abstract adapter delegate that inflates a Colors2 binding for each view holder and binds
 * nothing. Subclasses must still decide which DiffItems it handles, as the library's delegate
 * requires.
 */
package ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.Colors2
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

abstract class BindingAdapter<Item : DiffItem> : AbsListItemAdapterDelegate<Item, DiffItem, BindingAdapter.BindingViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup): BindingAdapter.BindingViewHolder {
        // Passing false leaves attaching the view to the RecyclerView.
        val binding = Colors2.inflate(LayoutInflater.from(parent.context), parent, false)
        return BindingViewHolder(binding)
    }

    /**
     * The empty body leaves the inflated layout exactly as created for every item.
     */
    override fun onBindViewHolder(item: Item, holder: BindingAdapter.BindingViewHolder, payloads: List<Any>) {
    }

    class BindingViewHolder(binding: Colors2) : RecyclerView.ViewHolder(binding.getRoot()) {}
}
