/*
 * Survey requests by id: a fetch, noting overlay launch, or a sync.
 */
package app.survey.ui2

internal sealed class SurveyEvent {
  data class SurveysFetchEvent(val id: String, val didLaunchViaOverlay: Boolean) : SurveyEvent()

  data class SurveysSyncEvent(val id: String) : SurveyEvent()
}
