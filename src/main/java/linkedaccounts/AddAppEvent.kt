package linkedaccounts

import model.AccountInfo

/**
 * The user confirmed adding (or re-authorising) the service; a null account does nothing.
 */
data class AddAppEvent(val account: AccountInfo?)
