package app.feed3

/**
 * Posted on the event bus to bring the trending tab of the feed pager to the front.
 */
object TrendingTabRequest
