/*
 * Renders each TasksListItem.MandatoryRead row as a single-line folder entry. The entry has the
 * folder's branded icon, its display name, a colored subtitle with a folder-specific drawable and
 * a fixed tinted icon on the right. Tapping the row passes that folder to the click callback given
 * to the constructor.
 */
package app.list.delegate

import app.feed.BadgeStyle
import app.feed.ColorRes
import app.feed.ReportDefaults
import app.feed.ReportTexts
import app.list.items.GenericListAdapter
import app.list.items.GenericListAdapter.ViewHolder
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.folder.FolderItem
import tasks.TasksListItem
import ui.avatar.setFolderIconBranded

/**
 * A Delegate to render a FolderItem
 */
class FolderDelegate(
    private val click: (FolderItem) -> Unit
) : GenericListAdapter<TasksListItem.MandatoryRead>() {

    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int): Boolean =
        item is TasksListItem.MandatoryRead

    override fun onBindViewHolder(
        item: TasksListItem.MandatoryRead,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        with(holder.view) {
            // reset() comes before every setter and addRightIcon. The values below then apply to
            // this row instead of adding to whatever an earlier bind left on a recycled view.
            reset()
            setMultiline(false)
            avatar.setFolderIconBranded(item.folder)
            setTitle(item.folder.displayName())
            // The lambda captures this bind's item.folder, so rebinding a recycled view replaces
            // the listener with one for the new folder.
            setOnClickListener { click(item.folder) }

            setSubtitle(
                titleRes = ReportTexts.u,
                colorRes = ColorRes.p,
                iconRes = item.folder.subtitleDrawable(),
            )

            // The right icon's tint and size are overridden here instead of taken from the view's
            // defaults.
            addRightIcon(
                drawableRes = BadgeStyle.q,
                tintOverride = ColorRes.h,
                iconSizeOverride = ReportDefaults.j
            )
        }
    }
}
