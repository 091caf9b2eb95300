/*
 * Shows the settings screen for one conversation: a collapsing header with avatar, title and
 * description, plus rows for members, favourite, notification volume, messaging restriction, leave
 * and delete. onViewCreated attaches the presenter and gives it a single ConversationRequest for
 * the id held in the arguments. Each conversation the presenter delivers arrives in
 * onConversation, which rebinds every row from that snapshot. Row taps either post events on
 * rxEventBus or open confirmation dialogs that call the presenter. The presenter is attached once
 * the view exists and is detached in onDestroyView before the superclass call.
 */
package app.conversation.actions

import actions.AddMembersEvent
import actions.LightboxAction
import app.ui.base.BindingFragment
import com.welleno.android.core.data.model.ui.InboxItem
import com.welleno.android.core.ui.image.AvatarView
import com.welleno.android.core.ui.image.ImageShape
import databinding.SettingsScreenBinding
import design.R
import extensions.setPaddingOrCurrent
import extensions.setVisibleOrGone
import logging.Logger
import app.action.AddMembersAction
import app.action.ShareAction
import notifications.NotificationSettings
import request.ConversationRequest
import conversation.restrict.RestrictionChangedEvent
import conversation.settings.VolumeChangedEvent
import androidx.core.content.ContextCompat
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import io.reactivex.Flowable
import javax.inject.Inject

class ConversationDetailFragment: HiltFragmentBase(), InboxViewCallbacks, BindingFragment<SettingsScreenBinding> {

    /**
     * Injected presenter. It is used between attachView in onViewCreated and detach in
     * onDestroyView.
     */
    @Inject
    lateinit var conversationDetailPresenter: ConversationActionsPresenter

    /**
     * Only newInstance sets this, through initConversationId, into the arguments, so a recreated
     * fragment keeps it. An instance made any other way takes the early exit in onViewCreated.
     */
    val conversationId: String
        get() = requireArguments().getString(CONVERSATION_ID_KEY)!!

    override val screenName = "ConversationDetailFragment"

    /**
     * Logs the error, then shows a long snackbar on binding.coordinator, so it needs a live view
     * binding.
     */
    override fun onLoadError(error: Throwable) {
        Logger.error(error, "Failed to remove from group")
        Snackbar.make(binding.coordinator, R.string.remove_from_group_failed, Snackbar.LENGTH_LONG).show()
    }

    override fun onRefreshError(error: Throwable) {
        Snackbar.make(binding.coordinator, R.string.conversation_update_failed, Snackbar.LENGTH_LONG).show()
    }

    override val appBarTitleView: AppCompatTextView
        get() = binding.header.appBarTitle

    override fun setRefreshing(refreshing: Boolean) {
        progressBar.setVisibleOrGone(refreshing)
    }

    /**
     * Sends selectedImage for this conversation. The conversationId getter throws if the arguments
     * lack the key.
     */
    override fun onUploadImage() {
        imageUploadPresenter.uploadImage(selectedImage, conversationId)
    }

    private fun initConversationId(conversationId: String) {
        // Replaces the whole arguments bundle with one holding only the id. newInstance calls it
        // right after construction, before the fragment is added.
        arguments = Bundle().apply { putString(CONVERSATION_ID_KEY, conversationId) }
    }

    /**
     * Every bind call sets its listeners again, so each new emission leaves the click lambdas
     * holding the newest conversation snapshot. bindFavouriteSwitch receives only the favourite
     * flag.
     */
    override fun onConversation(conversation: InboxItem.Conversation) {
        Logger.debug("Loading conversation %s - %s", conversation, conversation.state)
        bindAvatar(conversation)
        bindConversationDetails(conversation)
        bindCameraFab(conversation)
        bindLeaveOption(conversation)
        bindDeleteOption(conversation)
        bindAddMembers()
        bindTitle(conversation)
        bindVolumeOption(conversation)
        bindRestrictOption(conversation)
        bindFavouriteSwitch(conversation.isFavourite)
    }

    override val cameraFab: FloatingActionButton
        get() = binding.header.cameraFab

    override val collapsingAppBarLayout: AppBarLayout
        get() = binding.header.collapsingAppBarLayout

    override val collapsingAppBarSubtitle: TextView
        get() = binding.header.collapsingAppBarSubtitle

    override val collapsingAppBarTitle: TextView
        get() = binding.header.collapsingAppBarTitle

