/*
 * Names a user and flags which member changes to apply; every flag defaults to false.
 */
package app.members.model

data class UpdateMemberAction(
    val userId: String,
    val makeAdmin: Boolean = false,
    val removeAdmin: Boolean = false,
    val removeMember: Boolean = false,
    val archiveMember: Boolean = false,
    val unarchiveMember: Boolean = false,
    val openProfile: Boolean = false
)
