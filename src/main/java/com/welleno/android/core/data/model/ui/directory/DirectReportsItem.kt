/*
 * Holds nullable direct-report counts for a directory row, formats them as capped labels, and
 * decides whether a badge shows.
 */
package com.welleno.android.core.data.model.ui.directory

import com.welleno.android.core.data.model.ui.base.DiffItem

data class DirectReportsItem(val reportCount: Int?, val unactivatedReportCount: Int?): DiffItem {

    /**
     * A null count is treated as 0, and anything above 99 becomes "99+", so 150 shows "99+" while
     * 99 shows "99".
     */
    val reportCountString = if((reportCount ?: 0) > MAX) "99+" else (reportCount ?: 0).toString()
    val unactivatedReportCountString = if((unactivatedReportCount ?: 0) > MAX) "99+" else (unactivatedReportCount ?: 0).toString()
    val shouldShowBadge = (unactivatedReportCount ?: 0) > 0

    override fun diffId(): Long {
        return DirectReportsItem::class.java.hashCode().toLong()
    }

    override fun diffHash(): Int {
        return this.hashCode()
    }

    companion object {
        const val MAX = 99
    }
}
