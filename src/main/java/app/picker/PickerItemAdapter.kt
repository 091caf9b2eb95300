/*
 * Adapter delegate that inflates and binds one chip per PickerItem inside a mixed DiffItem list.
 * isForViewType claims only PickerItem entries, and onCreateViewHolder inflates the chip layout.
 * onBindViewHolder sets the end padding, the title text and a click listener. The listener pushes
 * the bound item into the relay supplied by the owning adapter.
 */
package app.picker

import com.jakewharton.rxrelay2.PublishRelay
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.RecyclerView
import app.util.getItemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.PickerItem
import com.welleno.android.core.ui.R
import extensions.halfPaddingPx
import androidx.core.view.updatePaddingRelative
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PickerItemAdapter(private val onClickRelay: PublishRelay<PickerItem>) :
    AbsListItemAdapterDelegate<PickerItem, DiffItem, PickerItemAdapter.ViewHolder>() {

    private var pickerItems: List<PickerItem> = ArrayList()

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        // Any DiffItem that is not a PickerItem is left for other delegates.
        return items[position] is PickerItem
    }

    override fun onBindViewHolder(
        item: PickerItem,
        holder: ViewHolder,
        payloads: List<Any>
    ) {
        bindItem(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.item_picker_chip, parent, false)
        return ViewHolder(view)
    }

    private fun bindItem(holder: ViewHolder, item: PickerItem) {
        // Only the end padding is set; the other sides keep their defaults.
        holder.itemView.updatePaddingRelative(end = holder.getItemContext().halfPaddingPx())
        holder.title.text = item.title
        // The listener is replaced on every bind, so a recycled holder reports the item it now
        // shows rather than an earlier one.
        holder.itemView.setOnClickListener { onClickRelay.accept(item) }
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val title: AppCompatTextView = itemView.findViewById(R.id.title)
    }
}
