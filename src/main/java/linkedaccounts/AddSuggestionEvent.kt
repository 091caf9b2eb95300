package linkedaccounts

import model.AccountInfo

/**
 * The user tapped add on a suggested service, before confirming it.
 */
data class AddSuggestionEvent(val account: AccountInfo)
