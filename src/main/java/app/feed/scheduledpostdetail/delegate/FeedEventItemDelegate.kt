package app.feed.scheduledpostdetail.delegate

/** The scheduled post's card row, under the name the detail list registers it by. */
typealias FeedEventItemDelegate = app.feed.scheduledpost.ScheduledPostDetailAdapter
