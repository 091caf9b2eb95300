package app.reports2

import app.refresh.RefreshPresenter
import app.refresh.RefreshView
import app.refresh.RefreshView.RefreshViewHelpers.hideRefreshIndicator
import app.refresh.RefreshView.RefreshViewHelpers.showRefreshIndicator
import app.reports2.ReportDetailEvent.SyncReportEvent
import app.reports4.ReportResolution

/**
 * The report detail screen as its presenter drives it. Loading shows the refresh spinner and
 * content hides it.
 */
interface ReportDetailView : RefreshView<ReportDetailView, SyncReportEvent> {

    val presenter: ReportDetailPresenter

    override fun getConnectionPresenter(): RefreshPresenter<ReportDetailView, SyncReportEvent> = presenter

    override fun showLoading() = showRefreshIndicator()

    override fun showContent() = hideRefreshIndicator()

    fun showModel(model: ReportViewState)

    fun showResolution(reportResolution: ReportResolution)

    /** A failed resolution is shown as any other error. */
    fun showResolutionError(error: Throwable) = showError(error)

    fun showLoadError(e: Throwable?)

    fun onError(error: Throwable)

    fun render(intent: SyncReportEvent?)
}
