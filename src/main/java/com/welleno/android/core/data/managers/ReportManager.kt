/*
 * Manages moderation reports. It pages report lists from the server into local DAOs and builds UI
 * models by joining each report with its reporters, its reported feed event or story, and its
 * reported message. It also sends report and resolve requests. syncReportsPaginated fetches each
 * page, and processReportPage then updates the outstanding ids on the startup record, saves the
 * page in a transaction and queues unknown users and groups for background lookup. The startup
 * record is shared state: first-page syncs and removeResolvedReportFromStartup both rewrite its
 * ids and hasMore flag, and observeOutstandingReportCount reads them.
 */
package com.welleno.android.core.data.managers

import analytics.TrackingHost
import analytics.events.ReportActionProperty
import analytics.events.ReportActionedEvent
import app.feed13.toStory
import app.pagination.Pagination
import app.reports4.ReportEntity
import app.reports4.ReportResolution
import app.reports4.UserReportEntity
import com.welleno.android.core.data.model.entity.feed.ReportFeedEvent
import com.welleno.android.core.data.model.entity.message.ReportMessage
import com.welleno.android.core.data.model.entity.message.UnknownLinks
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.report.PostReportResource
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.remote.report.ReportFilter.Actionable
import com.welleno.android.core.data.model.remote.report.ReportFilter.Actioned
import com.welleno.android.core.data.model.remote.report.ReportReason
import com.welleno.android.core.data.model.remote.report.ReportResolutionResource
import com.welleno.android.core.data.model.remote.report.ReportResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.reports.OutstandingReportCount
import com.welleno.android.core.data.model.ui.reports.Report
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import startup.model.StartupReports
import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import logging.AppLogger

