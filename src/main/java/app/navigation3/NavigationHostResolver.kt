package app.navigation3

import actions.SurveyLaunchState
import androidx.fragment.app.Fragment

/**
 * Creates the fragments a survey launch navigates to: the host that surveys and tasks open in,
 * and the survey itself.
 */
interface NavigationHostResolver {
    fun hostFragment(): Fragment

    fun surveyFragment(state: SurveyLaunchState): Fragment
}
