/*
 * Pairs pending presence edits with the loaded account and decides whether saving is worthwhile.
 */
package app.userstatus

import com.welleno.android.core.data.model.entity.account.Account

data class UserStatusModel(
    val userStatusState: UserStatusState = UserStatusState(),
    val account: Account? = null
) {
    fun hasPresenceChanged(): Boolean =
        hasPresenceMessageChanged() || hasPresenceStatusChanged()

    /**
     * A message counts only if it is set, differs from the account's and is not blank, so clearing
     * it alone never enables saving.
     */
    fun hasPresenceMessageChanged(): Boolean =
        userStatusState.userPresenceMessage.isSome() &&
            userStatusState.userPresenceMessage.valueOrNull() != account?.userPresenceMessage &&
            !userStatusState.userPresenceMessage.valueOrNull().isNullOrBlank()

    fun hasPresenceStatusChanged(): Boolean =
        userStatusState.userStatus.isSome() &&
            userStatusState.userStatus.valueOrNull() != account?.userPresenceStatus
}
