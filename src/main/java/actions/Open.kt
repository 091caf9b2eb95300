package actions

/** Opens the members of the group with this id. */
data class Open(val groupId: String) : Action2
