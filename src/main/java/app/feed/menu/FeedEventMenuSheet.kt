/*
 * Builds a bottom-sheet menu of actions for one feed event and reports the chosen action through a
 * relay. The items shown depend on the event's state, the viewer organisation's ownership of the
 * event, its permissions, and the read-only and archive flags. create() calls initialize(), which
 * stores the event, the flags and the relay in fields. onCreateView then dismisses the sheet if
 * the event or relay is missing. onViewCreated runs buildMenuItems, which calls a fixed sequence
 * of add* helpers that each may append to one shared list, and then turns every MenuItem into a
 * clickable row.
 */
package app.feed.menu

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.bottomsheet.AvatarBottomSheet
import app.di.R
import app.feed.cardmenu.CardMenuAction
import app.image.loader.ImageRequestBuilder
import app.registration.model.Permission
import app.relay.Relay
import app.util.isNilUuid
import app.util.isUserId
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.ui.GenericListItemView
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

@AndroidEntryPoint
class FeedEventMenuSheet : HiltFeedEventMenuSheet() {

    @Inject
    lateinit var sessionStore: EventBus

    /**
     * organisationId is compared with event.creatorId throughout to tell whether the viewer's own
     * organisation created the event.
     */
    @Inject
    lateinit var dataManager: DataManager

    /**
     * Null until initialize() runs; onCreateView dismisses the sheet while this or cardMenuClicks
     * is still null.
     */
    private var event: FeedEventModel? = null
    private var cardMenuClicks: Relay<CardMenuAction>? = null
    /**
     * When true, most helpers add nothing, but unarchive, follow, comments, boost, expand
     * audience, moderate, copy link and the list-creator items ignore it.
     */
    private var isReadOnly: Boolean = false
    private var archiveAllowed: Boolean = true

    /**
     * Adds at most one item. Example: archivable=true, archived=null, isReadOnly=false gives
     * Archive, because null != true; archivable=true, archived=true, deleted=false gives
     * Unarchive, even in read-only mode.
     */
    private fun addArchiveItems(items: MutableList<MenuItem>, event: FeedEventModel) {
        if (!archiveAllowed) {
            return
        }

        val archiveItem: MenuItem? = when {
            event.archivable == true &&
                    event.archived != true &&
                    !isReadOnly -> {
                MenuItem(
                    label = getString(R.string.archive_post),
                    subtitle = getString(R.string.archive_post_subtitle),
                    iconRes = R.drawable.ic_listitem_archive,
                    action = MenuAction.Archive
                )
            }

            // deleted must be exactly false here, so a null deleted state hides Unarchive.
            event.archivable == true &&
                    event.archived == true &&
                    event.deleted == false -> {
                MenuItem(
                    label = getString(R.string.unarchive_post),
                    iconRes = R.drawable.ic_reports_open,
                    action = MenuAction.Unarchive
                )
            }

            else -> null
        }

        archiveItem?.let { items.add(it) }
    }

    /**
     * Boost requires canBoostPost() while the expand-audience item requires !canBoostPost(), so
     * for the same event at most one of the two appears.
     */
    private fun addBoostItem(items: MutableList<MenuItem>, feedEvent: FeedEventModel) {
        if (feedEvent.creatorId.isNilUuid()
            || feedEvent.deleted != false
            || !feedEvent.canBoostPost()
            || !feedEvent.hasPermission(Permission.CanSendValreLio.instance)
        ) {
            return
        }

        items.add(
            MenuItem(
                getString(R.string.boost_post),
                iconRes = R.drawable.ic_feed_card_boost,
                action = MenuAction.BoostPost
            )
        )
    }

    /**
     * Shown only when the viewer's organisation created the event or the event can be moderated,
     * and only if it has a conversation.
     */
    private fun addCommentItems(items: MutableList<MenuItem>, event: FeedEventModel) {
        val isOrg = dataManager.organisationId == event.creatorId
        val canModerateComments = event.canModerate == true
        if (!isOrg && !canModerateComments) {
            return
        }

        if (!event.hasConversationId()) {
            return
        }

        // The label reflects the current state and the action flips it: closed comments offer
        // OpenComments, open comments offer CloseComments.
        if (event.commentsClosed) {
            items.add(
                MenuItem(
                    label = getString(R.string.comments_closed_option),
                    iconRes = R.drawable.ic_feed_comment_new,
                    action = MenuAction.OpenComments
                )
            )
        } else {
            items.add(
                MenuItem(
                    label = getString(R.string.comments_open_option),
                    iconRes = R.drawable.ic_feed_comment_off,
                    action = MenuAction.CloseComments
                )
            )
        }
    }

