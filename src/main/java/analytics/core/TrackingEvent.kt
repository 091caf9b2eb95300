package analytics.core

/**
 * An analytics event sent by name alone.
 */
interface TrackingEvent {
    val name: String

    val eventName: String
        get() = name
}
