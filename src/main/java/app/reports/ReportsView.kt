package app.reports

import app.refresh.RefreshView
import app.reports.ReportsEvent.ReportsSyncEvent
import app.reports4.ReportResolution

/**
 * The reports list as its presenter drives it: the list model, resolutions, errors and retry.
 */
interface ReportsView : RefreshView<ReportsView, ReportsSyncEvent> {

    val presenter: ReportsPresenter

    fun render(model: ReportsUiModel)

    fun showReports(model: ReportsUiModel) = render(model)

    fun showResolution(reportResolution: ReportResolution)

    /** A failed resolution is shown as any other error. */
    fun showResolutionError(error: Throwable) = showError(error)

    fun logError(error: Throwable)

    fun onRetry(e: Throwable?)

    /** Binds swipe refreshes to the presenter, each carrying [event]. */
    fun bindRefresh(event: ReportsSyncEvent?)

    override fun getConnectionPresenter() = presenter

    override fun showLoading() {}

    override fun showContent() {}
}

/** The reports list under the name its presenter knows it by. */
typealias ReportsListView = ReportsView
