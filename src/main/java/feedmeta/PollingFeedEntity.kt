package feedmeta

/**
 * The feed row under the name the feed manager uses for it.
 */
typealias PollingFeedEntity = feed.audience.Feed
