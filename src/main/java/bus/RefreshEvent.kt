package bus

/**
 * Posted on the event bus to have the conversation thread bind all its rows again.
 */
object RefreshEvent
