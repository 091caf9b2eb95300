package app.groups.members.model

/** The member whose options an admin opened: who they are and what can be changed about them. */
data class MemberOption(
    val memberId: String,
    val profilePhotoId: String?,
    val initials: String?,
    val displayName: String?,
    val jobTitle: String?,
    val isAdmin: Boolean,
    val isDynamic: Boolean,
    val isScimManaged: Boolean
)
