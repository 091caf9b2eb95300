package app.accountswitch

/** Posted by the account switcher's add-account row: the user asks to sign in to one more account. */
object AddAccountEvent
