/*
 * Holds the same service and linked-account pair as RevokeAction, under a separate type.
 */
package linkedaccounts

import model.AccountInfo
import model.LinkedAccount

data class RevokeConfirmedAction(
        val service: AccountInfo,
        val linkedAccount: LinkedAccount
)
