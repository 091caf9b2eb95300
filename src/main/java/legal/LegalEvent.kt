package legal

/**
 * Posted on the event bus to open the legal notices.
 */
object LegalEvent
