package actions

/**
 * Posted when the notification bell in the feed toolbar is tapped.
 */
object BellClickEvent : Action2
