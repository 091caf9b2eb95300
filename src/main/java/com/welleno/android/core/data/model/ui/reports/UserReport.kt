/*
 * Holds one user's report: reporter identity and display details, optional reason and description,
 * and when it was filed.
 */
package com.welleno.android.core.data.model.ui.reports

import org.joda.time.DateTime

data class UserReport(
    val reportId: String,
    val userId: String,
    val userProfilePhotoId: String?,
    val userDisplayName: String?,
    val userInitials: String?,
    val reportReason: String?,
    val description: String?,
    val reportedAt: DateTime
)
