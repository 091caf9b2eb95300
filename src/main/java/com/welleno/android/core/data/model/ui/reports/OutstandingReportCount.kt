/*
 * Holds a list of outstanding report strings, with a flag for whether more exist.
 */
package com.welleno.android.core.data.model.ui.reports

data class OutstandingReportCount(
    val reports: List<String>,
    val hasMore: Boolean
) {
    val size = reports.size
}
