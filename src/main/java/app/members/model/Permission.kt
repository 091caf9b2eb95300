/*
 * Four mutable member-changing rights, each false by default.
 */
package app.members.model

data class Permission(
    var canRemoveMember: Boolean = false,
    var canAddMember: Boolean = false,
    var canGrantAdmin: Boolean = false,
    var canRevokeAdmin: Boolean = false
)
