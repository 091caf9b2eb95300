/*
 * Shows a fixed placeholder row for any ConstantDiffItem by inflating the placeholder layout.
 * Binding does nothing, so every such row looks the same whatever the item holds.
 */
package app.picker.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.diff.ConstantDiffItem
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.IdResourceIds
import com.welleno.android.core.ui.LayoutResourceIds
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class PlaceholderDelegate : AbsListItemAdapterDelegate<ConstantDiffItem, DiffItem, PlaceholderDelegate.TextViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
            items[position] is ConstantDiffItem

    override fun onBindViewHolder(item: ConstantDiffItem, holder: TextViewHolder, payloads: List<Any>) {

    }

    /**
     * Passes the parent so its layout params apply, but attachToRoot is false because RecyclerView
     * attaches the row view itself.
     */
    override fun onCreateViewHolder(parent: ViewGroup): TextViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(
                LayoutResourceIds.placeholderItem, parent, false
        )

        return TextViewHolder(view)
    }

    inner class TextViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val label = itemView.findViewById<TextView>(IdResourceIds.placeholderLabel)

    }
}
