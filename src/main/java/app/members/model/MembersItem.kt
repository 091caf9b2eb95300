package app.members.model

/**
 * Equality and hashCode include the mutable permission, so changing it changes equality.
 */
data class MembersItem<T>(
    val element: T,
    var permission: Permission,
    val isCurrentUser: Boolean,
    override val name: String?,
    override val id: String?
): NamedItem {
    // A member can be modified when any member-changing permission is granted and it is not the current user.
    fun canBeModified(): Boolean =
        permission.canRemoveMember.or(permission.canGrantAdmin).or(permission.canRevokeAdmin).and(!isCurrentUser)
}
