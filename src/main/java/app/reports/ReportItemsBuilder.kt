/*
 * Registers the report screen's row delegates (loading, report, banner, empty, header) on a
 * diffing list adapter; report rows send ReportEvent values to onClickReport and the banner calls
 * onClickHelp.
 */
package app.reports

import app.ui.list.DiffItemAdapter
import banner.BannerAdapter
import home.empty.LargeEmptyDelegate
import report.delegates.ReportDelegate
import report.delegates.ReportHeaderDelegate
import report.delegates.ReportLoadingDelegate

class ReportItemsBuilder : DiffItemAdapter() {

    fun buildItems(onClickHelp: () -> Unit, onClickReport: (ReportEvent) -> Unit) {
        delegatesManager.addDelegate(ReportLoadingDelegate())
            .addDelegate(ReportDelegate(onClickReport))
            .addDelegate(BannerAdapter(onClickHelp))
            .addDelegate(LargeEmptyDelegate())
            .addDelegate(ReportHeaderDelegate())
    }
}
