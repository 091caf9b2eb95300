package app.feed.inbox

/**
 * The conversation list view under the name this package uses.
 */
typealias BottomSheetManager = inbox.InboxView
