/*
 * Shows the members of one conversation and turns taps in the member list into presenter calls or
 * event-bus posts. RecipientsAdapter exposes relays for taps and option requests, and the fragment
 * subscribes to them once the view exists. Some of those streams are re-emitted through the
 * fragment's own relays, which are handed to the presenter as Flowables. The presenter pushes
 * lists back through setUsers, setGroups and setGroupMembers, and each of those redraws the whole
 * list. The conversation id must be set through newInstance before the view is created, because
 * every request and event carries it.
 */
package app.conversation.members

import app.R
import app.action.InviteMemberAction
import app.ui.binding4.ListScreenBinding3 as ListScreenBinding
import app.logging.Logger
import app.members.model.ConversationUiEvent
import app.members.model.GroupUiEvent
import app.members.model.UpdateMemberAction
import request.ConversationRequest
import conversation.ConversationUser
import group.ConversationGroup
import group.ConversationGroupMember
import app.relay.Relay
import app.ui.base.BindingFragment
import actions.ContactDetailAction
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import dagger.hilt.android.AndroidEntryPoint
import extensions.applyImeInsets
import extensions.applyStatusBarsInsets
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.plusAssign
import javax.inject.Inject

/**
 * Relies on injection for the adapter and presenter, and acts as the presenter's view by way of
 * FeedCommentsView.
 */
