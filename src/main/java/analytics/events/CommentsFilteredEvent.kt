/*
 * Builds the COMMENTS_FILTERED event, reporting the given relevancy string under the key
 * comment_filter_type as its only property.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

class CommentsFilteredEvent(relevancy: String) : AnalyticsEvent {
  override val name: String = "COMMENTS_FILTERED"
  override val properties: List<EventProperty> = listOf(FilterTypeProperty(relevancy))

  class FilterTypeProperty(prop: String) : EventProperty {
    override val value: String = prop
    override val key: String = "comment_filter_type"
  }
}
