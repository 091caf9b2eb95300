/*
 * Matches positions whose entry is ReactionListItem.Loading, checking the list at position;
 * binding is left to DiffItemAdapter.
 */
package feed.reactions.list

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.ReactionListItem
import ui.adapters.DiffItemAdapter

class LoadingReactionDelegate : DiffItemAdapter<ReactionListItem>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return items[position] is ReactionListItem.Loading
    }
}
