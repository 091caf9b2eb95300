package app.navigation3

import actions.SurveyLaunchState
import actions.WizardAction

/**
 * Opens the bottom sheets: the wizard in front of a destination, the empty tasks sheet and a
 * survey.
 */
interface BottomSheetNavigator {
    fun openNavigation(action: WizardAction)

    fun openEmpty()

    fun openSurvey(surveyLaunchState: SurveyLaunchState)
}
