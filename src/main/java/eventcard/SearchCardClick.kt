package eventcard

/**
 * A tap on a post found by search; opens the post.
 */
data class SearchCardClick(val eventId: String)
