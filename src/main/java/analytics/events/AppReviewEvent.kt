package analytics.events

import analytics.AnalyticsEvent
import analytics2.EventProperty

/**
 * [ReviewSourceProperty] should represent the source of the review. E.g. Settings, Automated, etc.
 * [ReviewStageProperty] should represent the stage of the review. E.g. Requested, Cancelled, etc.
 */

class AppReviewEvent(
  stage: ReviewStageProperty,
  source: ReviewSourceProperty
) : AnalyticsEvent {

  override val name: String = "APP_REVIEW"

  /**
   * Stage is listed before source, and both keys are fixed by their sealed types.
   */
  override val properties: List<EventProperty> = listOf(
    stage,
    source
  )
}
