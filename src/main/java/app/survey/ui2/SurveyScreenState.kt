/*
 * Survey screen phases: idle, a question list, or closed or completed, both carrying an
 * empty-state model.
 */
package app.survey.ui2

import com.welleno.android.core.ui.EmptyStateUiModel

sealed class SurveyScreenState {
  object Idle : SurveyScreenState()

  data class Questions(val items: List<QuestionItem>) : SurveyScreenState()

  data class Closed(val emptyStateUiModel: EmptyStateUiModel) : SurveyScreenState()

  data class Completed(val emptyStateUiModel: EmptyStateUiModel) : SurveyScreenState()
}
