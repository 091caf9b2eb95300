package app.feed.audience

import actions.Action2

/**
 * A tap on the audience row of a feed event's analytics: opens the audience of the event with this
 * [eventId].
 */
data class AudienceClickEvent(val eventId: String) : Action2
