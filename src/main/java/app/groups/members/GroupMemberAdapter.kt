/*
 * Renders group member rows in a RecyclerView list through an adapter delegate and turns taps into
 * relay events. The owner supplies the group, the current user ID and two relays. onBindViewHolder
 * fills the shared GenericListItemView and can add an options icon that emits a MemberOption.
 * subscribeItemClicks wires the row tap to onClickRelay. setGroup can swap the group later, and
 * rows bound after that read the new value.
 */
package app.groups.members

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.groups.members.model.MemberOption
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.jakewharton.rxbinding3.view.clicks
import app.util.joinNonEmpty
import app.util.rx.Relay
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.data.model.ui.groups.GroupMemberItem
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import directory.ui.IconResources
import directory.ui.LayoutIds
import directory.ui.ViewIds
import io.reactivex.disposables.CompositeDisposable

class GroupMemberAdapter(
    private var group: GroupItem?,
    private val currentUserId: String,
    private val onOpenOptionAction: Relay<MemberOption>,
    private val onClickRelay: Relay<GroupMemberItem>
) : AbsListItemAdapterDelegate<GroupMemberItem, DiffItem, GroupMemberAdapter.ViewHolder>() {

    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Holds the row's click subscription, which is cleared on every bind so a recycled holder
         * never keeps a listener for its previous item.
         */
        val disposables = CompositeDisposable()
        val listItemView: GenericListItemView = itemView.findViewById(ViewIds.LIST_ITEM)
    }

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean {
        return item is GroupMemberItem
    }

    override fun onBindViewHolder(item: GroupMemberItem, holder: ViewHolder, payloads: MutableList<Any>) {
        // Views are recycled and the right icon below is added only on some rows, so the view is
        // reset before any field is set.
        holder.listItemView.reset()
        holder.listItemView.setAvatar(item.profilePhotoId, item.initials, ImageShape.fromChannelId(item.id))
        holder.listItemView.setTitle(item.displayName)

        val jobTitle = item.jobTitle
        // Department wins over company. For example, jobTitle "Nurse" with departmentName "Ward B"
        // is joined with "Ward B" even if companyName is set. A null jobTitle gives a null
        // subtitle even when an organisation is known.
        val description = if (jobTitle != null) {
            val organisation = item.departmentName ?: item.companyName
            jobTitle.joinNonEmpty(organisation)
        } else {
            null
        }

        holder.listItemView.setSubtitle(description)

        // The options icon needs the viewer to be admin of the group and the row not to be the
        // viewer; a null group or null isAdmin counts as not admin. Nullable flags become plain
        // booleans through == true when the MemberOption is built.
        if (group?.isAdmin == true && item.id != currentUserId) {
            holder.listItemView.addRightIcon(IconResources.OPTIONS, listener = {
                onOpenOptionAction.accept(MemberOption(item.id,
                    item.profilePhotoId,
                    item.initials,
                    item.displayName,
                    description,
                    item.isAdmin == true,
                    item.isDynamic == true,
                    group?.isScimManaged == true))
            })
        }

        subscribeItemClicks(holder, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(LayoutIds.GROUP_MEMBER_ITEM, parent, false)
        return ViewHolder(view)
    }

    fun setGroup(group: GroupItem?) {
        this.group = group
    }

    private fun subscribeItemClicks(holder: ViewHolder, item: GroupMemberItem) {
        holder.disposables.clear()

        // Rows whose isUser is true get no click subscription, so tapping them emits nothing; a
        // null isUser counts as not a user.
        if (item.isUser != true) {
            holder.disposables.add(holder.itemView.clicks()
                .subscribe { onClickRelay.accept(item) })
        }
    }

    companion object {
        /**
         * Uses the companion object's identity hashCode, so the ID is stable within one process
         * run but not between runs.
         */
        val viewType = hashCode()
    }
}
