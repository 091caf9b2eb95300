/*
 * Pairs a comment with its optional feed event as one value, with data-class equality and copy.
 */
package feed.comment

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.inbox.BasicConversationItem

data class CommentBottomSheetAction(
    val message: BasicConversationItem,
    val event: FeedEventModel?
)
