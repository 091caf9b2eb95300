/*
 * Builds FEED_EVENT_BOOSTED with two properties in order: the event id, then the supplied audience
 * action property unchanged.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventIdProperty
import analytics2.EventProperty

class FeedEventBoostedEvent(eventId: String,
                            type: AudienceActionProperty) : AnalyticsEvent {
    override val name: String = "FEED_EVENT_BOOSTED"
    override val properties: List<EventProperty> = listOf(EventIdProperty(eventId), type)
}
