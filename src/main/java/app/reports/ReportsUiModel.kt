/*
 * Pairs the outstanding report count with the ready-to-render list rows built by the reports
 * presenter.
 */
package app.reports

import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.reports.OutstandingReportCount

data class ReportsUiModel(val outstandingCount: OutstandingReportCount,
                          val items: List<DiffItem>)
