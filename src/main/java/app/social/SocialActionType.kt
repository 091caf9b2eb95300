package app.social

/**
 * Social action types, each identified by a numeric code.
 * Unknown codes map to [CommentLike].
 */
enum class SocialActionType(val code: Int) {
    FeedPost(0),
    PostReaction(1),
    Message(2),
    CommentLike(3),
    Story(4);

    companion object {
        /**
         * CommentLike has no branch of its own: code 3 and every unrecognised code both reach the
         * else case.
         */
        fun fromCode(action: Int): SocialActionType = when (action) {
            FeedPost.code -> FeedPost
            Message.code -> Message
            PostReaction.code -> PostReaction
            Story.code -> Story
            else -> CommentLike
        }
    }
}
