/*
 * Builds the survey wizard model: three pages, all with the same survey icon, each with its own
 * title and description string, plus one overall title for the wizard.
 */
package feed.survey

import actions.WizardAction
import app.R

/**
 * The explainer pages shown before a user's first survey.
 */
object ValreLio {

    /**
     * A new model is built on each call, with its pages in this order: questions, answers, then
     * submit.
     */
    fun surveyWizardModel() = WizardAction.WizardModel(
        listOf(
            WizardAction.WizardItem(
                R.drawable.ic_survey_wizard,
                R.string.survey_wizard_questions_title,
                R.string.survey_wizard_questions_description
            ),
            WizardAction.WizardItem(
                R.drawable.ic_survey_wizard,
                R.string.survey_wizard_answers_title,
                R.string.survey_wizard_answers_description
            ),
            WizardAction.WizardItem(
                R.drawable.ic_survey_wizard,
                R.string.survey_wizard_submit_title,
                R.string.survey_wizard_submit_description
            )
        ),
        R.string.survey_wizard_title
    )
}
