package actions

/** Opens the stories of the user with [userId]. */
data class OpenUserStoryAction(val userId: String)
