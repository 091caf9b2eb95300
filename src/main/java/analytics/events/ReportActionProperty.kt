/*
 * Holds the action taken on a report under the key action. fromResolution maps each
 * ReportResolution case onto the matching ReportAction, whose toString gives the lowercase text.
 */
package analytics.events

import analytics2.EventProperty
import app.reports4.ReportResolution

class ReportActionProperty(override val value: ReportAction) : EventProperty {
  override val key = "action"

  companion object {
    fun fromResolution(reportResolution: ReportResolution): ReportActionProperty {
      // The when has no else branch, so adding a ReportResolution case stops this from compiling
      // until that case is mapped here.
      return when (reportResolution) {
        ReportResolution.Closed -> ReportAction.Closed
        ReportResolution.Deleted -> ReportAction.Deleted
      }.let(::ReportActionProperty)
    }
  }

  enum class ReportAction(private val value: String) {
    Closed("closed"),
    Deleted("deleted");

    override fun toString() = value
  }
}
