/*
 * Builds the SURVEY_TAKEOVER_SHOWN event, with the survey id as its only property.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.SurveyIdProperty

class SurveyTakeoverShownEvent(surveyId: String) : AnalyticsEvent {
  override val name: String = "SURVEY_TAKEOVER_SHOWN"
  override val properties: List<EventProperty> = listOf(SurveyIdProperty(surveyId))
}
