package app.report

/**
 * Base of a screen that sends a report: once the report is sent it tells the app, which then
 * shows its confirmation.
 */
abstract class BaseReportFragment : BaseContentFragment() {

    /** Posts that the report was sent. */
    abstract fun postReportRequest()

    fun showReportSuccess() = postReportRequest()
}
