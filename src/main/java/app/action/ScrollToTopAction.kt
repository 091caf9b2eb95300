package app.action

/** Asks the shown feed to scroll back to its top and sync its first page again. */
object ScrollToTopAction
