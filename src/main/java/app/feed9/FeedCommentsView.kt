package app.feed9

import app.ui.base.MvpView
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem

/**
 * The post detail screen as its comments presenter sees it.
 */
interface FeedCommentsView : MvpView {
    /** True when newer comments than those shown have come in. */
    fun setLoading(isLoading: Boolean)

    fun showError(throwable: Throwable)

    /** The post followed by its comments; startId names the comment to scroll to, if any. */
    fun showItems(items: List<FeedCommentListItem>, startId: String?)

    fun showRetryError()

    /** The post's comments conversation, or null when the post takes no comments. */
    fun onConversationLoaded(conversationId: String?)

    fun onQuoteSelected(quote: BasicConversationItem)

    fun onOtherError(e: Throwable?)
}
