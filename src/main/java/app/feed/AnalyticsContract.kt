package app.feed

/**
 * Names the survey screens give their back stack entries.
 */
internal object AnalyticsContract {
    /** The entry of the exit dialog screen that a survey can be opened above. */
    const val SCREEN_EXIT_DIALOG = "SurveyExitDialog"
}
