package memberevents

/** The members screen's add button: members are to be added to the group. */
data class GroupLoad(val groupId: String)
