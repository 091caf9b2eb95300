/*
 * Fixed set of review stages sent under the key review_stage. The values are readable text, some
 * with spaces, such as Opened Store.
 */
package analytics.events

import analytics2.EventProperty

sealed class ReviewStageProperty(
  override val value: String
) : EventProperty {
  override val key = "review_stage"

  object RequestedStage : ReviewStageProperty("Requested")

  object CancelledStage : ReviewStageProperty("Cancelled")

  object OpenedStoreStage : ReviewStageProperty("Opened Store")

  object SendFeedbackStage : ReviewStageProperty("Send Feedback")
}
