package app.feed7

/** The screen FeedEventPresenter reports to: its view contract, [FeedDeleteCallback]. */
typealias FeedEventView = FeedDeleteCallback
