/*
 * Renders member rows, type code 2, of a ConversationMemberItems list in the shared generic list
 * item layout. Each bind fills in the title, name, avatar and admin label. For a modifiable member
 * who is not the current user, it also adds an options icon that sends an OptionsAction built from
 * the member. Taps on other members reach onClickRelay through a per-holder CompositeDisposable
 * that every bind clears first. Load-more requests go to onLoadMoreRelay with the member's group
 * id.
 */
package app.feed.items2

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.animation.BaseItemDelegate
import app.di.ColorRes
import app.di.DimenIds
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIds3
import app.members.model.ConversationMemberItems
import app.members.model.LoadMoreAction
import app.members.model.OptionsAction
import app.util.TextUrlUtils
import com.jakewharton.rxbinding3.view.clicks
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import relay.Relay
import extensions.ViewUtils
import io.reactivex.disposables.CompositeDisposable
import group.ConversationGroupMember

class ItemAdapter(
    private val fragment: Fragment,
    private val onOptionsRelay: Relay<OptionsAction>,
    private val onLoadMoreRelay: Relay<LoadMoreAction>,
    private val onClickRelay: Relay<ConversationGroupMember>,
) : BaseItemDelegate<ConversationMemberItems>() {

    override fun isForViewType(items: ConversationMemberItems, position: Int): Boolean {
        return items.isTypeAt(position, 2)
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        return ItemViewHolder(
            LayoutInflater.from(parent.context).inflate(ResourceIds2.item_generic_list, parent, false)
        ).also {
            // The start-offset margin is applied once at creation, so it lasts for the holder's
            // whole life instead of being reapplied on each bind.
            ViewUtils.setMargins(it.itemView, parent.context.resources.getDimensionPixelOffset(DimenIds.member_item_start_offset))
        }
    }

    override fun getItemId(items: ConversationMemberItems, position: Int): Long {
        // The element is cast without a check, so any other element type at a type-2 position
        // throws ClassCastException.
        return (items.getMembersItem(position).element as ConversationGroupMember).id.hashCode().toLong()
    }

    override fun onBindViewHolder(
        items: ConversationMemberItems,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    ) {
        holder as ItemViewHolder
        val item = items.getMembersItem(position)
        val member = item.element as ConversationGroupMember

        // clear disposes the previous bind's click subscription but keeps the container usable, so
        // a recycled holder never reports the member it showed before.
        holder.disposables.clear()
        holder.listItemView.reset()
        holder.listItemView.setSubtitle(member.title)

        // The full name is the display name joined with the department.
        val name = TextUrlUtils.joinNonEmpty(member.displayName, member.departmentName)
        holder.listItemView.setDescription(name)

        // admin is nullable and only true shows the label. The current user's row never gets the
        // options icon below, and only that row passes label_end_margin.
        if (member.admin == true) {
            holder.listItemView.setLabel(
                ResourceIds3.admin_label,
                ColorRes.admin_label,
                if (item.isCurrentUser()) DimenIds.label_end_margin else null
            )
        }
        if (item.canBeModified() && !item.isCurrentUser()) {
            // The OptionsAction is built when the icon is tapped, from the member captured at this
            // bind; a null admin becomes false.
            holder.listItemView.setRightIcon(
                rightIcon = DrawableRes.ic_options,
                onClickListener = {
                    onOptionsRelay.accept(
                        OptionsAction(
                            userId = member.id,
                            displayName = member.displayName,
                            profilePhotoId = member.profilePictureUrl,
                            subtitle = member.title,
                            initials = member.initials,
                            isAdmin = member.admin == true,
                            isActive = member.active
                        )
                    )
                }
            )
        }

        holder.listItemView.setTitleAndAvatar(
            title = member.displayName,
            avatar = member.profilePictureUrl,
            shape = ImageShape.fromChannelId(
                channelId = member.id
            )
        )

        holder.listItemView.setAvatarClick(member.id)

        if (items.hasFewerOfType(2, position)) {
            // Unlike the other delegates, this passes the member's group so that group's members
            // are synced.
            onLoadMoreRelay.accept(LoadMoreAction(2, member.groupId))
        }
        // Because disposables were cleared above, a holder rebound to the current user keeps no
        // click subscription from an earlier member.
        if (!item.isCurrentUser()) {
            holder.disposables.add(
                holder.itemView.clicks().subscribe {
                    onClickRelay.accept(member)
                }
            )
        }
        // Runs on every bind with member.active, so a recycled holder's enabled state is always
        // overwritten.
        setActionEnabled(holder, member.active)
    }

    private fun setActionEnabled(holder: ItemViewHolder, activeState: Boolean) {
        holder.listItemView.setEnabled(activeState)
    }

    inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val listItemView: GenericListItemView = itemView.findViewById(ResourceIds.generic_list_item_view)
        val disposables = CompositeDisposable()
    }
}