    private fun addExpandAudienceItem(items: MutableList<MenuItem>, event: FeedEventModel) {
        // A user creator qualifies only with a non-nil id, deleted exactly false and
        // canExpandAudience true, while the organisation's own events skip those checks; both
        // routes still need CanSendValreLio and no boost option.
        if (((event.creatorId.isUserId() && !event.creatorId.isNilUuid() && event.deleted == false && event.canExpandAudience == true)
                    || dataManager.organisationId == event.creatorId)
            && event.hasPermission(Permission.CanSendValreLio.instance)
            && !event.canBoostPost()
        ) {

            items.add(
                MenuItem(
                    label = getString(R.string.expand_audience),
                    iconRes = R.drawable.ic_feed_card_expand_audience,
                    action = MenuAction.ExpandAudience
                )
            )
        }
    }

    private fun addFollowItems(items: MutableList<MenuItem>, event: FeedEventModel) {
        if (!event.hasConversationId()) {
            return
        }

        // Works as a toggle: a followed conversation offers Unfollow, otherwise Follow.
        if (event.isFollowing()) {
            items.add(
                MenuItem(
                    label = getString(R.string.following_option),
                    subtitle = getString(R.string.following_option_subtitle),
                    iconRes = R.drawable.ic_profile_bell_new,
                    action = MenuAction.Unfollow
                )
            )
        } else {
            items.add(
                MenuItem(
                    label = getString(R.string.not_following_option),
                    subtitle = getString(R.string.not_following_option_subtitle),
                    iconRes = R.drawable.ic_profile_bell_off,
                    action = MenuAction.Follow
                )
            )
        }
    }

    /**
     * Server-provided buttons from the card body, added first so they head the list; none are
     * added in read-only mode.
     */
    private fun addCardButtons(items: MutableList<MenuItem>, event: FeedEventModel) {
        if (isReadOnly) {
            return
        }

        event.cardBody?.menuButtons?.let { menuButtons ->
            menuButtons.forEach { menuButton ->
                items.add(
                    MenuItem(
                        label = menuButton.label.orEmpty(),
                        iconUrl = menuButton.iconUrl,
                        action = MenuAction.CardButton(menuButton.clientAction, menuButton.postClientAction)
                    )
                )
            }
        }
    }

    private fun addModerateItem(items: MutableList<MenuItem>, event: FeedEventModel) {
        // The organisation's own events are excluded here, and they get the delete item instead,
        // which sends the same Moderate action.
        if (event.canModerate == true &&
            event.deleted == false &&
            event.isFromSystemUser() == false &&
            dataManager.organisationId != event.creatorId &&
            !event.hasReportLiveData()
        ) {
            val moderateItem = when {
                event.deleted != true -> {
                    MenuItem(
                        getString(R.string.moderate_post),
                        iconRes = R.drawable.ic_menu_moderate,
                        action = MenuAction.Moderate,
                        color = R.color.menu_item_alert,
                        detail = R.color.menu_item_alert
                    )
                }
                else -> {
                    null
                }
            }

            moderateItem?.let {
                items.add(it)
            }
        }
    }

    private fun addViewProfileItem(items: MutableList<MenuItem>, event: FeedEventModel) {
        // Only creators whose id starts with "u-" get a profile link.
        if (event.creatorId?.startsWith("u-") == true && !isReadOnly && event.deleted != true) {
            items.add(
                MenuItem(
                    getString(R.string.view_profile),
                    iconRes = R.drawable.ic_listitem_person,
                    action = MenuAction.ViewProfile
                )
            )
        }
    }

    private fun addDeleteItem(items: MutableList<MenuItem>, event: FeedEventModel) {
        // The event must be exactly not deleted (null fails), created by the viewer's
        // organisation, and the viewer must hold CanDeleteValreLio.
        if (
            dataManager.organisationId == event.creatorId
            && event.deleted == false
            && event.hasPermission(Permission.CanDeleteValreLio.instance)
            && !isReadOnly
        ) {
            items.add(
                MenuItem(
                    getString(R.string.remove_own_post),
                    iconRes = R.drawable.ic_menu_moderate,
                    action = MenuAction.Moderate,
                    color = R.color.menu_item_alert,
                    detail = R.color.menu_item_alert
                )
            )
        }
    }

