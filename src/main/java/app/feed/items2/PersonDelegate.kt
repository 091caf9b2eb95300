/*
 * Binds member rows (type 5) into a generic list item showing the subtitle, an optional admin
 * label, an optional options icon and an avatar. User actions leave through three relays: the
 * options icon sends an OptionsAction, a row tap sends the ConversationUser, and binding near the
 * end of the member rows sends a LoadMoreAction. Each holder owns a CompositeDisposable that is
 * cleared at the start of every bind. This way a recycled row drops the click subscription of the
 * member it showed before, and a new one is added only for other users' rows. Item ids derive from
 * the user id, so they follow the member rather than the position.
 */
package app.feed.items2

import app.members.model.LoadMoreAction
import app.members.model.MembersItem
import app.members.model.OptionsAction
import app.members.model.ConversationMemberItems
import com.jakewharton.rxbinding3.view.clicks
import app.animation.BaseItemDelegate
import app.util.joinNonEmpty
import app.value.Relay
import conversation.ConversationUser
import com.welleno.android.core.ui.GenericListItemView
import com.welleno.android.core.ui.image.ImageShape
import io.reactivex.disposables.CompositeDisposable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import app.di.ColorRes
import app.di.DimenIds
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIds3

class PersonDelegate(
    private val fragment: Fragment,
    private val onOptionsRelay: Relay<OptionsAction>,
    private val onLoadMoreRelay: Relay<LoadMoreAction>,
    private val onClickRelay: Relay<ConversationUser>
) : BaseItemDelegate<ConversationMemberItems>()
{
    override fun getItemId(items: ConversationMemberItems, position: Int): Long
    {
        // The element must be a ConversationUser; any other element type throws ClassCastException
        // here.
        val user = items.getMembersItem(position).element as ConversationUser
        // Hashing userId gives the same id however often the row is rebound or moved.
        return user.userId.hashCode().toLong()
    }

    private fun onOptionsClicked(user: ConversationUser, membershipText: String, view: View)
    {
        // isAdmin is nullable, and both null and false produce a non-admin action.
        val optionsAction = OptionsAction(user.userId, user.profilePhotoId, user.initials, user.displayName, membershipText, user.isAdmin == true)
        onOptionsRelay.accept(optionsAction)
    }

    private fun onProfileClicked(it: MembersItem<*>)
    {
        onClickRelay.accept(it.element as ConversationUser)
    }

    // View type 5 marks member rows
    override fun isForViewType(items: ConversationMemberItems, position: Int): Boolean
    {
        return items.isTypeAt(position, 5)
    }

    override fun onBindViewHolder(
        items: ConversationMemberItems,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    )
    {
        val attendeeHolder = holder as PersonHolder
        val item = items.getMembersItem(position)
        val user = item.element as ConversationUser

        // Drops the row-click subscription left from the member this recycled holder showed
        // before.
        attendeeHolder.disposables.clear()
        // The label, end icon and row click below are applied only when their conditions hold, so
        // the view starts from a reset state each time.
        attendeeHolder.listItemView.resetState()

        // The subtitle is the name joined with the job title.
        val membershipText = user.name.joinNonEmpty(user.jobTitle)
        attendeeHolder.listItemView.setSubtitle(membershipText)

        if (user.isAdmin == true)
        {
            // The extra end padding applies only to the current user's admin label; null leaves
            // the default padding.
            val paddingEnd = if (item.isCurrentUser()) DimenIds.currentUserLabelPaddingEnd else null
            attendeeHolder.listItemView.setLabel(ResourceIds3.adminLabel, ColorRes.adminLabelColor, paddingEnd)
        }

        // Options appear only on rows that can be modified and that are not the viewer's own.
        if (item.canBeModified() && !item.isCurrentUser())
        {
            attendeeHolder.listItemView.setEndIcon(DrawableRes.optionsIcon, onClickListener = {
                onOptionsClicked(user, membershipText, it)
            })
        }

        attendeeHolder.listItemView.setAvatar(user.profilePhotoId, user.initials, ImageShape.createShape(true))
        attendeeHolder.listItemView.setAvatarClick(user.userId)

        // Request the next page when nearing the end of the member rows
        if (items.hasFewerOfType(5, position))
        {
            onLoadMoreRelay.accept(LoadMoreAction(5))
        }

        // The viewer's own row gets no row-click subscription. Because the disposables were
        // cleared above, a holder reused for that row keeps no listener from its previous member.
        if (!item.isCurrentUser())
        {
            attendeeHolder.disposables.add(
                holder.itemView.clicks().subscribe {
                    onProfileClicked(item)
                }
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(ResourceIds2.genericListItemLayout, parent, false)
        return PersonHolder(view)
    }

    inner class PersonHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        /**
         * Lives as long as the holder and is cleared, not disposed, on each bind, so it stays
         * usable for later rebinds.
         */
        val disposables = CompositeDisposable()
        val listItemView = itemView.findViewById<GenericListItemView>(ResourceIds.genericListItem)
    }
}
