package analytics

/**
 * A user action worth recording for analytics.
 */
enum class UserAction {
    FeedPost,
    PostReaction,
}
