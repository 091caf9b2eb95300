package app.bottomsheet

/** Posted when a content sheet has been dismissed; it carries no data. */
object CloseEvent
