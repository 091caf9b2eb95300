/*
 * Fills the comment list's empty-state row with a fixed title, subtitle and illustration, shown as
 * a compact card. It matches only FeedCommentListItem.Empty entries.
 */
package app.feed.comments

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.feed.FeedCommentListItem
import ui.adapters.EmptyStateAdapter
import res.R

class EmptyStateDelegate : EmptyStateAdapter<FeedCommentListItem.Empty>() {

  override fun isForViewType(
    item: DiffItem,
    items: List<DiffItem>,
    position: Int
  ): Boolean {
    return items[position] is FeedCommentListItem.Empty
  }

  override fun onBindViewHolder(item: FeedCommentListItem.Empty, viewHolder: EmptyStateAdapter.EmptyStateViewHolder, payloads: MutableList<Any>) {
    // Every bind sets all five properties from constants, so a recycled holder shows nothing left
    // over and the item's contents are never read.
    viewHolder.apply {
      emptyState.setTitle(R.string.activity_comment_empty_title)
      emptyState.setSubtitle(R.string.activity_comment_empty_subtitle)
      emptyState.applyCardStyle(true)
      emptyState.setCompactMode(true)
      emptyState.setIllustrationResource(R.drawable.ic_empty_feed_comment)
    }
  }
}
