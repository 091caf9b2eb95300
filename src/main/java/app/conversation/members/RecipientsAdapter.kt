/*
 * Adapts one mutable ConversationMemberItems state to a RecyclerView, passing view types, stable
 * ids, view creation and binding to a StableIdDelegateManager. The fragment fills the state with
 * permissions, users, groups and group members, then redraws the list. The delegates registered in
 * attachToFragment get the adapter's public relays, so taps inside rows come out as streams the
 * fragment subscribes to. attachToFragment has to run before the list is shown, since the delegate
 * manager handles every position.
 */
package app.conversation.members

import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import android.view.ViewGroup
import app.animation.StableIdDelegateManager
import app.branding.BrandingColorizer
import app.feed.items2.ExpandGroupAdapter
import app.feed.items2.InviteDelegate
import app.feed.items2.ItemAdapter
import app.feed.items2.OptionsAdapter
import app.feed.items2.PersonDelegate
import app.feed.items2.SeparatorAdapter
import app.feed.items2.SeparatorDelegate
import app.members.model.ConversationMemberItems
import app.members.model.ExpandGroupClick
import app.members.model.LoadMoreAction
import app.members.model.NameHolder
import app.members.model.OptionsAction
import app.members.model.OptionsClick
import conversation.ConversationUser
import group.ConversationGroup
import group.ConversationGroupMember
import app.relay.Relay
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.InboxItem
import javax.inject.Inject

/**
 * Built by injection; dataManager is used only to read the current user id.
 */
class RecipientsAdapter @Inject constructor(
    dataManager: DataManager,
    private val brandingService: BrandingColorizer,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val delegateAdapter = StableIdDelegateManager<ConversationMemberItems>()
    /**
     * The one state object behind every position; setters change it in place and never replace it.
     */
    private var memberState = ConversationMemberItems()
    /**
     * Read on first use, which is the first updateConversationState call, and then cached for the
     * adapter's lifetime.
     */
    private val currentUserId: String by lazy { dataManager.currentUserId }
    var recipientSelections = Relay.create<ExpandGroupClick>()
        private set
    var optionsRequests = Relay.create<OptionsAction>()
        private set
    /**
     * Shared by OptionsAdapter, PersonDelegate, ItemAdapter and ExpandGroupAdapter; the fragment
     * tells their events apart by the type field.
     */
    val eventRelay = Relay.create<LoadMoreAction>()
    val actionRelay = Relay.create<NameHolder>()

    private val pageRelay = Relay.create<OptionsClick>()
    val userSelections = Relay.create<ConversationUser>()
    val groupSelections = Relay.create<ConversationGroupMember>()

    /**
     * Copies four permission flags and the group flag from the conversation, and stamps the
     * current user id on the state so rows can treat that user apart.
     */
    fun updateConversationState(item: InboxItem.Conversation) {
        memberState.getPermission().canAddMember = item.canAddConversationRecipient()
        memberState.getPermission().canRemoveMember = item.canRemoveConversationRecipient()
        memberState.getPermission().canGrantAdmin = item.canGrantAdmin()
        memberState.getPermission().canRevokeAdmin = item.canRevokeAdmin()
        memberState.setGroup(item.hasGroup())
        memberState.currentUserId = currentUserId
    }

    /**
     * Count, id and view type all read the same memberState, so they change together after any
     * setter.
     */
    override fun getItemCount() = memberState.size
    override fun getItemId(position: Int) = delegateAdapter.getItemId(memberState, position)
    override fun getItemViewType(position: Int) = delegateAdapter.getItemViewType(memberState, position)

    /**
     * Group members and groups go to memberState's add methods, while users go to replaceUsers;
     * none of these setters notifies, so the caller must.
     */
    fun setGroupMembers(groupMembers: List<ConversationGroupMember>) {
        memberState.addGroupMembers(groupMembers)
    }

    fun setGroups(groups: List<ConversationGroup>) {
        memberState.addGroups(groups)
    }

    fun setUsers(users: List<ConversationUser>) {
        memberState.replaceUsers(users)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegateAdapter.onBindViewHolder(memberState, position, holder)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegateAdapter.onCreateViewHolder(parent, viewType)
    }

    /**
     * Flips the group's expanded state and redraws, so each call moves between collapsed and
     * expanded.
     */
    fun resetState() {
        memberState.toggleGroupExpanded()
        notifyDataSetChanged()
    }

    /**
     * Reports the state after the latest resetState, which the fragment checks right after
     * toggling.
     */
    fun isGroupMode() = memberState.isGroupExpanded()

    /**
     * Registers seven delegates that share the fragment and this adapter's relays. It is called
     * from the fragment's onCreate, and calling it again registers the delegates a second time.
     */
    fun attachToFragment(fragment: Fragment) {
        delegateAdapter
            .addDelegate(SeparatorDelegate())
            .addDelegate(InviteDelegate(actionRelay))
            .addDelegate(SeparatorAdapter())
            .addDelegate(OptionsAdapter(fragment, pageRelay, eventRelay))
            .addDelegate(PersonDelegate(fragment, optionsRequests, eventRelay, userSelections))
            .addDelegate(ItemAdapter(fragment, optionsRequests, eventRelay, groupSelections))
            .addDelegate(ExpandGroupAdapter(fragment, recipientSelections, eventRelay))
    }
}
