package events

/**
 * Posted when a comment has been sent from a post's reply area.
 */
object ReplyAreaEvent