interface ReportManager : DaoProvider, PaginatedSyncManager, TrackingHost, UnknownLinksManager,
  ServiceProvider {

  /**
   * Performs several blocking DAO reads for each report. A reported feed event becomes either a
   * plain feed event or a story, and a null story flag counts as a plain feed event because only
   * true selects the story branch.
   */
  private fun buildReportUiModel(report: Report): ReportUiModel {
    val reporters = userReportDao.getUserReportsBlocking(report.reportId)

    val reportedFeedEvent = reportFeedEventDao.getFeedEvent(report.reportId)
    // prepareCard is applied with gson through also, so the same event object is kept and passed
    // on to the UI model.
    val feedEvent = reportedFeedEvent?.takeIf { it.story != true }?.also {
      it.prepareCard(gson)
    }
    val feedStory = reportedFeedEvent?.takeIf { it.story == true }?.also {
      it.prepareCard(gson)
    }
    val story = feedStory?.let { it.toStory(configManager) }

    val reportedMessageEventId = reportMessageDao.getReportMessageEventId(report.reportId)
    val reportedMessage = reportMessageDao.getMessage(report.reportId)

    return ReportUiModel(
      report,
      reporters,
      feedEvent,
      story,
      reportedMessage,
      reportedMessageEventId
    )
  }

  private fun buildReportUiModels(reports: List<Report>): List<ReportUiModel> {
    return reports.map { buildReportUiModel(it) }
  }

  fun observeReportUiModels(reportFilter: ReportFilter): Flowable<List<ReportUiModel>> {
    // Because this when is used as an expression, it must be exhaustive, so adding a ReportFilter
    // case stops this from compiling until a branch is added.
    val reportsFlowable = when (reportFilter) {
      Actionable -> reportDao.getActionableReports()
      Actioned -> reportDao.getActionedReports()
    }
    // Every emission of the report list rebuilds all UI models, and each one runs its own set of
    // DAO queries.
    return reportsFlowable.map { reports ->
      buildReportUiModels(reports)
    }.subscribeOn(Schedulers.io())
  }

  fun getReports(reportFilter: ReportFilter) = observeReportUiModels(reportFilter)

  /**
   * Unlike fetchReports, this marks the filter's reports and pagination dirty before paging, so
   * stale rows can be cleared.
   */
  fun syncReports(reportFilter: ReportFilter) = syncReportsForFilter(reportFilter)

  fun fetchReports(reportFilter: ReportFilter) = syncReportsPaginated(reportFilter)

  fun updateStatus(reportId: String, reportResolution: ReportResolution) = resolveReport2(reportId, reportResolution)

  fun markAllReportsDirty() {
    reportDao.markDirty()
    // Flags pagination rows matched against the reports_id pattern rather than a single filter's
    // key.
    paginationDao.markTableDirtyLike("reports_id")
  }

  fun markReportsDirtyForFilter(reportFilter: ReportFilter) {
    when (reportFilter) {
      Actionable -> reportDao.markActionableDirty()
      Actioned -> reportDao.markActionedDirty()
    }
    paginationDao.markTableDirtyLike(Pagination.reportsKey(reportFilter))
  }

  fun syncReportsForFilter(reportFilter: ReportFilter): Flowable<SyncResponse> {
    // defer moves the dirty marking to subscription time, so calling this method without
    // subscribing marks nothing.
    return Flowable.defer {
      markReportsDirtyForFilter(reportFilter)
      syncReportsPaginated(reportFilter)
    }.subscribeOn(Schedulers.io())
  }

  fun reportEvent(
    eventId: String,
    reason: ReportReason,
    conversationId: String?
  ): Observable<ApiResource<Any>> {
    return authenticatedService.reportFeedEvent(
      eventId = eventId,
      reportResource = PostReportResource(conversationId, reason.value)
    )
    .subscribeOn(Schedulers.io())
  }

  /**
   * Reports a message with the given reason; the comment is optional.
   */
  fun reportMessage(
    messageId: String,
    reason: ReportReason,
    comment: String?
  ): Observable<ApiResource<Any>> {
    return authenticatedService.reportMessage(messageId, PostReportResource(comment, reason.value))
      .subscribeOn(Schedulers.io())
  }

  fun resolveReport2(
    reportId: String,
    reportResolution: ReportResolution
  ): Observable<ApiResource<Any>> {
    // The analytics event is tracked before the request is subscribed, so it is recorded whether
    // or not the resolution succeeds.
    trackEvent(ReportActionedEvent(reportId, ReportActionProperty.fromResolution(reportResolution)))
    return authenticatedService.resolveReport(
      reportId,
      ReportResolutionResource.from(reportResolution)
    ).subscribeOn(Schedulers.io())
  }

  fun saveReport(report: ReportResource) {
    // applyReportPage calls this while already inside runInTransaction, so each report's
    // transaction runs within the page's transaction.
    runInTransaction { saveReportEntity(report) }
  }

  private fun saveReportEntity(
    resource: ReportResource
  ) {
    // The also chain only orders the writes and ignores the value returned by updateOrInsert. The
    // report row comes first, then its reporters, then the optional comment message and feed
    // event.
    reportDao.updateOrInsert(ReportEntity.fromResource(resource))
      .also {
        userReportDao.updateOrInsert(UserReportEntity.listFromReport(resource))
      }
      .also {
        // A message row is written only when the comment has a message, and the event id passed
        // with it may still be null.
        resource.entity.commentResource?.message?.let {
          reportMessageDao.updateOrInsert(
            ReportMessage.from(
              resource.reportId,
              resource.entity.commentResource?.eventId,
              it
            )
          )
        }
      }
      .also {
        resource.entity.feedEventResource?.let {
          reportFeedEventDao.updateOrInsert(ReportFeedEvent.fromResource(resource.reportId, it))
        }
      }
  }

  private fun processReportPage(
    reportFilter: ReportFilter,
    response: ApiResource<List<ReportResource>>,
    isFirstPage: Boolean
  ): Flowable<SyncResponse> {
    // Update the outstanding report ids on startup before the transaction
    updateStartupReportIds(isFirstPage, reportFilter, response)

    // Save the page and its pagination state in one transaction
    runInTransaction { applyReportPage(isFirstPage, reportFilter, response) }

    // Runs after the transaction, so the lookup sees the users and groups of the reports just
    // saved.
    syncReportUnknownLinks()

    return Flowable.just(SyncResponse.Success)
  }

  private fun applyReportPage(
    isFirstPage: Boolean,
    reportFilter: ReportFilter,
    response: ApiResource<List<ReportResource>>
  ) {
    // Only the first Actionable page deletes dirty reports; Actioned pages never call
    // deleteDirtyReports here, even though markReportsDirtyForFilter flags them.
    if (isFirstPage && reportFilter == Actionable) {
      deleteDirtyReports()
    }

    response.data.forEach { saveReport(it) }

    // Keep or remove the pagination entry depending on whether more pages exist
    if (response.meta.hasMore) {
      // While more pages exist, a placeholder report row stands for the filter. Once the last page
      // arrives, the row is removed by its loading id.
      reportDao.updateOrInsert(ReportEntity.placeholderForFilter(reportFilter))
    } else {
      reportDao.delete(ReportEntity.loadingIdFor(reportFilter))
    }
  }

  fun silentRefreshReports(reportFilter: ReportFilter = Actionable) {
    // The returned Disposable is not kept, so the outcome only reaches the log.
    syncReportsForFilter(reportFilter)
      .subscribeBy(
        onError = { logSilentSyncError(it) },
        onNext = { logSilentSyncSuccess(it) }
      )
  }

  private fun logSilentSyncError(it: Throwable) {
    AppLogger.error(it, "Error silent syncing reports")
  }

  private fun logSilentSyncSuccess(it: SyncResponse) {
    AppLogger.debug("Silent synced reports")
  }

  fun fetchReportSummary(reportId: String): Observable<SyncResponse> {
    return authenticatedService.getReport(reportId)
      .subscribeOn(Schedulers.io())
      .map { response ->
        saveFetchedReport(response)
        SyncResponse.Success
      }
  }

  private fun saveFetchedReport(it: ApiResource<*>) {
    // The star-projected data is cast; a payload that is not a ReportResource throws
    // ClassCastException, which surfaces as an error of fetchReportSummary.
    saveReport(it.data as ReportResource)
    syncReportUnknownLinks()
  }

  fun syncReportsPaginated(reportFilter: ReportFilter): Flowable<SyncResponse> {
    return syncPaginatedResponse<List<ReportResource>>(
      Pagination.reportsKey(reportFilter),
      { pagination -> fetchReportsPage(reportFilter, pagination) },
      { pagination, resource -> processReportsPage(reportFilter, pagination, resource) }
    ).subscribeOn(Schedulers.io())
  }

  private fun processReportsPage(
    reportFilter: ReportFilter,
    pagination: Pagination,
    resource: ApiResource<List<ReportResource>>
  ): Flowable<SyncResponse> {
    // For example, nextPage 1 gives true and nextPage 2 gives false. This flag controls both the
    // startup id update and the deletion of dirty reports.
    val isFirstPage = pagination.nextPage <= 1
    return processReportPage(reportFilter, resource, isFirstPage)
  }

  private fun fetchReportsPage(reportFilter: ReportFilter, pagination: Pagination): Observable<ApiResource<List<ReportResource>>> {
    return authenticatedService.getReports(page = pagination.nextPage, filter = reportFilter.value)
  }

  fun syncReportUnknownLinks() {
    // Message authors and reporters are merged and de-duplicated before being wrapped. Feed
    // entries carry group ids and are appended without de-duplication.
    val unknownUsers = reportMessageDao.unknownLinks().map { it.id }
    val unknownReporters = userReportDao.unknownUsers()
    val unknownFeedData =
      reportFeedEventDao.unknownLinks().map { UnknownLinks(it.groupIds) }
    val unknownLinks =
      (unknownUsers + unknownReporters)
        .distinct()
        .map { UnknownLinks(id = it) }
    syncUnknownLinksInBackground(unknownLinks + unknownFeedData)
  }

  fun observeOutstandingReportCount(): Flowable<OutstandingReportCount> {
    // Missing startup reports map to an empty id list with hasMore false.
    return startupDao.startup()
      .subscribeOn(Schedulers.io())
      .map { OutstandingReportCount(it.reports?.ids ?: emptyList(), it.reports?.hasMore ?: false) }
  }

  fun removeResolvedReportFromStartup(report: ReportResource) {

    /*
     * Keeps the outstanding report ids on startup in step with the given report.
     * When the startup reports are missing or have more pages, a resolved report
     * triggers a silent refresh instead of a local update.
     */
    startupDao.startupBlocking().also {
      val startupReports = it.reports
      val ids = startupReports?.ids ?: emptyList()
      // When the startup list is missing or incomplete, a resolved report triggers a refresh
      // instead of a local edit, and an unresolved one changes nothing.
      if (startupReports == null || startupReports.hasMore) {
        if (report.resolvedAt != null) { // fire and forget, no need to wait for this
          silentRefreshReports()
        }
      } else {
        // For ids [a, b], an unresolved report c gives [a, b, c] and a resolved report a gives
        // [b]. distinct stops a re-added id from appearing twice.
        it.reports = startupReports.copy(
          ids =
          if (report.resolvedAt == null) {
            ids + report.reportId // not resolved, so keep it outstanding
          } else {
            ids.filter { it != report.reportId } // resolved, it's fine to remove
          }.distinct()
        )
        // The record is written back only in this branch, so the refresh branch leaves it
        // unchanged.
        startupDao.updateOrInsert(it)
      }
    }
  }

  private fun updateStartupReportIds(
    isFirstPage: Boolean,
    reportFilter: ReportFilter,
    response: ApiResource<List<ReportResource>>
  ) {
    /*
     * Only update on the first page of actionable reports.
     */
    if (isFirstPage && reportFilter == Actionable) {
      // Replaces the id list with this page's ids and hasMore, and keeps canModerateReports from
      // the existing record, defaulting to false. This runs before the page transaction, so the
      // startup ids change even if the save fails later.
      startupDao.startupBlocking().also {
        val ids = response.data.map { r -> r.reportId }
        startupDao.update(
          it.copy(
            reports =
            StartupReports(
              ids,
              response.meta.hasMore,
              canModerateReports = it.reports?.canModerateReports ?: false
            )
          )
        )
      }
    }
  }

  fun observeStartupActionable(): Flowable<Boolean> {
    // Reads the moderation permission from the startup record, giving false when reports are
    // absent, and does not depend on any report rows.
    return startupDao.startup()
      .map { startupEntity -> startupEntity.reports?.canModerateReports ?: false }
      .subscribeOn(Schedulers.io())
  }

  fun deleteDirtyReports() {
    reportDao.deleteDirty()
  }

  fun observeReport(reportId: String): Flowable<ReportUiModel> {
    // Each emission of the report rebuilds its UI model with fresh reads of its reporters, feed
    // event and message.
    return reportDao.getReport(reportId)
      .map { buildReportUiModel(it) }
      .subscribeOn(Schedulers.io())
  }


}
