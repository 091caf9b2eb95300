/*
 * Renders the single invite row of a member list and turns taps on it into an InviteAction
 * carrying the bound items' group id. onCreateViewHolder subscribes to debounced clicks once per
 * holder, and onBindViewHolder sets the title and icon and stores the items on the holder. The
 * click handler reads the items stored by the most recent bind. A tap that arrives before any bind
 * finds boundItems null and is ignored.
 */
package app.feed.items2

import app.members.model.ConversationMemberItems
import app.members.model.InviteAction
import app.animation.BaseItemDelegate
import app.value.Relay
import com.welleno.android.core.ui.GenericListItemView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.di.ColorRes
import app.di.DrawableRes
import app.di.ResourceIds
import app.di.ResourceIds2
import app.di.ResourceIds3
import com.welleno.android.core.ui.base.activity.BaseActivity
import com.jakewharton.rxbinding3.view.clicks

class InviteDelegate(
    private val onInviteRelay: Relay<InviteAction>
) : BaseItemDelegate<ConversationMemberItems>()
{
    /**
     * The id is the constant 4 at every position, so it stays unique only while the list holds one
     * invite row.
     */
    override fun getItemId(items: ConversationMemberItems, position: Int): Long = 4L

    // View type 4 marks the invite row
    override fun isForViewType(items: ConversationMemberItems, position: Int): Boolean
    {
        return items.isTypeAt(position, 4)
    }

    private fun onInviteClicked(items: ConversationMemberItems)
    {
        // Only the group id of the bound items travels with the action.
        onInviteRelay.accept(InviteAction(items.groupId))
    }

    override fun onBindViewHolder(
        items: ConversationMemberItems,
        position: Int,
        holder: RecyclerView.ViewHolder,
        payloads: List<Any>
    )
    {
        // The cast succeeds only for holders made by this delegate's onCreateViewHolder; any other
        // holder type throws ClassCastException.
        val add = holder as InviteHolder

        add.listItemView.setTitle(ResourceIds3.inviteTitle, ColorRes.inviteTitleColor)
        add.listItemView.setStartIcon(DrawableRes.inviteIcon)

        // Stored for the click subscription set up in onCreateViewHolder, which has no other way
        // to reach the current items.
        add.boundItems = items
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder
    {
        val context = parent.context
        val view = LayoutInflater.from(context).inflate(ResourceIds2.genericListItemLayout, parent, false)
        val holder = InviteHolder(view)
        // Debounce collapses a burst of taps within the delay into the last one, and RxJava emits
        // that tap on the computation scheduler rather than the main thread.
        holder.itemView.clicks()
            .debounce(BaseActivity.DELAY_MILLIS, BaseActivity.DELAY_UNIT)
            .subscribe {
                holder.boundItems?.let { onInviteClicked(it) }
            }
        return holder
    }

    inner class InviteHolder(itemView: View) : RecyclerView.ViewHolder(itemView)
    {
        val listItemView = itemView.findViewById<GenericListItemView>(ResourceIds.genericListItem)
        var boundItems: ConversationMemberItems? = null
    }
}
