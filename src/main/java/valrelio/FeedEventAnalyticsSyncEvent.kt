/*
 * Same fields as the fetch event, but as a distinct type they never compare equal.
 */
package valrelio

data class FeedEventAnalyticsSyncEvent(val eventId: String, val showCard: Boolean)
