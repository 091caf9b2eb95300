package app.clicks

/** The scheduled posts list's click listeners, under the names its adapter takes them by. */
typealias TapToCreate = feed.listeners.TapToCreateListener
typealias ScheduledCardClick = feed.listeners.ScheduledCardListener
