package app.main.di

import actions.SurveyLaunchState
import app.feed.SurveyFragment
import app.hub.MandatoryReadsFragment
import app.navigation3.NavigationHostResolver

/**
 * Creates the host fragment and the fragment for a survey launch.
 */
class SurveyLauncher : NavigationHostResolver {

    override fun hostFragment(): MandatoryReadsFragment {
        return MandatoryReadsFragment.newInstance()
    }

    /**
     * Builds a new fragment from the given state on every call; nothing is cached.
     */
    override fun surveyFragment(state: SurveyLaunchState): SurveyFragment {
        return SurveyFragment.newInstance(state)
    }
}
