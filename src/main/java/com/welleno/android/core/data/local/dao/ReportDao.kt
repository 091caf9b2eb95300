/*
 * Reads moderation reports joined to their latest user report, the resolving user and, in two
 * queries, the current account's organisation. REPORT_SELECT and USER_REPORT_JOIN are text
 * fragments spliced into each query, and isDirty supports a mark-then-sweep through the mark
 * calls, getDirtyIds and deleteDirty.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction

import app.reports4.ReportEntity

import com.welleno.android.core.data.model.ui.reports.Report

import io.reactivex.Flowable

@Dao
abstract class ReportDao : BlinkDao<ReportEntity>() {

    companion object {

        const val REPORT_SELECT = """            
        SELECT report.reportId,
        resolution,
        resolvedAt,
        resolvedUserId,
        reportedAt                 AS lastReportedAt,
        users.profilePhotoId       AS resolvedProfilePhotoId,
        users.displayName          AS resolvedDisplayName
        """

        /**
         * Joins only the user_reports row with the greatest reportedAt for each report; a report
         * with no user report gets NULLs, which the lastReportedAt IS NOT NULL filters later drop.
         */
        const val USER_REPORT_JOIN = """
        LEFT JOIN user_reports ur ON report.reportId = ur.reportId AND reportedAt = (SELECT MAX(ur.reportedAt) FROM user_reports ur WHERE ur.reportId = report.reportId)
        """
    }

    @Query(
        """$REPORT_SELECT,
    CASE
      WHEN users.displayName IS NOT NULL THEN CASE
        WHEN contentPolicy = 'anon'
          THEN 'Anonymous'
        ELSE reportedByDisplayName END
      ELSE NULL
    END AS reportedByDisplayName,
    reportedCommentId,
    commentText,
    commentCreatedAt,
    CASE
      WHEN reportedCommentId LIKE 'reply-%'
        THEN 1
      ELSE 0
    END                        AS isReply,
    countOfReports,
    (SELECT id from messages where messages.id = report.reportedCommentId) IS NOT NULL as canEdit
FROM
    report
    INNER JOIN organisations
        ON messageRetention = 0
    INNER JOIN accounts ON accounts.organisationUuid = organisations.uuid
    INNER JOIN account_states ON isCurrentAccount = 1 AND account_states.accountId = accounts.id
LEFT JOIN users ON report.resolvedUserId = users.id
$USER_REPORT_JOIN
WHERE report.reportId = :reportId
AND lastReportedAt IS NOT NULL
LIMIT 1"""
    )
    /**
     * Returns a row only when the current account's organisation has messageRetention = 0.
     * reportedByDisplayName is 'Anonymous' under contentPolicy 'anon' and NULL unless a resolving
     * user name was found; isReply is 1 for comment ids starting with 'reply-', and canEdit is 1
     * when that comment still exists in messages.
     */
    abstract fun getReport(reportId: String): Flowable<Report>


    @Query(
        """$REPORT_SELECT,
               countOfReports
        FROM report
        $USER_REPORT_JOIN
        INNER JOIN organisations
            ON messageRetention = 0
        INNER JOIN accounts ON accounts.organisationUuid = organisations.uuid
        INNER JOIN account_states ON isCurrentAccount = 1 AND account_states.accountId = accounts.id
        LEFT JOIN users ON report.resolvedUserId = users.id
        WHERE resolvedAt IS NOT NULL
        AND lastReportedAt IS NOT NULL
        ORDER BY resolvedAt DESC"""
    )
    @Transaction
    abstract fun getActionedReports(): Flowable<List<Report>>


    @Query(
        """$REPORT_SELECT
         FROM report
        $USER_REPORT_JOIN
        LEFT JOIN users ON report.resolvedUserId = users.id
        WHERE resolvedAt IS NULL
        AND lastReportedAt IS NOT NULL
        ORDER BY lastReportedAt DESC"""
    )
    /**
     * No organisation join here, so unlike getActionedReports these rows do not depend on
     * messageRetention; the most recently reported come first.
     */
    @Transaction
    abstract fun getActionableReports(): Flowable<List<Report>>


    @Query("UPDATE report SET isDirty = 1")
    abstract fun markDirty()

    @Query("DELETE FROM report WHERE reportId = :reportId")
    abstract fun delete(reportId: String)

    @Query("DELETE FROM report WHERE isDirty = 1")
    abstract fun deleteDirty()

    @Query("UPDATE report SET isDirty = 1 WHERE resolvedAt IS NULL")
    abstract fun markActionableDirty()

    @Query("UPDATE report SET isDirty = 1 WHERE resolvedAt IS NOT NULL")
    abstract fun markActionedDirty()

    @Query("SELECT reportId FROM report WHERE isDirty = 1")
    abstract fun getDirtyIds(): List<String>
}
