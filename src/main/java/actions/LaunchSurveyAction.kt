package actions

/**
 * Asks the host to launch the survey described by [surveyLaunchState].
 */
data class LaunchSurveyAction(val surveyLaunchState: SurveyLaunchState) : Action2
