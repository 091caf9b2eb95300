/*
 * Renders the TimeZoneHeader entries of the time-zone list as plain TextViews created in code,
 * each showing the header's string resource.
 */
package delegate

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import timezone.TimeZoneHeader
import timezone.TimeZoneRow
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

/** A section header of the time-zone list. */
class TimezoneHeaderDelegateAdapter : AbsListItemAdapterDelegate<TimeZoneHeader, TimeZoneRow, TimezoneHeaderDelegateAdapter.ViewHolder>() {

    /**
     * Matches only header entries, so zone rows go to their own delegate.
     */
    override fun isForViewType(item: TimeZoneRow, items: MutableList<TimeZoneRow>, position: Int): Boolean = items[position] is TimeZoneHeader

    override fun onBindViewHolder(item: TimeZoneHeader, holder: ViewHolder, payloads: MutableList<Any>) {
        // titleRes is a resource id, so setText resolves the string through the view's context.
        holder.title.setText(item.titleRes)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder = ViewHolder(TextView(parent.context))

    class ViewHolder(val title: TextView) : RecyclerView.ViewHolder(title)
}
