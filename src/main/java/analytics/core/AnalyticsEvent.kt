package analytics.core

import analytics2.EventProperty

/**
 * An analytics event sent with properties. Screen events name themselves by screen id and
 * sections; each pair reads the other, so an implementation overrides one of the two.
 */
interface AnalyticsEvent : TrackingEvent {
    override val name: String
        get() = screenId

    val properties: List<EventProperty>
        get() = sections

    val screenId: String
        get() = name

    val sections: List<EventProperty>
        get() = properties
}
