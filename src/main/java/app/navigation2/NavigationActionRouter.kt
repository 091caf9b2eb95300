/*
 * Opens the wizard, tasks and survey screens for the bottom sheet by posting freshly built
 * fragments on the event bus.
 */
package app.navigation2

import actions.SurveyLaunchState
import actions.WizardAction
import app.feed.SurveyFragment
import app.feed.TasksFragment
import app.fragment.SnackbarHost
import app.navigation3.BottomSheetNavigator
import app.wizard.WizardFragment
import com.welleno.android.core.data.EventBus

class NavigationActionRouter(override val rxEventBus: EventBus) : BottomSheetNavigator, EventBusNavigator {

    override fun openNavigation(action: WizardAction) = postFragment { createNavigationFragment(action) }

    /**
     * openEmpty shows the tasks screen, which is built with no arguments.
     */
    override fun openEmpty() = postFragment { createEmptyFragment() }

    override fun openSurvey(surveyLaunchState: SurveyLaunchState) = postFragment { createSurveyFragment(surveyLaunchState) }

    private fun createSurveyFragment(surveyLaunchState: SurveyLaunchState) = SurveyFragment.newInstance(surveyLaunchState)
    
    private fun createEmptyFragment() = TasksFragment.newInstance()

    /**
     * WizardFragment receives a callback; when it calls back with a SnackbarHost, that host
     * navigates to the action's onComplete target.
     */
    private fun createNavigationFragment(action: WizardAction) =
        WizardFragment.newInstance(action.model) { attachNavigationFragment(action, it) }

    private fun attachNavigationFragment(action: WizardAction, navigationFragment: SnackbarHost) =
        navigationFragment.navigate(action.onComplete)

}
