/*
 * Immutable value carrying an event id and a showCard flag.
 */
package valrelio

data class FeedEventAnalyticsFetchEvent(val eventId: String, val showCard: Boolean)
