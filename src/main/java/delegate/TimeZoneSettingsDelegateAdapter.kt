/*
 * Renders the time-zone entries of a mixed TimeZoneRow list as generic list rows. It pushes the
 * tapped entry into the shared selections relay, where its subscribers handle the choice.
 */
package delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.ui.GenericListItemView
import com.jakewharton.rxrelay2.PublishRelay
import timezone.TimeZoneItem
import timezone.TimeZoneRow
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/** A zone row: its name with the offset beside it, checked when selected; a tap hands the zone on. */
class TimeZoneSettingsDelegateAdapter(private val selections: PublishRelay<TimeZoneItem>) :
    AbsListItemAdapterDelegate<TimeZoneItem, TimeZoneRow, TimeZoneSettingsDelegateAdapter.ViewHolder>() {

    /**
     * Claims only positions holding a TimeZoneItem, leaving header rows to other delegates.
     */
    override fun isForViewType(item: TimeZoneRow, items: MutableList<TimeZoneRow>, position: Int): Boolean = items[position] is TimeZoneItem

    override fun onBindViewHolder(item: TimeZoneItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.row.setTitle(item.displayName)
        holder.row.setSubtitle(item.offset)
        holder.row.setRadioChecked(item.isSelected())
        // The listener is set on each bind, replacing the one from the row's earlier item, so a
        // recycled row reports the item it now shows.
        holder.row.setOnClickListener { selections.accept(item) }
    }

    /**
     * The row is built in code with no attribute set rather than inflated from a layout.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(GenericListItemView(parent.context, null))

    class ViewHolder(val row: GenericListItemView) : RecyclerView.ViewHolder(row)
}
