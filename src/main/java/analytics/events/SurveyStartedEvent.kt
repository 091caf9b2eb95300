/*
 * Builds the SURVEY_STARTED event with the survey id as its only property.
 */
package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty
import analytics2.SurveyIdProperty

class SurveyStartedEvent(surveyId: String) : AnalyticsEvent {
  override val name: String = "SURVEY_STARTED"
  override val properties: List<EventProperty> = listOf(SurveyIdProperty(surveyId))
}
