package app.feed

import app.R

/**
 * Texts of the page a survey pager shows where it has no question to show.
 */
internal object Placeholder {
    val icon = R.string.survey_placeholder_title
    val message = R.string.survey_placeholder_message
}
