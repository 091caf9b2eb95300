package linkedaccounts

import Q6.AccountInfo
import Q6.LinkedAccount

/**
 * Pairs a linked account with the service it belongs to.
 */
data class RevokeAction(
    val service: AccountInfo,
    val linkedAccount: LinkedAccount
)
