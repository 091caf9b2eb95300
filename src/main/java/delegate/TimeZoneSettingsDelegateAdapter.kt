package delegate

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.welleno.android.core.ui.GenericListItemView
import com.jakewharton.rxrelay2.PublishRelay
import timezone.TimeZoneItem
import timezone.TimeZoneRow
import v5.b_2

/** A zone row: its name with the offset beside it, checked when selected; a tap hands the zone on. */
class TimeZoneSettingsDelegateAdapter(private val selections: PublishRelay<TimeZoneItem>) :
    b_2<TimeZoneItem, TimeZoneRow, TimeZoneSettingsDelegateAdapter.ViewHolder>() {

    override fun B(item: TimeZoneRow, items: MutableList<TimeZoneRow>, position: Int): Boolean = items[position] is TimeZoneItem

    override fun D(item: TimeZoneItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.row.setTitle(item.displayName)
        holder.row.setSubtitle(item.offset)
        holder.row.setRadioChecked(item.isSelected())
        holder.row.setOnClickListener { selections.accept(item) }
    }

    override fun u(parent: ViewGroup): ViewHolder = ViewHolder(GenericListItemView(parent.context, null))

    class ViewHolder(val row: GenericListItemView) : RecyclerView.ViewHolder(row)
}
