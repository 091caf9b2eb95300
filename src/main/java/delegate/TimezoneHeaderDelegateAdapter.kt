package delegate

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import timezone.TimeZoneHeader
import timezone.TimeZoneRow
import v5.b_2

/** A section header of the time-zone list. */
class TimezoneHeaderDelegateAdapter : b_2<TimeZoneHeader, TimeZoneRow, TimezoneHeaderDelegateAdapter.ViewHolder>() {

    override fun B(item: TimeZoneRow, items: MutableList<TimeZoneRow>, position: Int): Boolean = items[position] is TimeZoneHeader

    override fun D(item: TimeZoneHeader, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.title.setText(item.titleRes)
    }

    override fun u(parent: ViewGroup): ViewHolder = ViewHolder(TextView(parent.context))

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
