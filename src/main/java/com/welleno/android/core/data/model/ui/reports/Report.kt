/*
 * Mutable report model in which every field defaults to an empty ID or null, so an instance can be
 * created bare and filled in one field at a time.
 */
package com.welleno.android.core.data.model.ui.reports

import org.joda.time.DateTime
import app.reports4.ReportResolution

data class Report(
    var reportId: String = "",
    var resolution: ReportResolution? = null,
    var resolvedAt: DateTime? = null,
    var resolvedDisplayName: String? = null,
    var resolvedProfilePhotoId: String? = null,
    var createdAt: DateTime? = null,
    var lastReportedAt: DateTime? = null
)
