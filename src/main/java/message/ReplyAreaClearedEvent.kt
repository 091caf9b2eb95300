package message

/**
 * Posted when the reply area has been emptied after a send.
 */
object ReplyAreaClearedEvent
