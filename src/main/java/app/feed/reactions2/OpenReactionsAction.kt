package app.feed.reactions2

import actions.Action2

/**
 * Opens the list of who reacted to the feed event with this [id].
 */
data class OpenReactionsAction(val id: String) : Action2
