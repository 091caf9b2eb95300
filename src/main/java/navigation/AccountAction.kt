package navigation

/**
 * Account actions posted on the event bus from the settings screen.
 */
sealed class AccountAction {
    /** Opens the list of signed-in accounts to switch to. */
    object SwitchAccount : AccountAction()
}
