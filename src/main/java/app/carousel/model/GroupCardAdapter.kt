/*
 * Renders GroupRow entries of a DiffItem list as GroupCardView cards, as one delegate of a
 * RecyclerView adapter. onCreateViewHolder inflates the card binding and keeps its card view.
 * onBindViewHolder pushes the row into the card and sends the same GroupEvent.GroupClick to
 * groupItemClick, whether the tap lands on the row's root view or on the card.
 */
package app.carousel.model

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding2.GroupCardViewBinding
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.feature.directory.groups.widget.GroupCardView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

class GroupCardAdapter(
    private val groupItemClick: (GroupEvent) -> Unit
) : AbsListItemAdapterDelegate<GroupRow, DiffItem, GroupCardAdapter.ViewHolder>() {

    /**
     * Tests the entry at position in the list rather than the item argument; it matches when that
     * entry is a GroupRow.
     */
    override fun isForViewType(item: DiffItem, items: MutableList<DiffItem>, position: Int) = items[position] is GroupRow

    override fun onBindViewHolder(
        item: GroupRow,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        with(holder) {
            card.setGroup(item)
            // Built once per bind, so both listeners below pass the same event instance for this
            // row.
            val click = GroupEvent.GroupClick(item)
            itemView.setOnClickListener {
                onItemViewClick(click)
            }
            card.setOnClickListener {
                onGroupCardClick(click)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val binding = GroupCardViewBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    private fun onItemViewClick(click: GroupEvent.GroupClick) {
        groupItemClick.invoke(click)
    }

    private fun onGroupCardClick(click: GroupEvent.GroupClick) {
        groupItemClick.invoke(click)
    }

    companion object {
        /**
         * Identity hash of the companion object, fixed for the whole process, used as this
         * delegate's key when ItemsCarouselAdapter registers it.
         */
        val viewType: Int = hashCode()
    }

    inner class ViewHolder(binding: GroupCardViewBinding) : RecyclerView.ViewHolder(binding.root) {
        val card : GroupCardView = binding.cardView
    }

}
