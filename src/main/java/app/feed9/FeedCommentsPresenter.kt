package app.feed9

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.MessageUiEvent
import com.welleno.android.core.data.model.ui.feed.CommentRelevancy
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import feed.model.ConversationRequest
import feed.model.FeedEventDetailUiModel
import feed.model.FeedEventRequest
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import javax.inject.Inject

/**
 * Loads a post and its comments for the post detail screen. The post comes from the request the
 * view sends; its comments are the messages of the post's conversation, stored on the device and
 * synced a page at a time as the view asks. The view is shown the post followed by its comments,
 * oldest first, each reply after the comment it answers.
 */
class FeedCommentsPresenter @Inject constructor(
    private val dataManager: DataManager
) : BasePresenter<FeedCommentsView>() {

    /** The order the last page was asked in; a page request that names one changes it. */
    var currentRelevancy: CommentRelevancy = CommentRelevancy.default()
        private set

    private var isReport = false

    private var messageId: String? = null

    private var event: FeedEventModel? = null

    private var comments: List<ConversationItem>? = null

    private var notifyNewComments = false

    fun bindToConversation(
        view: FeedCommentsView,
        postId: String,
        isReport: Boolean,
        messageId: String?,
        showAllItems: Boolean
    ) {
        // The post comes with the request, and the screen drops the post's row itself when it
        // shows only the comments. A view made again starts over: it is told the conversation anew.
        attachView(view)
        this.isReport = isReport
        this.messageId = messageId
        event = null
        comments = null
        notifyNewComments = false
    }

    fun subscribeValreLio(requests: Flowable<FeedEventRequest>) {
        disposables.add(
            requests
                .switchMap { request ->
                    when (request) {
                        is FeedEventRequest.CachedFeedEvent -> dataManager.getReportedFeedEvent(request.id)
                        is FeedEventRequest.RefreshFeedEvent -> dataManager.getStory(request.id)
                        else -> dataManager.getFeedEvent(request.id)
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onEventLoaded(it) }, { view?.showError(it) })
        )
    }

    fun subscribeConversationItems(requests: Flowable<ConversationRequest>) {
        disposables.add(
            requests
                .switchMap { dataManager.getMessage(it.id).take(1) }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view?.onQuoteSelected(it) }, { view?.onOtherError(it) })
        )
    }

    /**
     * Shows the comments stored for the conversation as they change, and syncs the page each
     * event asks for: older comments before its date (the latest page when it has none), newer
     * ones after it, or those around the message it names.
     */
    fun subscribeMessageUiEvents(conversationId: String, events: Flowable<MessageUiEvent>) {
        disposables.add(
            dataManager.observeAllComments(conversationId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onCommentsLoaded(it) }, { view?.showError(it) })
        )
        disposables.add(
            events
                .switchMap { event ->
                    event.relevancy?.let { currentRelevancy = it }
                    val page = when (event.direction) {
                        MessageUiEvent.AFTER ->
                            dataManager.syncMessagesAfter(conversationId, event.pageDate, relevancy = currentRelevancy)
                        MessageUiEvent.RELATED ->
                            dataManager.syncMessagesAfter(conversationId, null, event.messageId, currentRelevancy)
                        else -> dataManager.syncMessagesBefore(
                            conversationId, event.pageDate, null, event.pageDate == null, currentRelevancy
                        )
                    }
                    page.toFlowable(BackpressureStrategy.LATEST)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnError { view?.showRetryError() }
                        .onErrorResumeNext(Flowable.empty())
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ }, { view?.showRetryError() })
        )
    }

    /** From now on, comments from others arriving after the first page tell the view. */
    fun observeNewComments() {
        notifyNewComments = true
    }

    private fun onEventLoaded(event: FeedEventModel) {
        val firstLoad = this.event == null
        this.event = event
        if (firstLoad) {
            view?.onConversationLoaded(event.commentsId)
        }
        showItems()
    }

    private fun onCommentsLoaded(comments: List<ConversationItem>) {
        val shown = this.comments
        this.comments = comments
        if (notifyNewComments && shown != null) {
            val shownIds = shown.map { it.id }.toSet()
            if (comments.any { !it.isUser && it.id !in shownIds }) {
                view?.setLoading(true)
            }
        }
        showItems()
    }

    private fun showItems() {
        val event = event ?: return
        val items = mutableListOf<FeedCommentListItem>(FeedCommentListItem.FeedEvent(event))
        if (event.hasConversationId() && !isReport) {
            items.add(FeedCommentListItem.Title(currentRelevancy))
            val comments = comments
            when {
                comments == null -> items.add(FeedCommentListItem.Loading)
                comments.isEmpty() -> items.add(FeedCommentListItem.Empty())
                // Stored newest first, each comment after its replies: reversed, oldest first.
                else -> comments.asReversed().mapTo(items) { FeedCommentListItem.Comment.from(it, event) }
            }
        }
        val model = FeedEventDetailUiModel(items, messageId)
        view?.showItems(model.items, model.scrollToId)
    }
}
