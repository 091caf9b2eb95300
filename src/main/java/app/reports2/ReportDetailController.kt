/*
 * Builds the report detail list adapter by registering one delegate per row kind on
 * delegatesManager, so rows of several types can share one list.
 */
package app.reports2

import home.empty.LargeEmptyDelegate
import app.ui.separator.SeparatorDelegate
import app.reports.ReportTarget
import app.ui.list.DiffItemAdapter
import app.ui.loading.LoadingDelegate
import reports.delegates.ReportEntityDelegate
import reports.delegates.ReportHeaderDelegate
import reports.delegates.ReportViewFullDelegate
import reports.delegates.UserReportDelegate

class ReportDetailController : DiffItemAdapter() {

    /**
     * The separator delegate gets an empty lambda, so its clicks do nothing. Only the view-full
     * delegate receives onClickViewFull.
     */
    fun setupDelegates(onClickViewFull: (ReportTarget) -> Unit) {
        delegatesManager
            .addDelegate(SeparatorDelegate({}))
            .addDelegate(ReportEntityDelegate())
            .addDelegate(ReportViewFullDelegate(onClickViewFull))
            .addDelegate(UserReportDelegate())
            .addDelegate(ReportHeaderDelegate())
            .addDelegate(LargeEmptyDelegate())
            .addDelegate(LoadingDelegate())
    }
}
