package actions

/**
 * Posted when the home tasks card is tapped with no single task to open.
 */
object HomeClickAction : Action2
