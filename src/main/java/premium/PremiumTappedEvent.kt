package premium

/**
 * Posted on the event bus when the premium row is tapped.
 */
object PremiumTappedEvent
