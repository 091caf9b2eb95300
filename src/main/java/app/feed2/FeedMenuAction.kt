/*
 * A sealed set of six menu actions, each carrying its target feed event. A handler can match the
 * subclass exhaustively and read event from the base class.
 */
package app.feed2

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

sealed class FeedMenuAction(val event: FeedEventModel) {
    class FollowAction(story: FeedEventModel) : FeedMenuAction(story)
    class UnfollowAction(story: FeedEventModel) : FeedMenuAction(story)
    class ReportAction(story: FeedEventModel) : FeedMenuAction(story)
    class DeleteAction(story: FeedEventModel) : FeedMenuAction(story)
    class OpenCommentsAction(story: FeedEventModel) : FeedMenuAction(story)
    class CloseCommentsAction(story: FeedEventModel) : FeedMenuAction(story)
}
