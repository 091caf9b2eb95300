package actions

/**
 * Posted by the home toolbar's search item.
 */
object OpenSearchAction : Action2