    private fun addEditItem(items: MutableList<MenuItem>, event: FeedEventModel) {
        // The event must be the organisation's own or the viewer must hold canEditAllValreLio.
        // Even then, the post type, edit permission, read-only flag and deleted state must all
        // allow it.
        if (dataManager.organisationId == event.creatorId || event.canEditAllValreLio == true) {
            // deleted != true lets a null deleted state through, unlike the delete item, which
            // requires exactly false.
            if (event.postType?.isEditablePostType(excludingPriotity = true) == true &&
                event.hasPermission(Permission.CanEditValreLio.instance) &&
                !isReadOnly &&
                event.deleted != true
            ) {
                items.add(
                    MenuItem(
                        getString(R.string.edit_post),
                        iconRes = R.drawable.ic_round_edit_24,
                        action = MenuAction.Edit
                    )
                )
            }
        }
    }

    private fun addRepostItem(items: MutableList<MenuItem>, event: FeedEventModel) {
        if (dataManager.organisationId == event.creatorId) {
            // Only plain posts by the viewer's organisation can be reposted, and this uses the
            // same CanEditValreLio permission as editing.
            if (event.postType?.isPost == true &&
                event.hasPermission(Permission.CanEditValreLio.instance) &&
                !isReadOnly &&
                event.deleted != true
            ) {
                items.add(
                    MenuItem(
                        getString(R.string.repost_post),
                        iconRes = R.drawable.ic_menu_repost,
                        action = MenuAction.Repost
                    )
                )
            }
        }
    }

    private fun addMessageItem(items: MutableList<MenuItem>, event: FeedEventModel) {
        // Messaging targets posts by someone other than the viewer's organisation.
        val canMessage = event.postType?.isPost == true
                && !isReadOnly
                && event.creatorId != dataManager.organisationId

        if (canMessage) {
            // Offered only when at least one recipient id carries the "g-" prefix
            if (event.recipients?.any { it.startsWith("g-") } == true) {
                if (event.deleted != true) {
                    val messageItem = when {
                        // A reported post still shows the option, but in its disabled form, so
                        // tapping it only dismisses the sheet.
                        event.reportId == null -> {
                            MenuItem(
                                getString(R.string.message_group),
                                iconRes = R.drawable.ic_listitem_chat,
                                action = MenuAction.Message2,
                                color = R.color.menu_item_alert
                            )
                        }
                        else -> {
                            MenuItem(
                                getString(R.string.message_group_reported),
                                iconRes = R.drawable.ic_listitem_chat,
                                action = MenuAction.Message2,
                                color = R.color.menu_item_alert,
                                isDisabled = true
                            )
                        }
                    }

                    items.add(messageItem)
                }
            }
        }
    }

    private fun addCreatorResourceItems(items: MutableList<MenuItem>, event: FeedEventModel) {
        // Creators whose id starts with "r-" get two profile links; the names go in as format
        // arguments, so a null name is passed to getString as null.
        if (event.creatorId?.startsWith("r-") == true && !isReadOnly) {
            items.add(
                MenuItem(
                    getString(R.string.creator_profile, event.creatorMetadata?.creator?.displayName),
                    iconRes = R.drawable.ic_listitem_artifacts,
                    action = MenuAction.CreatorProfile
                )
            )
            items.add(
                MenuItem(
                    getString(R.string.provider_profile, event.creatorMetadata?.creator?.providerName),
                    iconRes = R.drawable.ic_profile_provider,
                    action = MenuAction.ProviderProfile
                )
            )
        }
    }

    private fun addListCreatorItems(items: MutableList<MenuItem>, event: FeedEventModel) {
        // Creators whose id starts with "l-" get three items, but only while the event has no
        // report id; the third reuses the provider_profile string with the display name.
        if (event.creatorId?.startsWith("l-") == true && event.reportId == null) {
            items.add(
                MenuItem(
                    getString(R.string.list_creator),
                    iconRes = R.drawable.ic_listitem_artifacts,
                    action = MenuAction.ListCreator
                )
            )
            items.add(
                MenuItem(
                    getString(R.string.list_members, event.creatorMetadata?.creator?.displayName),
                    iconRes = R.drawable.ic_listitem_people,
                    action = MenuAction.ListMembers
                )
            )
            items.add(
                MenuItem(
                    getString(R.string.provider_profile, event.creatorMetadata?.creator?.displayName),
                    iconRes = R.drawable.ic_profile_provider,
                    action = MenuAction.DisplayProfile
                )
            )
        }
    }

