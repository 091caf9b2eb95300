package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.ReportIdProperty

/**
 * Reports an actioned report, with the report id and the action taken as its properties.
 */
class ReportActionedEvent(
  reportId: String,
  action: ReportActionProperty
) : AnalyticsEvent {
  override val name: String = "REPORT_ACTIONED"
  override val properties: List<EventProperty> = listOf(
    ReportIdProperty(reportId),
    action
  )
}
