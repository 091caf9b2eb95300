/*
 * Builds the SUGGESTED_HUB_ITEMS_SEEN event. The folder ids become one string through
 * List.toString, so ids a and b are sent as [a, b].
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.FoldersProperty

class SuggestedHubItemsSeenEvent(folderIds: List<String>) : AnalyticsEvent {
  override val name: String = "SUGGESTED_HUB_ITEMS_SEEN"
  override val properties: List<EventProperty> = listOf(FoldersProperty(folderIds.toString()))
}
