/*
 * Carries a user's display fields plus admin, active and group flags; active defaults to true.
 */
package app.members.model

data class OptionsAction(
    val userId: String,
    val profilePhotoId: String?,
    val initials: String?,
    val displayName: String?,
    val subtitle: String?,
    val isAdmin: Boolean,
    val isActive: Boolean = true,
    val isGroup: Boolean = false
)
