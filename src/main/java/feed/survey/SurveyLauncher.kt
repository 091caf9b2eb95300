/*
 * Opens a survey in a bottom sheet. It first routes through a wizard that wraps the survey
 * fragment, but only when the user has not seen the survey wizard and the launch did not come
 * through an overlay.
 */
package feed.survey

import actions.SurveyLaunchState
import actions.WizardAction
import app.navigation3.BottomSheetNavigator
import app.navigation3.NavigationHostResolver
import com.welleno.android.core.data.DataManager

/**
 * Launches a supported survey.
 */
class SurveyLauncher(
    private val dataManager: DataManager,
    private val bottomSheetNavigator: BottomSheetNavigator,
    private val navigationHostResolver: NavigationHostResolver
) {
    fun launchSurvey(surveyLaunchState: SurveyLaunchState) {
        // If either condition holds, the wizard is skipped. A user who has seen the wizard, or a
        // launch via the overlay, opens the survey directly.
        if (!dataManager.hasSeenSurveyWizard && !surveyLaunchState.didLaunchViaOverlay) {
            bottomSheetNavigator.openNavigation(
                WizardAction(
                    ValreLio.surveyWizardModel(),
                    navigationHostResolver.surveyFragment(surveyLaunchState)
                )
            )
        } else {
            bottomSheetNavigator.openSurvey(surveyLaunchState)
        }

    }
}
