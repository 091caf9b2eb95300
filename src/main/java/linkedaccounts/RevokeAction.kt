/*
 * Pairs an AccountInfo service with a LinkedAccount to describe a revoke request.
 */
package linkedaccounts

import model.AccountInfo
import model.LinkedAccount

data class RevokeAction(
    val service: AccountInfo,
    val linkedAccount: LinkedAccount
)
