/*
 * Renders a group row and reports taps on it. onCreateViewHolder inflates a layout that holds a
 * GenericListItemView. onBindViewHolder fills that view with the group's name, a fixed icon, a
 * member-count subtitle and an avatar, and a tap pushes the bound GroupItem into clickRelay for
 * the owner to observe. The fragment is used only for its resources.
 */
package app.groups.adapters

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.util.TextUrlUtils
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.groups.GroupItem
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import directory.ui.IconResources
import directory.ui.LayoutIds
import directory.ui.SettingsList
import directory.ui.ViewIds
import directory.ui.ViewModelComponent

internal class GroupDelegate(
    private val fragment: Fragment,
    private val clickRelay: com.jakewharton.rxrelay2.PublishRelay<GroupItem>
) : AdapterDelegate<List<DiffItem>>() {

    override fun isForViewType(items: List<DiffItem>, position: Int): Boolean =
        items[position] is GroupItem

    override fun onBindViewHolder(
        items: List<DiffItem>,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        val groupItem = items[position] as GroupItem
        (holder as GroupViewHolder).listView.apply {
            setMultiline(false)
            setTitle(groupItem.displayName, null)
            setIcon(IconResources.groupIcon, SettingsList.groupItemIconStyle, null, null)
            // A null count is shown as zero. The count both picks the plural form and fills its
            // placeholder, so a count of 1 gives the singular string containing "1".
            val memberCount = groupItem.memberCount ?: 0
            setSubtitle(fragment.resources.getQuantityString(ViewModelComponent.membersPlural, memberCount, memberCount))
            // Null or empty initials are replaced by initials that TextUrlUtils derives from the
            // display name.
            setAvatar(
                groupItem.profilePhotoId,
                if (TextUtils.isEmpty(
                        groupItem.initials
                    )
                ) TextUrlUtils.initials(groupItem.displayName) else groupItem.initials,
                ImageShape.createShape(false),
                null
            )
        }
        // The listener is set again on every bind, so a recycled holder reports the item it now
        // shows, not the one it was built for.
        holder.itemView.setOnClickListener {
            clickRelay.accept(groupItem)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        GroupViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(LayoutIds.groupItem, parent, false)
        )

    internal class GroupViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        // The cast throws if the layout lacks this id or if the view is not a GenericListItemView.
        val listView = itemView.findViewById(ViewIds.groupItem) as GenericListItemView
    }
}
