/*
 * Compares two lists of conversation items for DiffUtil. Two rows count as the same item when
 * their ids are equal, ignoring case, and as unchanged when the items are equal. A null old list
 * counts as empty.
 */
package highlights

import androidx.recyclerview.widget.DiffUtil
import com.welleno.android.core.data.model.ui.inbox.ConversationItem

class ConversationDiffCallback(
    private val oldItems: List<ConversationItem>?,
    private val newList: List<ConversationItem>
) : DiffUtil.Callback() {

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        // A null old list reports size 0, so DiffUtil asks for no old positions here and the !! is
        // not reached.
        return oldItems!![oldItemPosition].id.equals(newList[newItemPosition].id, ignoreCase = true)
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        return oldItems!![oldItemPosition] == newList[newItemPosition]
    }

    override fun getNewListSize(): Int {
        return newList.size
    }

    override fun getOldListSize(): Int {
        return oldItems?.size ?: 0
    }
}
