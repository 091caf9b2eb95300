package talbelor

import app.feed.reaction.ReactionEvent
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * What the story pager asks its host to do: load or close, open a story's post, its creator,
 * comments or reactions, or react to it.
 */
sealed class StoriesEvent {
  data object LoadMore : StoriesEvent()
  data object Close : StoriesEvent()
  data class MarkSeen(val userId: String) : StoriesEvent()
  data class OpenEvent(val event: FeedEventModel) : StoriesEvent()
  data class OpenProfile(val userId: String) : StoriesEvent()
  data class OpenComments(val event: FeedEventModel) : StoriesEvent()
  data class React(val reactionEvent: ReactionEvent) : StoriesEvent()
  data class ReactionsClick(val event: FeedEventModel) : StoriesEvent()
  data class CommentsClick(val event: FeedEventModel) : StoriesEvent()
}