    private fun addCopyLinkItem(items: MutableList<MenuItem>, event: FeedEventModel) {
        // Offered for every event not marked deleted, including those whose deleted state is null.
        if (event.deleted != true) {
            items.add(
                MenuItem(
                    getString(R.string.copy_link),
                    iconRes = R.drawable.ic_listitem_link,
                    action = MenuAction.CopyLink
                )
            )
        }
    }

    /**
     * The call order below fixes the display order of the rows.
     */
    private fun buildMenuItems(event: FeedEventModel): MutableList<MenuItem> {
        val list = mutableListOf<MenuItem>()

        addCardButtons(list, event)
        addArchiveItems(list, event)
        addListCreatorItems(list, event)
        addCreatorResourceItems(list, event)
        addFollowItems(list, event)
        addViewProfileItem(list, event)
        addCopyLinkItem(list, event)
        addRepostItem(list, event)
        addEditItem(list, event)
        addExpandAudienceItem(list, event)
        addBoostItem(list, event)
        addCommentItems(list, event)
        addMessageItem(list, event)
        addDeleteItem(list, event)
        addModerateItem(list, event)
        // With no applicable actions the sheet closes itself, and the empty list is still
        // returned, so no rows are added.
        if (list.isEmpty()) {
            dismiss()
        }

        return list
    }

    /**
     * Must run before the view is created; otherwise onCreateView dismisses the sheet.
     */
    fun initialize(
        event: FeedEventModel,
        isReadOnly: Boolean,
        archiveAllowed: Boolean,
        cardMenuClicks: Relay<CardMenuAction>,
    ) {
        this.event = event
        this.isReadOnly = isReadOnly
        this.archiveAllowed = archiveAllowed
        this.cardMenuClicks = cardMenuClicks
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return super.onCreateView(inflater, container, savedInstanceState).also {
            // Covers a sheet instantiated without create(), where the fields are still unset.
            if (this.event == null || cardMenuClicks == null) {
                dismiss()
            }
        }
    }

    /**
     * Lifecycle Methods
     */

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setSubtitle(getString(R.string.feed_menu_subtitle))
        setTitle(getString(R.string.feed_menu_title))

        // Inside apply, this is the event, so each click passes the event itself into
        // CardMenuAction.
        event?.apply {
            buildMenuItems(this).forEach { item ->

                val listItem = GenericListItemView(requireContext(), null)
                item.iconRes?.let {
                    listItem.setIcon(it, item.detail)
                }
                // A remote icon is shown through the row's avatar view, which is made visible only
                // when a URL exists.
                item.iconUrl?.let {
                    listItem.avatar.isVisible = true
                    listItem.avatar.avatarRequest()
                        .setOutline(ImageRequestBuilder.Outline.CornerOutline(0f))
                        .load(it)
                }

                // item.color tints both title and subtitle, so alert items read red throughout.
                listItem.setSubtitle(item.subtitle, colorRes = item.color)
                listItem.setTitle(item.label, colorRes = item.color)
                listItem.setOnClickListener {
                    // Disabled items only close the sheet
                    if (!item.isDisabled) {
                        cardMenuClicks?.accept(CardMenuAction(item.action, this))
                    }

                    dismiss()
                }
                // Disabled rows remain clickable through the listener above, which skips the relay
                // and only dismisses.
                listItem.isEnabled = !item.isDisabled

                addOption(listItem)
            }
        }

        // The rows are added before the superclass finishes view setup.
        super.onViewCreated(view, savedInstanceState)
    }

    companion object Factory {

        /**
         * Fully qualified class name, exposed as a static field for Java callers.
         */
        @JvmField
        internal val TAG: String = FeedEventMenuSheet::class.java.name

        /**
         * Preferred entry point, since it pairs construction with initialize() in one step.
         */
        fun create(
            event: FeedEventModel,
            readOnlyMode: Boolean,
            archiveAllowed: Boolean,
            cardMenuClicks: Relay<CardMenuAction>
        ): FeedEventMenuSheet {
            val sheet = FeedEventMenuSheet()
            sheet.initialize(event, readOnlyMode, archiveAllowed, cardMenuClicks)
            return sheet
        }
    }
}
