package app.groups.members.model

/** The option an admin chose for a member; the flag set says which. */
data class MemberUpdate(
    val userId: String,
    val promote: Boolean = false,
    val demote: Boolean = false,
    val remove: Boolean = false,
    val contact: Boolean = false,
    val configureTeam: Boolean = false,
    val dismiss: Boolean = false
)