    override val collapsingToolbarLayout: CollapsingToolbarLayout
        get() = binding.header.collapsingToolbarLayout

    override val collapsingTitleContainer: RelativeLayout
        get() = binding.header.collapsingTitleContainer

    override fun setupInsets() {
        // Pads the toolbar's top by the system-bar inset so it sits below the status bar. It
        // returns the insets unconsumed so child views still receive them.
        ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
            val systemInsets = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            detailToolbar.setPaddingOrCurrent(top = systemInsets.top)
            insets
        }
    }

    override fun showEmptyState() {
        Logger.debug("Successfully deleted chat")
        // Pops two entries off the parent back stack, leaving both this screen and the entry
        // beneath it.
        parentFragmentManager.popBackStack()
        parentFragmentManager.popBackStack()
    }

    override fun onSaveError(error: Throwable) {
        Snackbar.make(binding.coordinator, R.string.favourite_update_failed, Snackbar.LENGTH_LONG)
            .setAction(R.string.retry) {
                // Retry sends the switch's current state again. A null from isSwitchChecked fails
                // the == true test, so false is sent.
                setFavourite(binding.favourite.isSwitchChecked() == true)
            }
            .show()
    }

    override val profileImage: AvatarView
        get() = binding.header.profileImage

    fun requestEdit() {
        // Posts AddMembersAction for this id. It is wired to the title container only when
        // canUpdateMeta is true.
        rxEventBus.post(AddMembersAction(conversationId))
    }

    override fun hideEmptyState() {
        Logger.debug("Successfully left chat")
        parentFragmentManager.popBackStack()
        parentFragmentManager.popBackStack()
    }

    override val progressBar: ProgressBar
        get() = binding.header.progressBar

    fun requestDelete() {
        // Posts AddMembersEvent for this id and is called from the addMembers row.
        rxEventBus.post(AddMembersEvent(conversationId))
    }

    override val detailToolbar: Toolbar
        get() = binding.header.detailToolbar

    fun requestAddMembers() {
        // Posts ShareAction for this id and is called from the members row.
        rxEventBus.post(ShareAction(conversationId))
    }

    private fun bindAvatar(conversation: InboxItem.Conversation) {
        // There are three cases. A private chat with no photoUrl gets the private_chat_avatar
        // drawable. A conversation without an imageId gets initials in a borderless circle.
        // Otherwise the image loads, and a tap posts a lightbox for the remote image id. Only the
        // third case sets a click listener.
        if (conversation.isPrivateChat && conversation.photoUrl == null) {
            binding.header.profileImage
                .updateAvatar(null, null, ContextCompat.getDrawable(requireContext(), R.drawable.private_chat_avatar))
        }
        else if (conversation.imageId == null) {
            profileImage.updateAvatar(
                null,
                conversation.getInitials(),
                shape = ImageShape.Circle(withBorder = false)
            )
        } else {
            conversation.imageId?.let {
                loadImage(it)
                binding.header.profileImage.setOnClickListener { _ ->
                    rxEventBus.post(
                        LightboxAction.create(
                            imageIdOrLocalUri = it,
                            isLocalUri = false,
                        )
                    )
                }
            }
        }
    }

    private fun bindDeleteOption(conversation: InboxItem.Conversation) {
        // Visibility is turned on only when canDeleteConversation is true. The title and click
        // listener are set in every case.
        if (conversation.canDeleteConversation()) {
            binding.deleteConversation.visibility = View.VISIBLE
        }

        binding.deleteConversation.setTitle(if (conversation.hasGroup()) R.string.delete_group else R.string.delete_chat)
        binding.deleteConversation.setOnClickListener {
            // The dialog is registered through registerDialog. Its positive button calls the
            // presenter's fetchConversation with conversation.id, and its cancel button only
            // dismisses.
            registerDialog(
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(
                        if (conversation.hasGroup()) R.string.delete_group else R.string.delete_chat
                    )
                    .setMessage(
                        if (conversation.hasGroup()) R.string.delete_group_message else R.string.delete_chat_message
                    )
                    .setPositiveButton(R.string.delete) { _, _ -> conversationDetailPresenter.fetchConversation(conversation.id) }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            )
        }
    }

    private fun bindEditButton(conversation: InboxItem.Conversation) {
        // The edit button's visibility and the title-container tap both follow canUpdateMeta. The
        // listener is attached only when it is true.
        binding.header.editButton.setVisibleOrGone(conversation.canUpdateMeta())

        if (conversation.canUpdateMeta()) {
            binding.header.collapsingTitleContainer.setOnClickListener { requestEdit() }
        }
    }

    private fun bindFavouriteSwitch(toggled: Boolean) {
        // Every toggle goes straight to setFavourite with the new checked value.
        binding.favourite.setSwitch(
            isSelected = toggled,
            listener = { _, isChecked ->
                setFavourite(isChecked)
            }
        )
    }

    private fun setFavourite(favourite: Boolean) {
        conversationDetailPresenter.setFavourite(conversationId, favourite)
    }

    private fun bindCameraFab(conversation: InboxItem.Conversation) {
        // Only ever hides the FAB; nothing here shows it again.
        if (!conversation.canUpdateMeta()) {
            cameraFab.setVisibleOrGone(false)
        }
    }

    private fun bindLeaveOption(conversation: InboxItem.Conversation) {
        // isMuted is true when state equals "archived" in any case, for example "ARCHIVED". Groups
        // always show the row: archived groups get restore text in primary colour, other groups
        // get leave text in destructive colour. Non-group chats show the row only if canLeave is
        // true.
        val isMuted = "archived".equals(conversation.state, ignoreCase = true)

        if (conversation.hasGroup()) {
            binding.leaveConversation.visibility = View.VISIBLE
            if (isMuted) {
                binding.leaveConversation.setColoredTitle(R.string.restore_group, R.color.primary)
                binding.leaveConversation.setIcon(R.drawable.ic_leave, R.color.primary)
            } else {
                binding.leaveConversation.setColoredTitle(R.string.leave_group, R.color.destructive)
                binding.leaveConversation.setIcon(R.drawable.ic_leave, R.color.destructive)
            }
        } else {
            if (conversation.canLeave()) {
                binding.leaveConversation.visibility = View.VISIBLE
            }
            binding.leaveConversation.setTitle(R.string.leave_chat)
        }

        binding.leaveConversation.setOnClickListener {
            registerDialog(
                MaterialAlertDialogBuilder(requireContext())
                    .setTitle(
                        if (conversation.hasGroup()) {
                            if (isMuted) R.string.restore_group else R.string.leave_group_title
                        } else {
                            R.string.leave_chat_title
                        }
                    )
                    .setMessage(
                        if (conversation.hasGroup()) {
                            if (isMuted) R.string.restore_group_message else R.string.leave_group_message
                        } else {
                            R.string.leave_chat_message
                        }
                    )
                    .setPositiveButton(
                        if (conversation.hasGroup() && isMuted) R.string.restore else R.string.leave
                    ) { _, _ ->
                        if (conversation.hasGroup()) {
                            // Groups call syncConversation with a flag that is true only when the
                            // bound state is "active" in any case, so an archived group sends
                            // false. Non-group chats call leaveConversation instead. The state
                            // used is the one captured when the row was bound.
                            conversationDetailPresenter.syncConversation(conversationId, "active".equals(conversation.state, ignoreCase = true))
                        } else {
                            conversationDetailPresenter.leaveConversation(conversationId)
                        }
                    }
                    .setNegativeButton(R.string.cancel, null)
                    .show()
            )
        }
    }

    private fun bindAddMembers() {
        binding.addMembers.setOnClickListener { requestDelete() }
    }

    /**
     * A null or empty groupName gives the guest_count plural. Its quantity and count are 0 when
     * recipient or guestCount is null. With groupName "Team" and guestCount 2, the
     * result is "Team" followed by the suffix formatted with 2.
     */
    private fun bindTitle(conversation: InboxItem.Conversation) {
        binding.members.setTitleText(
            title = if (conversation.groupName.isNullOrEmpty()) resources.getQuantityString(
                        R.plurals.guest_count, conversation.recipient?.guestCount ?: 0, conversation.recipient?.guestCount ?: 0
                    ) else conversation.groupName.let { groupName ->
                        // The guest count is only appended when there is at least one guest
                        conversation.recipient?.guestCount?.takeIf { it > 0 }?.let {
                            // `it` selects the plural form, and the re-read guestCount, the same
                            // positive value, fills the format argument.
                            groupName + resources.getQuantityString(R.plurals.guest_count_suffix, it, conversation.recipient?.guestCount)
                        } ?: groupName
                    } ?: ""
        )

        binding.members.setOnClickListener { requestAddMembers() }
    }

    private fun bindVolumeOption(conversation: InboxItem.Conversation) {
        binding.notificationVolume.setTitle(
            if (conversation.hasGroup()) R.string.group_notifications else R.string.chat_notifications
        )

        // The icon and the subtitle are both derived from volumeFrequency through
        // NotificationSettings.
        binding.notificationVolume.setIcon(
            NotificationSettings.iconFor(conversation.volumeFrequency)
        )

        binding.notificationVolume.setSubtitle(
            NotificationSettings.labelFor(conversation.volumeFrequency)
        )

        // The tap only posts VolumeChangedEvent; this fragment changes no volume itself.
        binding.notificationVolume.setOnClickListener {
            rxEventBus.post(
                VolumeChangedEvent(conversationId)
            )
        }
    }

    private fun bindRestrictOption(conversation: InboxItem.Conversation) {
        // The row shows only for editors. A null restricted value fails == true and is treated as
        // unrestricted, for both the subtitle and the icon.
        binding.restrictMessaging.setVisibleOrGone(conversation.canUpdateMeta())
        binding.restrictMessaging.setSubtitle(
            text = if (conversation.hasGroup()) {
                if (conversation.restricted == true) R.string.messaging_restricted else R.string.restrict_group_messaging
            } else {
                if (conversation.restricted == true) R.string.messaging_restricted else R.string.restrict_chat_messaging
            }
        )
        binding.restrictMessaging.setIcon(
            if (conversation.restricted == true) R.drawable.ic_restricted else R.drawable.ic_unrestricted
        )
        binding.restrictMessaging.setOnClickListener {
            rxEventBus.post(
                RestrictionChangedEvent(conversationId)
            )
        }
    }

    private fun bindDescription(conversation: InboxItem.Conversation) {
        // For a null or empty description, editors see an add-description prompt worded for a
        // group or a chat, and other users have the subtitle hidden. Any other description is
        // shown unchanged.
        if (conversation.description == null || conversation.description!!.isEmpty()) {
            if (conversation.canUpdateMeta()) {
                if (conversation.hasGroup()) {
                    setCollapsingSubtitle(getString(R.string.add_group_description))
                } else {
                    setCollapsingSubtitle(getString(R.string.add_chat_description))
                }
            } else {
                collapsingAppBarSubtitle.setVisibleOrGone(false)
            }
        } else {
            setCollapsingSubtitle(conversation.description)
        }
    }

    private fun bindConversationDetails(conversation: InboxItem.Conversation) {
        // The title is set first, then the description subtitle, then the edit button and
        // title-tap handling.
        setCollapsingTitle(conversation.subject)
        bindDescription(conversation)
        bindEditButton(conversation)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setHasOptionsMenu(true)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // bindViewBinding stores the binding so the binding-based getters work. The layout is
        // inflated with attachToParent false because the fragment manager adds the root view
        // itself.
        return bindViewBinding(SettingsScreenBinding.inflate(inflater, container, false)).root
    }

    override fun onDestroyView() {
        // The presenter's detach clears its subscriptions, so no later conversation emission
        // reaches the destroyed views.
        conversationDetailPresenter.detach()
        super.onDestroyView()
    }

    override fun onError(error: Throwable) {
        Logger.warn(error, "How did we even get here?")
    }

    override fun onSuccess() {
        super.onSuccess()
        Logger.debug("Successfully removed or added")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Reads the arguments with safe calls because the conversationId getter would throw. A
        // missing id pops this screen and returns before the presenter is attached.
        if (arguments?.getString(CONVERSATION_ID_KEY) == null) {
            parentFragmentManager.popBackStack()
            return
        }

        applyInitialState(false)
        setupHeader()
        // The view is attached before subscribing because onConversationResult drops any result
        // that arrives while no view is attached. Flowable.just emits this single request.
        conversationDetailPresenter.attachView(this)
        conversationDetailPresenter.subscribeEvents(Flowable.just(ConversationRequest(conversationId)))
        setupToolbar()
    }

    companion object {
        /**
         * The class's fully qualified name, exposed through tag.
         */
        private val TAG = ConversationDetailFragment::class.java.name
        val tag get() = TAG
        private const val CONVERSATION_ID_KEY = "conversationId"
        /**
         * conversationId is set in the fragment arguments.
         */
        fun newInstance(conversationId: String) = ConversationDetailFragment().apply {
            initConversationId(conversationId)
        }
    }
}
