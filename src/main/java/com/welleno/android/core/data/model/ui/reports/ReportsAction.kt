/*
 * Carries a ReportFilter as an Action2 so report lists can be filtered.
 */
package com.welleno.android.core.data.model.ui.reports

import com.welleno.android.core.data.model.remote.report.ReportFilter

import actions.Action2

data class ReportsAction(val filter: ReportFilter) : Action2
