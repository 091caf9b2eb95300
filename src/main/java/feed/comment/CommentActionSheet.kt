/*
 * Builds a bottom sheet of actions for one comment: view event, reply, report, moderate and
 * delete. Each option appears only when the comment's flags and the feed event's permissions allow
 * it. The comment, the optional feed event and the relay are stored by configure, usually through
 * create, before the sheet is shown. onCreateView dismisses the sheet when the comment or relay is
 * missing, and onViewCreated adds the options in a fixed order before calling super. Each
 * clickable option pushes a CommentActionEvent into the relay and then dismisses the sheet.
 */
package feed.comment

import relay.Relay
import logging.Logger
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.di.R
import app.registration.model.Permission
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem
import com.welleno.android.core.ui.GenericListItemView
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class CommentActionSheet : HiltCommentActionSheet() {

    companion object CommentActionSheetFactory {
        val TAG = CommentActionSheet::class.java.name

        /**
         * Creates the sheet and configures it in one step, so callers can't show a sheet without
         * its state.
         */
        fun create(
            conversationItem: BasicConversationItem,
            model: FeedEventModel?,
            clicks: Relay<CommentActionEvent>
        ): CommentActionSheet {
            val commentActionSheet = CommentActionSheet()
            commentActionSheet.configure(conversationItem, model, clicks)

            return commentActionSheet
        }
    }

    @Inject lateinit var featureManager: EventBus
    @Inject lateinit var dataManager: DataManager

    private var conversationItem: BasicConversationItem? = null
    private var feedEvent: FeedEventModel? = null
    private var clicks: Relay<CommentActionEvent>? = null
    /**
     * Subscriptions owned by this sheet; they are cleared in onDestroyView.
     */
    private val disposables = CompositeDisposable()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setTitle(getString(R.string.comment_action_menu_title))
        setSubtitle(getString(R.string.comment_action_menu_subtitle))
        // When no comment was configured, only the title and subtitle are set and no options are
        // added.
        conversationItem?.let { conversationItem ->
            addEventItem(view, conversationItem)
            addReplyItem(view, conversationItem)
            addReportItem(view, conversationItem)
            addModerationItem(view, conversationItem)
            addDeleteItem(view, conversationItem)
        }
        // super runs after the options are added, so the base sheet sees the full option list.
        super.onViewCreated(view, savedInstanceState)
    }

    private fun addEventItem(view: View, conversationItem: BasicConversationItem) {
        // "View event" only needs a feed event to be present; it has no permission or ownership
        // check.
        feedEvent?.let { feedEvent ->
            val viewModel = GenericListItemView(view.context)
            viewModel.setIcon(R.drawable.ic_event)
            viewModel.setTitle(R.string.comment_action_menu_view_event)
            viewModel.setOnClickListener { sendEventClick(feedEvent, conversationItem, it) }
            addOption(viewModel)
        }
    }

    private fun sendEventClick(model: FeedEventModel, conversationItem: BasicConversationItem, it: View?) {
        // Sends both the event id and the comment id, so the receiver can open the event at that
        // comment.
        clicks?.accept(CommentActionEvent.EventMessageAction(model.eventId, conversationItem.id))
        dismiss()
    }

    private fun addDeleteItem(view: View, conversationItem: BasicConversationItem) {
        // Only the user's own, non-deleted comment with CanDeleteFeedComments permission can be
        // deleted (see canDeleteItem).
        if (canDeleteItem(conversationItem)) {
            val viewModel = GenericListItemView(view.context)
            viewModel.setIcon(R.drawable.ic_delete, R.color.red)
            viewModel.setTitle(R.string.comment_action_menu_delete)
            viewModel.setOnClickListener { sendDeleteClick(conversationItem, it) }
            addOption(viewModel)
        }
    }

    private fun sendDeleteClick(conversationItem: BasicConversationItem, it: View?) {
        // Delete sends the same MessageAction type as moderation, carrying only the comment id.
        clicks?.accept(CommentActionEvent.MessageAction(conversationItem.id))
        dismiss()
    }

    private fun addModerationItem(view: View, conversationItem: BasicConversationItem) {
        // canModerateComments must be exactly true, so null counts as false. The isUser check
        // excludes the user's own comments, which means this option and delete never appear
        // together.
        feedEvent?.let { feedEvent ->
            if (feedEvent.canModerateComments == true &&
                conversationItem.isDeleted.not() && conversationItem.isUser.not()) {
                // Moderation also needs the same CanDeleteFeedComments permission that delete
                // uses.
                if (feedEvent.hasPermission(Permission.CanDeleteFeedComments.instance)) {
                    val viewModel = GenericListItemView(view.context)
                    viewModel.setIcon(R.drawable.ic_delete, R.color.red)
                    viewModel.setTitle(R.string.comment_action_menu_moderate)
                    viewModel.setOnClickListener { sendModerationClick(conversationItem, it) }
                    addOption(viewModel)
                }
            }
        }

    }

    private fun sendModerationClick(conversationItem: BasicConversationItem, it: View?) {
        clicks?.accept(CommentActionEvent.MessageAction(conversationItem.id))
        dismiss()
    }

    private fun addReplyItem(view: View, conversationItem: BasicConversationItem) {
        // Reply shares the delete gate, so it is offered only on the user's own, non-deleted
        // comments in an event they may delete comments in.
        if (canDeleteItem(conversationItem)) {
            val item = feedEvent
            val feedEventId = item?.eventId
            // It also needs isSimpleMessage to be exactly true and CanEditFeedComments permission.
            // commentsClosed must not be true, so a null value counts as open.
            if (conversationItem.isSimpleMessage == true && item != null &&
                    item.hasPermission(Permission.CanEditFeedComments.instance) && item.commentsClosed != true) {
                // A null eventId adds no option, even when every other condition holds.
                feedEventId?.let { eventId ->
                    val viewModel = GenericListItemView(view.context)
                    viewModel.setIcon(R.drawable.ic_reply)
                    viewModel.setTitle(R.string.comment_action_menu_reply)
                    viewModel.setOnClickListener { sendReplyClick(conversationItem, eventId, it) }
                    addOption(viewModel)
                }
            }
        }
    }

    private fun sendReplyClick(conversationItem: BasicConversationItem, feedEventId: String, it: View?) {
        clicks?.accept(CommentActionEvent.ReplyAction(conversationItem, feedEventId))
        dismiss()
    }

    private fun addReportItem(
        view: View,
        conversationItem: BasicConversationItem
    ) = when {
        // Report option not available for your own messages, messages without text or events without group recipients
        feedEvent?.hasGroupRecipients() != true ||
        dataManager.isModerationEnabled.not() ||
        conversationItem.isUser ||
        conversationItem.text == null -> Logger.instance.log("Not adding moderation")
        // Already reported: the option shows a grey "submitted" title and has no click listener,
        // so the same comment can't be reported again.
        feedEvent != null && conversationItem.reportId != null -> {
            val viewModel = GenericListItemView(view.context)
            viewModel.setIcon(R.drawable.ic_flag, R.color.red)
            viewModel.setTitle(R.string.comment_action_menu_report_submitted, R.color.gray)
            addOption(viewModel)
        }
        // By this point feedEvent can't be null. A null feedEvent gives null != true in the first
        // branch, so that case has already been logged.
        feedEvent != null -> {
            val viewModel = GenericListItemView(view.context)
            viewModel.setIcon(R.drawable.ic_flag, R.color.red)
            viewModel.setTitle(R.string.comment_action_menu_report_label, R.color.text_secondary)
            viewModel.setOnClickListener { sendReportClick(conversationItem, it) }
            addOption(viewModel)
        }
        else -> Unit
    }

    private fun sendReportClick(conversationItem: BasicConversationItem, it: View?) {
        clicks?.accept(CommentActionEvent.ReportAction(conversationItem.id))
        dismiss()
    }

    /**
     * The user's own, non-deleted comment, inside a present feed event that grants
     * CanDeleteFeedComments. For example, isUser=true and isDeleted=false without that permission
     * gives false.
     */
    private fun canDeleteItem(conversationItem: BasicConversationItem): Boolean {
        val feedEvent = feedEvent
        return conversationItem.isUser && conversationItem.isDeleted.not() &&
            feedEvent != null && feedEvent.hasPermission(Permission.CanDeleteFeedComments.instance)
    }

    /**
     * Must be called before the sheet's view is created. Otherwise onCreateView finds the state
     * missing and dismisses.
     */
    fun configure(conversationItem: BasicConversationItem, feedEvent: FeedEventModel?, clicks: Relay<CommentActionEvent>) {
        this.conversationItem = conversationItem
        this.feedEvent = feedEvent
        this.clicks = clicks
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        // The view is still returned after dismiss(), because onCreateView must return a View.
        if (conversationItem == null || clicks == null) {
            dismiss()
        }
        return view
    }

    override fun onDestroyView() {
        // clear() disposes the current subscriptions but keeps the container usable if the view is
        // created again.
        disposables.clear()
        super.onDestroyView()
    }
}
