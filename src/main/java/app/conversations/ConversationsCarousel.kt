/*
 * List item that pairs a group with its carousel model and a loading delay.
 */
package app.conversations

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupItem

data class ConversationsCarouselItem(
    val group: GroupItem,
    val carouselModel: ConversationsCarouselModel,
    val loadingDelay: Long
) : DiffItem {
    override fun diffId(): Long {
        // Uses the hash of the group ID, or 0 when the ID is null.
        return group.id?.hashCode()?.toLong() ?: 0
    }

    override fun diffHash(): Int {
        return group.hashCode()
    }
}
