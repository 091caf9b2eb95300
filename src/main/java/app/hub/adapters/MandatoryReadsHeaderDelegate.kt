/*
 * Adapter delegate that shows HubItem.MandatoryReadsHeader entries as a label row, working on the
 * whole DiffItem list and a position rather than on a typed item. The holder comes from
 * AlphaNumericLabelBinding, and each bind writes the header's name into its separator view.
 */
package app.hub.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding3.AlphaNumericLabelBinding
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.HubItem

class MandatoryReadsHeaderDelegate :
    AdapterDelegate<List<DiffItem>>() {
    open class HeaderViewHolder(binding: AlphaNumericLabelBinding) : RecyclerView.ViewHolder(binding.root) {
        val separator = binding.separator
    }

    override fun onCreateViewHolder(parent: ViewGroup): HeaderViewHolder =
        HeaderViewHolder(AlphaNumericLabelBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean =
        items[position] is HubItem.MandatoryReadsHeader

    override fun onBindViewHolder(
        items: List<DiffItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
        val item = items[position]
        // Both casts depend on isForViewType having matched this position and on
        // onCreateViewHolder having produced a HeaderViewHolder; any other type throws
        // ClassCastException.
        val section = item as HubItem.MandatoryReadsHeader
        with(holder as HeaderViewHolder) {
            separator.setText(section.name)
        }
    }
}
