/*
 * Pending presence edits; None marks a field that was never set.
 */
package app.userstatus

import com.welleno.android.core.data.model.ui.base.UserStatus
import option.Maybe

data class UserStatusState(
    val userStatus: Maybe<UserStatus?> = Maybe.None(),
    val userPresenceMessage: Maybe<String?> = Maybe.None(),
)
