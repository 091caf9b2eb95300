package app.survey.model

/**
 * One answer a multiple-choice question offers: the id sent back and the label shown.
 */
data class Choice(val id: String, val label: String)
