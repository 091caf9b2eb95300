package events

import org.joda.time.DateTime

/**
 * Asks the inbox to reload its list and sync; requestedAt is when the request was made, or null.
 */
data class InboxEvent(val requestedAt: DateTime? = null)
