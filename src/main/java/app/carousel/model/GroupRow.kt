package app.carousel.model

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupItem

/**
 * One group card of the groups carousel, diffed by the group it wraps.
 */
data class GroupRow(val item: GroupItem) : DiffItem {

    /** The group card reads the wrapped group through this call form. */
    fun item(): GroupItem = item

    override fun diffId(): Long = item.diffId()

    override fun diffHash(): Int = item.diffHash()
}
