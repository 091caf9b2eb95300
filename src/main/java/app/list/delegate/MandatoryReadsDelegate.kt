package app.list.delegate

import app.callout.BaseCalloutAdapter
import app.callout.BaseCalloutAdapter.CalloutViewHolder
import app.feed.BadgeStyle
import app.feed.ColorRes
import app.feed.ReportTexts
import com.welleno.android.core.data.model.ui.base.DiffItem
import extensions.defaultRadiusPx
import app.util.getItemContext
import tasks.TasksListItem

/**
 * Renders the TasksListItem.Placeholder row as a rounded, tinted callout with a fixed title, icon
 * and subtitle. Tapping the callout calls onClickMandatoryReadsShowAll. The corner radius is read
 * from the item's context on every bind.
 */
class MandatoryReadsDelegate(
    private val onClickMandatoryReadsShowAll: () -> Unit
) : BaseCalloutAdapter<TasksListItem.Placeholder>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is TasksListItem.Placeholder

    override fun onBindViewHolder(
        item: TasksListItem.Placeholder,
        holder: CalloutViewHolder,
        payloads: MutableList<Any>
    ) {
        with(holder.callout) {
            setRadius(holder.getItemContext().defaultRadiusPx())
            setTitle(ReportTexts.X)
            setIcon(BadgeStyle.i)
            setSubtitle(ReportTexts.l)
            setTint(ColorRes.g)
            setOnClickListener { onClickMandatoryReadsShowAll() }
        }
    }
}
