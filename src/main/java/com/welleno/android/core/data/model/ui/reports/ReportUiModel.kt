/*
 * Holds a report, the user reports filed about it and the feed event, story or message it
 * concerns, and joins their reasons into one localized label.
 */
package com.welleno.android.core.data.model.ui.reports

import android.content.Context

import com.welleno.android.core.data.model.remote.report.ReportReason
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.core.data.model.ui.inbox.ConversationItem
import com.welleno.android.core.data.model.ui.story.Story

data class ReportUiModel(
    val report: Report,
    val userReports: List<UserReport>,
    val feedEventModel: FeedEventModel?,
    val story: Story?,
    val message: ConversationItem?,
    val eventId: String?
) {

    init {
        // Throws IllegalStateException unless some entity is attached or the reportId contains
        // "loading".
        check(feedEventModel != null || message != null || story != null || report.reportId.contains("loading")) {
            "No entity attached to report..."
        }
    }

    /**
     * Null reasons are skipped and repeated labels dropped, so reasons spam, spam, null give one
     * label; several labels are joined with ", ".
     */
    fun reportTypes(context: Context): String = userReports
        .mapNotNull { report ->
            report.reportReason?.let { context.getString(ReportReason.from(it).reasonString()) }
        }
        .distinct()
        .joinToString()
}
