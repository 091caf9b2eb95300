package com.welleno.android.core.data.model.ui.directory

/**
 * The outcome of resending an invite to a user.
 */
enum class InviteUserResult {
    Success,
    AlreadyRecentlyInvited,
    UnknownError
}
