package linkedaccounts

import Q6.AccountInfo
import Q6.LinkedAccount

/**
 * Same fields as RevokeAction, but as a separate data class it never equals one.
 */
data class RevokeConfirmedAction(
        val service: AccountInfo,
        val linkedAccount: LinkedAccount
)
