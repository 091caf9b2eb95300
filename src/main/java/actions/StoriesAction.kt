package actions

/** Opens the stories archive of the user [userId]. */
data class StoriesAction(val userId: String) : Action2
