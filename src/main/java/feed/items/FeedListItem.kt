package feed.items

/** The scheduled posts list's rows, under the name their row adapters use. */
typealias FeedListItem = FeedListItem2
