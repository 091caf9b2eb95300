package app.feed.audience

import actions.Action2

/**
 * Opens the audience of the feed event with this [eventId].
 */
data class AudienceAction(val eventId: String) : Action2
