package com.welleno.android.core.data.model.remote.user.error

/**
 * Error codes the server sends in ServerError.code for user requests.
 */
enum class UserError(val error: String) {
    AlreadyRecentlyInvited("ALREADY_RECENTLY_INVITED")
}
