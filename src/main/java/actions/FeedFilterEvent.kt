package actions

/**
 * Posted by the feed toolbar's filter item.
 */
class FeedFilterEvent : Action2