@AndroidEntryPoint
class ConversationMembersFragment : BaseMvpFragment(),
    FeedCommentsView, BindingFragment<ListScreenBinding> {

    override val screenName = "ConversationMembersFragment"

    /**
     * Set only by newInstance and not kept in the arguments Bundle, so a fragment rebuilt by the
     * system without newInstance leaves this uninitialised.
     */
    private lateinit var conversationId: String

    @Inject
    lateinit var recipientsAdapter: RecipientsAdapter

    @Inject
    lateinit var conversationMembersPresenter: ConversationMembersPresenter

    /**
     * Handed to each MemberOptionsBottomSheet so that the sheet's chosen action comes back through
     * subscribeMemberUpdates.
     */
    private val memberUpdates = Relay.create<UpdateMemberAction>()
    /**
     * Feeds three presenter streams at once in bindConversation, so a single accept reaches all
     * three.
     */
    private val groupSubject = Relay.create<ConversationUiEvent>()
    private val conversationSelections = Relay.create<ConversationRequest>()
    private val disposables = CompositeDisposable()
    /**
     * These three relays turn adapter events into request streams for the presenter; their
     * Flowables are passed on in subscribeGroupEvents and subscribeRecipientSelection.
     */
    private val memberRemoveRequests = Relay.create<ConversationUiEvent>()
    private val groupRemoveRequests = Relay.create<ConversationUiEvent>()
    private val groupMemberRemoveRequests = Relay.create<GroupUiEvent>()

    /**
     * An invite tap in the adapter becomes an InviteMemberAction that carries the tapped value;
     * requestAddMembers posts the same action without one.
     */
    private fun subscribeActions() {
        disposables += recipientsAdapter.actionRelay.subscribe { action ->
            rxEventBus.post(InviteMemberAction(conversationId, action.value))
        }
    }

    /**
     * Opens a new options sheet for each request, so two quick taps can show two sheets.
     */
    private fun subscribeOptions() {
        disposables += recipientsAdapter.optionsRequests
                .subscribe { optionsAction ->
                    MemberOptionsBottomSheet.create(optionsAction, memberUpdates)
                            .show(parentFragmentManager, MemberOptionsBottomSheet.TAG)
                }
    }

    private fun subscribeMemberUpdates() {
        // The first flag that is true picks the branch, so an action with several flags set runs
        // only one presenter call; an action with none set is only logged.
        disposables += memberUpdates.subscribe { updateMemberAction ->
            when {
                updateMemberAction.makeAdmin -> {
                    conversationMembersPresenter.setRecipientActive(conversationId, updateMemberAction.userId)
                }
                updateMemberAction.removeAdmin -> {
                    conversationMembersPresenter.setRecipientInactive(conversationId, updateMemberAction.userId)
                }
                updateMemberAction.removeMember -> {
                    conversationMembersPresenter.dismissConversation(conversationId, updateMemberAction.userId)
                }
                updateMemberAction.archiveMember -> {
                    conversationMembersPresenter.removeMember(conversationId, updateMemberAction.userId)
                }
                updateMemberAction.unarchiveMember -> {
                    conversationMembersPresenter.blockMember(conversationId, updateMemberAction.userId)
                }
                // Opening a profile needs no presenter call; the event bus carries a
                // ContactDetailAction marked as coming from a conversation.
                updateMemberAction.openProfile -> {
                    val actionData = ContactDetailAction(ContactDetailAction.ContactSource.FROM_CONVERSATION, updateMemberAction.userId)
                    rxEventBus.post(actionData)
                }
                else -> Logger.debug("Unknown action %s", updateMemberAction)
            }
        }
    }

    private fun subscribeGroupEvents() {
        // BUFFER keeps every remove request if the presenter falls behind, unlike the LATEST
        // streams in bindConversation, which keep only the newest.
        conversationMembersPresenter.observeConversationRecipientUpdates(memberRemoveRequests.toFlowable(BackpressureStrategy.BUFFER))
        conversationMembersPresenter.observeConversationUpdates(groupRemoveRequests.toFlowable(BackpressureStrategy.BUFFER))

        // Route adapter events by their type to the matching request relay
        disposables += recipientsAdapter.eventRelay.filter { it.type == 5 }
                .subscribe { memberRemoveRequests.accept(ConversationUiEvent(conversationId)) }
        disposables += recipientsAdapter.eventRelay.filter { it.type == 1 }
                .subscribe { groupRemoveRequests.accept(ConversationUiEvent(conversationId)) }
        // A type 2 event with a null groupId is dropped, because GroupUiEvent needs the id.
        disposables += recipientsAdapter.eventRelay.filter { it.type == 2 }.subscribe {
            it.groupId?.let { id ->
                groupMemberRemoveRequests.accept(
                    GroupUiEvent(
                        conversationId,
                        id
                    )
                )
            }
        }
    }

    /**
     * Taps on users and on group members both open the contact detail through the user id of the
     * tapped item.
     */
    private fun subscribeTabEvents() {
        disposables += recipientsAdapter.userSelections.subscribe {
            rxEventBus.post(ContactDetailAction(ContactDetailAction.ContactSource.FROM_CONVERSATION, it.userId))
        }
        disposables += recipientsAdapter.groupSelections.subscribe {
            rxEventBus.post(ContactDetailAction(ContactDetailAction.ContactSource.FROM_CONVERSATION, it.userId))
        }
    }

    private fun subscribeRecipientSelection() {
        // Each tap on the expand row flips the adapter's expanded state, and the group streams are
        // wired only when the flip leaves it expanded.
        disposables += recipientsAdapter.recipientSelections.subscribe {
            val groupId = it.groupId
            recipientsAdapter.resetState()

            if (recipientsAdapter.isGroupMode()) {
                conversationMembersPresenter.observeGroupMembers(Flowable.just(GroupUiEvent(conversationId, groupId)))
                // The details stream is wired before the event below is pushed on the same relay.
                // Each expand therefore adds another observeGroupMembers and observeGroupDetails
                // call for the presenter.
                conversationMembersPresenter.observeGroupDetails(groupMemberRemoveRequests.toFlowable(BackpressureStrategy.BUFFER))

                groupMemberRemoveRequests.accept(GroupUiEvent(conversationId, groupId))
            }
        }
    }

    /**
     * Called once from onViewCreated; every subscription is added to disposables, which are
     * cleared when the view or fragment is destroyed.
     */
    private fun subscribeAll() {
        subscribeRecipientSelection()
        subscribeOptions()
        subscribeGroupEvents()
        subscribeMemberUpdates()
        subscribeActions()
        subscribeTabEvents()
    }

    fun navigateBack() {
        parentFragmentManager.popBackStack()
    }

    fun requestAddMembers() {
        rxEventBus.post(InviteMemberAction(conversationId))
    }

    /**
     * Copies the conversation's permissions into the adapter, then starts the recipient streams
     * and sends one event through groupSubject.
     */
    override fun bindConversation(item: InboxItem.Conversation) {
        binding.title.setText(item.subject)

        recipientsAdapter.updateConversationState(item)

        // Adding members is offered only when the conversation has no group.
        binding.fab.isVisible = !item.hasGroup()

        conversationMembersPresenter.observeRecipients(groupSubject.toFlowable(BackpressureStrategy.LATEST))
        conversationMembersPresenter.observeConversationUpdates(groupSubject.toFlowable(BackpressureStrategy.LATEST))
        conversationMembersPresenter.observeConversationRecipientUpdates(groupSubject.toFlowable(BackpressureStrategy.LATEST))

        groupSubject.accept(ConversationUiEvent(conversationId))
    }

    /**
     * The setters below redraw the whole list, since the adapter's data is one mutable state
     * object with no diffing.
     */
    override fun setUsers(users: List<ConversationUser>) {
        recipientsAdapter.setUsers(users)
        recipientsAdapter.notifyDataSetChanged()
    }

    override fun setGroups(groups: List<ConversationGroup>) {
        recipientsAdapter.setGroups(groups)
        recipientsAdapter.notifyDataSetChanged()
    }

    override fun setGroupMembers(groupMembers: List<ConversationGroupMember>) {
        recipientsAdapter.setGroupMembers(groupMembers)
        recipientsAdapter.notifyDataSetChanged()
    }

    /**
     * Delegates must be registered before the RecyclerView first asks for view types, so this runs
     * in onCreate, ahead of onViewCreated. Stable ids come from StableIdDelegateManager.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        recipientsAdapter.attachToFragment(this)
        recipientsAdapter.setHasStableIds(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val viewBinding = ListScreenBinding.inflate(inflater, container, false)
        return binding2(viewBinding).root
    }

    /**
     * removeGroup is skipped when no id was ever set; otherwise the lateinit access would throw.
     */
    override fun onDestroy() {
        disposables.clear()
        if (::conversationId.isInitialized) {
            conversationMembersPresenter.removeGroup(conversationId)
        }
        conversationMembersPresenter.onDestroy()
        super.onDestroy()
    }

    /**
     * Clears subscriptions with the view, since they were created in onViewCreated; clear leaves
     * the CompositeDisposable reusable if the view is created again.
     */
    override fun onDestroyView() {
        disposables.clear()
        conversationMembersPresenter.onDestroy()
        super.onDestroyView()
    }

    /**
     * Presenter failures are logged and shown as a long Snackbar on the coordinator layout.
     */
    override fun onError(throwable: Throwable) {
        Logger.error(throwable, "Error getting recipients")
        Snackbar.make(binding.coordinator, R.string.error_retrieving_messages, Snackbar.LENGTH_LONG).show()
    }

    @Suppress("LongMethod")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Without an id no request can be built, so the screen removes itself instead of loading.
        if (!::conversationId.isInitialized) {
            parentFragmentManager.popBackStack()
            return
        }

        setLoading(false)
        conversationMembersPresenter.attachView(this)
        // The view is attached before refresh, so results can reach this fragment's setters.
        conversationMembersPresenter.refreshGroup(conversationId)

        binding.itemList.layoutManager = NonPredictiveAnimationLinearLayoutManager(requireContext())
        // Fixed size, no nested scrolling and no item animator suit the full-list redraws done on
        // every update.
        binding.itemList.setHasFixedSize(true)
        binding.itemList.isNestedScrollingEnabled = false
        binding.itemList.itemAnimator = null
        binding.itemList.adapter = recipientsAdapter
        // Only the latest ConversationRequest is kept if the presenter lags; one is sent for this
        // conversation right away.
        conversationMembersPresenter.subscribeEvents(conversationSelections.toFlowable(BackpressureStrategy.LATEST))
        conversationSelections.accept(ConversationRequest(conversationId))
        subscribeAll()

        binding.backButton.setOnClickListener { navigateBack() }
        binding.fab.setOnClickListener { requestAddMembers() }
    }

    override fun applyWindowInsets() {
        binding.appbar.applyStatusBarsInsets()
        binding.itemList.applyImeInsets()
    }

    private fun setConversationId(conversationId: String) {
        this.conversationId = conversationId
    }

    companion object {
        val fragmentTag: String = ConversationMembersFragment::class.java.name

        /**
         * Sets the id on the new instance directly; this is the only path that sets
         * conversationId.
         */
        fun newInstance(conversationId: String) =
                ConversationMembersFragment().also { it.setConversationId(conversationId) }
    }
}
