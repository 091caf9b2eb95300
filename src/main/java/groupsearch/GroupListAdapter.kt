/*
 * Shows group search results as recycled list rows and reports taps on a row through the relay
 * passed in at construction. On every bind, the shared GenericListItemView is first reset and then
 * filled with the group's name, a plural member count, a member badge and an avatar. Each holder
 * owns a CompositeDisposable that is cleared on each rebind. The hosting fragment turns on stable
 * ids, which getItemId derives from the group id.
 */
package groupsearch

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import databinding.ItemGroupBinding
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import io.reactivex.disposables.CompositeDisposable
import relay.EventRelay
import res.R
import app.search4.SearchResultsAdapter
import app.util.getItemContext

class GroupListAdapter(fragment: Fragment,
                       private val onGroupClickRelay: EventRelay<GroupItem>
) : SearchResultsAdapter<GroupItem>(fragment) {

    override fun getItemId(position: Int): Long {
        // The stable id is the hash of the group id widened to Long, so a null id maps to 0.
        return getItem(position).id?.hashCode()?.toLong() ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return GroupViewHolder(ItemGroupBinding.inflate(LayoutInflater.from(parent.context), parent, false))
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getItem(position)
        val groupHolder = holder as GroupViewHolder
        groupHolder.genericItem.run {
            // Holders are recycled, so reset clears what the previous item left before the new
            // values are set.
            reset()
            setTitle(item.displayName)


            // A null member count is shown as 0; a count of 3 selects the plural form for 3 and
            // formats 3 into it.
            val memberCount = item.memberCount ?: 0
            setSubtitle(getItemContext(holder).resources.getQuantityString(R.plurals.number_of_people,
                memberCount, memberCount))

        }

        // This drops subscriptions left from the holder's previous item before the holder is bound
        // again.
        groupHolder.disposables.clear()
        bindClickListener(item, groupHolder)

        // isMember is nullable, so only an explicit true shows the badge. The else branch must
        // hide it, because a recycled holder may still carry the icon.
        if (item.isMember == true) {
            groupHolder.genericItem.showRightIcon()
            groupHolder.genericItem.addRightIcon(R.drawable.ic_group_member,
                R.color.search_bar_main_grey_70)
        } else {
            groupHolder.genericItem.hideRightIcon()
        }

        groupHolder.genericItem.setAvatar(item.profilePhotoId, item.initials, ImageShape.fromChannelId(item.id))

        super.onBindViewHolder(holder, position)
    }

    private fun bindClickListener(item: GroupItem, holder: GroupViewHolder) {
        holder.itemView.setOnClickListener {
            onGroupClickRelay.accept(item)
        }
    }

    inner class GroupViewHolder(private val binding: ItemGroupBinding) : RecyclerView.ViewHolder(binding.root) {
        val genericItem: GenericListItemView = binding.genericItem
        val disposables = CompositeDisposable()

    }

}
