/*
 * Binds the group detail's members row: a button showing either the member count or a join action,
 * above up to seven member avatars. onBindViewHolder fills in the count first and then lets the
 * join step override the button's title and click target. After that it fills the avatar slots
 * from the member list in order. The icon and background colour are set once in onCreateViewHolder
 * because they do not depend on the item.
 */
package groupMembers

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.ColorRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.ui.binding4.AvatarGroupBinding2
import app.util.getColorCompat
import app.util.isDarkMode
import app.util.itemContext
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.ui.SmallButton
import com.welleno.android.core.ui.image.ImageShape
import extensions.dimensionPixelSize
import extensions.visibleIf
import group.detail.DetailItem
import ui.buttons.ReportEvent
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

internal class GroupMembersAdapter(
    private val onSeeAllClicked: (numShown: Int) -> Unit,
    private val onJoinClicked: (data: ReportEvent) -> Unit,
    @ColorRes private val backgroundColor: Int
) : AbsListItemAdapterDelegate<DiffItem, DiffItem, GroupMembersAdapter.GroupMembersViewHolder>() {

    override fun isForViewType(item: DiffItem, items: List<DiffItem>, position: Int): Boolean =
        items[position] is DetailItem.MembersItem

    override fun onBindViewHolder(item: DiffItem, holder: GroupMembersViewHolder, payloads: List<Any>) {

        val membersItem = item as DetailItem.MembersItem

        // Order matters: bindJoinButton runs second so that, when the join button is shown, its
        // title and listener replace the count title and see-all listener set here.
        bindMemberCount(holder, membersItem)
        bindJoinButton(holder, membersItem)

        (0..6).forEach { idx ->
            val user = membersItem.members.getOrNull(idx)
            // Indices 0..6 match the seven avatar views. Members past the seventh are not shown,
            // and with three members, slots 4 to 7 are hidden.
            val view = holder.avatarViews[idx]
            view.visibleIf(user != null) // hide avatar views with no images to display
            user?.let {

                // A null isAdmin counts as not admin and gets the white border.
                val outerBorderColor = if (user.isAdmin == true) R.color.blue else R.color.white

                view.updateAvatar(
                    id = user.profilePhotoId,
                    fallbackText = user.initials,
                    shape = ImageShape.Circle(
                        size = holder.itemContext.dimensionPixelSize(R.dimen.avatar_size_small).toFloat(),
                        withBorder = true,
                        borderColor = outerBorderColor
                    )
                )
            }
        }
    }

    private fun bindMemberCount(
        viewHolder: GroupMembersViewHolder,
        membersItem: DetailItem.MembersItem
    ) {
        viewHolder.groupMembersButton.apply {
            // A null memberCount becomes 0, which is used both to pick the plural form and as the
            // number shown in the text.
            setTitle(
                viewHolder.itemContext.resources.getQuantityString(
                    R.plurals.group_members,
                    membersItem.group.memberCount ?: 0,
                    membersItem.group.memberCount ?: 0
                )
            )
            setOnClickListener {
                // Reports how many members are loaded in the item, not the group's memberCount.
                onSeeAllClicked(membersItem.members.size)
            }
        }
    }

    private fun bindJoinButton(
        viewHolder: GroupMembersViewHolder,
        membersItem: DetailItem.MembersItem
    ) {
        // isMember must be exactly false, so a null isMember never shows the join button.
        val showJoinButton = (membersItem.group.isMember == false && membersItem.group.canJoin())

        if (showJoinButton) {
            viewHolder.groupMembersButton.apply {
                setTitle(R.string.join_group)
                setOnClickListener {
                    onJoinClicked(ReportEvent(membersItem))
                }
                setOutlined(false)
                // Dark mode gets the light colour set, and light mode gets the dark one.
                if (viewHolder.itemContext.isDarkMode) {
                    applyLightColors()
                } else {
                    applyDarkColors()
                }
            }
        } else {
            viewHolder.groupMembersButton.apply {
                // Restores the outlined, light style on a recycled holder that last showed the
                // join button. The title and listener stay as bindMemberCount set them.
                setOutlined(true)
                applyLightColors()
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): GroupMembersViewHolder {
        val viewHolder = GroupMembersViewHolder(AvatarGroupBinding2.inflate(LayoutInflater.from(parent.context), parent, false))
        viewHolder.groupMembersButton.apply {
            setIcon(R.drawable.ic_arrow_right_24dp)
            applyIconStyle()
        }
        viewHolder.root.setBackgroundColor(viewHolder.itemContext.getColorCompat(backgroundColor))
        return viewHolder
    }

    class GroupMembersViewHolder(binding: AvatarGroupBinding2) : RecyclerView.ViewHolder(binding.root) {
        val root: ConstraintLayout = binding.root
        val groupMembersButton: SmallButton = binding.smallButton
        val avatarViews = listOf(
            binding.avatar1,
            binding.avatar2,
            binding.avatar3,
            binding.avatar4,
            binding.avatar5,
            binding.avatar6,
            binding.avatar7
        )
    }
}
