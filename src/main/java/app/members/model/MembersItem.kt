package app.members.model

/**
 * Equality and hashCode include the mutable permission, so changing it changes equality.
 */
data class MembersItem<T>(
    val element: T,
    var permission: Permission,
    private val currentUser: Boolean,
    private val itemName: String?,
    private val itemId: String?
): NamedItem {
    override fun getName(): String? = itemName

    override fun getId(): String? = itemId

    fun isCurrentUser(): Boolean = currentUser

    // A member can be modified when any member-changing permission is granted and it is not the current user.
    fun canBeModified(): Boolean =
        permission.canRemoveMember.or(permission.canGrantAdmin).or(permission.canRevokeAdmin).and(!currentUser)
}
