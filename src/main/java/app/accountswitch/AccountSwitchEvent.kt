package app.accountswitch

/**
 * Refresh is a single object with no data; loading ignores it and always reloads every account.
 */
sealed class AccountSwitchEvent {
    /**
     * Requests the account list to be loaded
     */
    object Refresh : AccountSwitchEvent()
}
