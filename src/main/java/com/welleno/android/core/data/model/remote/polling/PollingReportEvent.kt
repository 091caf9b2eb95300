/*
 * Gson model for a report polling payload, holding the ReportResource under "entity" as a nullable
 * read-only property.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.report.ReportResource

data class PollingReportEvent(
    @SerializedName("entity")
    val entity: ReportResource? = null
)
