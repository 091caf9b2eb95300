/*
 * Builds the bottom-sheet menu entries for one feed event from the event's fields and from whether
 * the current organisation id matches the event's creator. buildMenuItems runs five private
 * helpers in a fixed order, and each helper appends zero or one item to a shared list. The
 * resulting order is follow, comment toggle, report, delete and moderation delete. Each item
 * carries a FeedMenuAction that wraps the same event for the caller to act on.
 */
package app.feed2

import app.R
import app.registration.model.Permission
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import javax.inject.Inject

class FeedEventMenuBuilder @Inject constructor(private val dataManager: DataManager) {

    /**
     * Returns zero to five items. For example, a non-deleted event created by the current
     * organisation, with a conversation id, open comments and the delete permission, yields follow
     * or unfollow, close comments and delete. Report and moderation are skipped for that event
     * because both require a different creator.
     */
    fun buildMenuItems(event: FeedEventModel): List<StoryBottomSheetItem> {
        val menuItems = mutableListOf<StoryBottomSheetItem>()

        addFollowItem(menuItems, event)
        addCommentToggle(menuItems, event)
        addReportItem(menuItems, event)
        addDeleteItem(menuItems, event)
        addModerationItem(menuItems, event)

        return menuItems
    }

    private fun addDeleteItem(menuItems: MutableList<StoryBottomSheetItem>, event: FeedEventModel) {
        // All three conditions must hold: the event belongs to the current organisation, deleted
        // is exactly false, and the event grants the delete permission.
        if (event.creatorId == dataManager.organisationId && event.deleted == false && event.hasPermission(Permission.CanDeleteValreLio.instance)) {
            menuItems.add(StoryBottomSheetItem(dataManager.context.getString(R.string.delete_post),
                    icon = R.drawable.ic_delete_24px,
                    action = FeedMenuAction.DeleteAction(event),
                    textColorOverride = R.color.destructive,
                    iconColorOverride = R.color.destructive))
        }
    }

    private fun addCommentToggle(menuItems: MutableList<StoryBottomSheetItem>, event: FeedEventModel) {
        // Only the creator or someone who can moderate sees this entry, and only when the event
        // has a conversation. The entry flips with commentsClosed: a closed thread offers open
        // comments, and an open thread offers close comments.
        if (event.creatorId == dataManager.organisationId || event.canModerate == true) {
            if (event.hasConversationId()) {
                if (event.commentsClosed) {
                    menuItems.add(StoryBottomSheetItem(dataManager.context.getString(R.string.open_comments),
                            icon = R.drawable.ic_event_chat_24,
                            action = FeedMenuAction.OpenCommentsAction(event)))
                } else {
                    menuItems.add(StoryBottomSheetItem(dataManager.context.getString(R.string.close_comments),
                            icon = R.drawable.ic_close_comments_24,
                            action = FeedMenuAction.CloseCommentsAction(event)))
                }
            }
        }
    }

    private fun addFollowItem(menuItems: MutableList<StoryBottomSheetItem>, event: FeedEventModel) {
        // Events without a conversation id get no follow entry. Unlike the other entries, these
        // pass label, subtitle and icon positionally.
        if (event.hasConversationId()) {
            if (event.isFollowing()) {
                menuItems.add(StoryBottomSheetItem(dataManager.context.getString(R.string.unfollow),
                        dataManager.context.getString(R.string.unfollow_subtitle),
                        R.drawable.ic_unfollow_24px,
                        action = FeedMenuAction.UnfollowAction(event)))
            } else {
                menuItems.add(StoryBottomSheetItem(dataManager.context.getString(R.string.follow),
                        dataManager.context.getString(R.string.follow_subtitle),
                        R.drawable.ic_follow_24px,
                        action = FeedMenuAction.FollowAction(event)))
            }
        }
    }

    private fun addModerationItem(menuItems: MutableList<StoryBottomSheetItem>, event: FeedEventModel) {
        var moderationItem: StoryBottomSheetItem? = null
        // This entry reuses DeleteAction under a moderator label. It requires a creator other than
        // the current organisation, so it never appears together with the owner delete entry from
        // addDeleteItem.
        if (event.canModerate == true && event.deleted == false && !event.isFromSystemUser() && dataManager.organisationId != event.creatorId && !event.hasReportLiveData()) {
            if (event.deleted != true) {
                moderationItem = StoryBottomSheetItem(dataManager.context.getString(R.string.delete_as_moderator), icon = R.drawable.ic_delete_24px, action = FeedMenuAction.DeleteAction(event), textColorOverride = R.color.destructive, iconColorOverride = R.color.destructive)
            }
            moderationItem?.let { menuItems.add(it) }
        }
    }

    private fun addReportItem(menuItems: MutableList<StoryBottomSheetItem>, event: FeedEventModel) {
        var reportItem: StoryBottomSheetItem? = null
        // Events created by the current organisation are never reportable, and a null or empty
        // recipient list yields no item.
        if (event.creatorId != dataManager.organisationId) {
            if (event.recipients != null && !event.recipients!!.isEmpty()) {
                // only the first recipient with the "g-" prefix decides the report item
                val recipients = event.recipients
                if (recipients != null) {
                    val it =  recipients.iterator()
                    while (it.hasNext()) {
                        val recipient = it.next()
                        if (recipient.startsWith("g-")) {
                            if (event.deleted != true) {
                                if (event.reportId == null) {
                                    // With no reportId the entry is an active Report. Once
                                    // reportId is set, the same action is shown as a disabled
                                    // Reported entry.
                                    reportItem = StoryBottomSheetItem(dataManager.context.getString(R.string.report), icon = R.drawable.ic_report_24, action = FeedMenuAction.ReportAction(event), textColorOverride = R.color.destructive)
                                } else {
                                    reportItem = StoryBottomSheetItem(dataManager.context.getString(R.string.reported), icon = R.drawable.ic_report_24, isDisabled = true, action = FeedMenuAction.ReportAction(event), textColorOverride = R.color.destructive)
                                }
                            }
                            // The loop stops at the first g- recipient even when the deleted check
                            // left reportItem null.
                            break
                        }
                    }
                }
            }
        }
        reportItem?.let { menuItems.add(it) }
    }
}
