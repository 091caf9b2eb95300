/*
 * Holds the comment list items to show, plus an optional item id to scroll to.
 */
package feed.model

import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem

data class FeedEventDetailUiModel(
  val items: List<FeedCommentListItem>,
  val scrollToId: String?
)
