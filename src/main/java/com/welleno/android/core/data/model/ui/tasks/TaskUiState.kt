/*
 * Adds unread mandatory reads, outstanding surveys and outstanding reports into one task total,
 * then derives flags saying whether that total comes from a single item or only from reports.
 */
package com.welleno.android.core.data.model.ui.tasks

import com.welleno.android.core.data.model.ui.reports.OutstandingReportCount

data class TaskUiState(
    val mandatoryReadUiState: MandatoryReadUiState,
    val surveyUiState: SurveyUiState,
    val outstandingReportCountState: OutstandingReportCount
) {

    val readCount = mandatoryReadUiState.unreadMandatoryReadCount
    val outstandingSurveyCount = surveyUiState.outstandingSurveyReadCount
    val outstandingReportCount = outstandingReportCountState.size

    val totalCount = readCount + outstandingSurveyCount + outstandingReportCount

    /**
     * The latest unread item must also be present, so a count of 1 with a null item still yields
     * false.
     */
    val hasOnlyOneUnreadMandatoryRead = (totalCount == 1) &&
        (mandatoryReadUiState.unreadMandatoryReadCount == 1) &&
        (mandatoryReadUiState.latestUnreadMandatoryRead != null)

    val hasOnlyOneOutstandingSurvey = (totalCount == 1) &&
        (surveyUiState.outstandingSurveyReadCount == 1) &&
        (surveyUiState.latestSurvey != null)

    /**
     * For example, 0 reads, 0 surveys and 3 reports give totalCount 3, so this is true; the check
     * on being above zero keeps an empty list from counting.
     */
    val hasOnlyReports = (totalCount == outstandingReportCount) && (outstandingReportCount > 0)
    val hasOnlyOneOutstandingReport = (totalCount == 1) && (outstandingReportCount == 1)

    val hasOutstandingTasks = totalCount > 0
}
