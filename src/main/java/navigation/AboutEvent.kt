package navigation

/**
 * Posted on the event bus to open the about screen.
 */
class AboutEvent
