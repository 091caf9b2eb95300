package feed.model

/**
 * Asks for one feed event: a post by its id (FetchFeedEvent, ById), a story by its id
 * (RefreshFeedEvent), or the post a moderation report is about, by the report's id
 * (CachedFeedEvent).
 */
sealed class FeedEventRequest(open val id: String) {
    data class FetchFeedEvent(override val id: String) : FeedEventRequest(id)

    data class CachedFeedEvent(override val id: String) : FeedEventRequest(id)

    data class RefreshFeedEvent(override val id: String) : FeedEventRequest(id)

    data class ById(val eventId: String) : FeedEventRequest(eventId)
}
