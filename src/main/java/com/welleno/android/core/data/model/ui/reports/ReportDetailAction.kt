/*
 * An Action2 that carries the ID of the report whose detail it concerns.
 */
package com.welleno.android.core.data.model.ui.reports

import actions.Action2

data class ReportDetailAction(val reportId: String) : Action2
