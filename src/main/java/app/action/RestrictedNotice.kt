package app.action

/** Posted when the user taps the notice of a post whose comments they may not see. */
object RestrictedNotice
