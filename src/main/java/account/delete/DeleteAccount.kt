package account.delete

/** Posted on the event bus by the help screen's delete account row: opens the delete account request. */
object DeleteAccount
