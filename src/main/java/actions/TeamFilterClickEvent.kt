package actions

/**
 * Posted when the team filter button beside the feed tabs is tapped.
 */
object TeamFilterClickEvent : Action2
