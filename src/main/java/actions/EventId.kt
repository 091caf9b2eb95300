package actions

/**
 * Marker for events on the event bus that name what they concern by its id.
 */
interface EventId
