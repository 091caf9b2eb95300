package app.survey.ui2

/**
 * The rows that show one survey question, in order: an optional banner, then the question's own
 * rows.
 */
data class QuestionItem internal constructor(internal val items: List<SurveyListItem>)
