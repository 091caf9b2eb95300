/*
 * Drives the report detail screen from two event streams. Load events, plus reloads pushed
 * internally through resultRelay, become ReportViewState rows built from dataManager.observeReport
 * and are shown on the view. Sync events fetch the report summary. The first successful fetch
 * moves initialSyncState to Complete and triggers that reload, so loadReports should be subscribed
 * before the first sync finishes. resolveReport and the RefreshPresenter hooks run on their own,
 * and dispose cancels everything and resets the sync state.
 */
package app.reports2

import home.empty.Empty
import app.ui.separator.ListSeparatorModel
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.reports.ReportListItem
import app.reports.ReportListItem.ReportItem
import app.reports2.ReportDetailEvent.LoadReportEvent
import app.reports2.ReportDetailEvent.SyncReportEvent
import app.ui.R
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.util.ReactiveBuffering
import com.welleno.android.core.data.DataManager
import app.reports4.ReportResolution
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.SyncResponse.Success
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.base.InitialSyncState.Complete
import com.welleno.android.core.data.model.ui.base.InitialSyncState.InProgress
import com.welleno.android.core.data.model.ui.base.InitialSyncState.NotStarted
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ReportDetailPresenter(
    override val dataManager: DataManager
) : BasePresenter<ReportDetailView>(),
    RefreshPresenter<ReportDetailView, SyncReportEvent> {

    /**
     * Gate signal given to pauseWhen on the load results; clearPendingLoading emits false on it.
     */
    private val loadingSubject = PublishProcessor.create<Boolean>()
    /**
     * Gets false when a sync event starts and true when its result reaches the sync consumer; it
     * is the pauseWhen signal for incoming sync events.
     */
    private val syncingSubject = PublishProcessor.create<Boolean>()
    private var loadingPending = false
    private var syncDisposable: Disposable? = null
    private var resolveDisposable: Disposable? = null
    private var eventsDisposable: Disposable? = null
    /**
     * Internal source of reload events. Being a publish relay, it only reaches subscribers present
     * when accept is called.
     */
    private val resultRelay = com.jakewharton.rxrelay2.PublishRelay.create<LoadReportEvent>()
    /**
     * Moves NotStarted, then InProgress, then Complete, until dispose resets it; the placeholder
     * helpers read it.
     */
    private var initialSyncState = InitialSyncState.NotStarted

    private var refreshDisposable: Disposable? = null

    /**
     * Backing storage for the RefreshPresenter subscription, kept apart from the three disposables
     * this class manages itself.
     */
    override val disposable: Disposable?
        get() = refreshDisposable

    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }

    /**
     * flatMap keeps every earlier report stream subscribed alongside new ones. onErrorReturn turns
     * a failure into an error UiModel so the outer stream keeps running.
     */
    private fun reportEventsTransformer(): FlowableTransformer<LoadReportEvent, UiModel<ReportViewState>> =
        FlowableTransformer { events ->
            events.flatMap { event ->
                loadReport(event.reportId)
                    .map(UiModel.Factory::success)
                    .onErrorReturn(UiModel.Factory::error)
            }
                .observeOn(AndroidSchedulers.mainThread())
        }

    private fun loadReport(reportId: String): Flowable<ReportViewState> {
        // Each emission of the observed report rebuilds the whole row list. For example, an
        // unresolved report with two user reports yields ReportItem, ReportViewFullItem, a
        // separator and two UserReportItems: five rows, with canModerate true.
        return dataManager.observeReport(reportId)
            .map { report ->
                ReportViewState(
                    reportId,
                    report.report.resolvedAt == null,
                    mutableListOf<DiffItem>()
                        .addResolvedHeader(report)
                        .addReportHeader(report)
                        .addModerationOptions(report)
                        .addUserReports(report)
                        .addLoadingPlaceholder()
                        .addEmptyPlaceholder()
                )
            }.subscribeOn(Schedulers.io())
    }

    private fun syncEventsTransformer(): FlowableTransformer<SyncReportEvent, UiModel<Any>> =
        FlowableTransformer { events ->
            events.flatMap { event ->
                syncingSubject.onNext(false)

                // Only the first sync event after creation or dispose marks the start of the
                // initial sync.
                if (initialSyncState == NotStarted) {
                    initialSyncState = InProgress
                }

                dataManager.fetchReportSummary(event.reportId)
                    .map {
                        // Only the first successful summary completes the initial sync and asks
                        // the load pipeline to rebuild rows. Later syncs just emit loading.
                        if (initialSyncState == InProgress) {
                            initialSyncState = Complete

                            // Signals that the reports should re-load
                            resultRelay.accept(LoadReportEvent(event.reportId))
                        }

                        // The summary itself is dropped; the consumer only needs a signal that the
                        // call finished.
                        UiModel.Factory.loading<Any>()
                    }
                    .toFlowable(BackpressureStrategy.BUFFER)
                    .onErrorReturn(UiModel.Factory::error)
            }
                .observeOn(AndroidSchedulers.mainThread())
        }

    private fun createLoadConsumer() = Consumer<UiModel<ReportViewState>> { reportResponse ->
        val error = reportResponse.error
        val items = reportResponse.items
        // An error wins over items; a model with neither does nothing.
        when {
            error != null -> view?.showError(error)
            items != null -> {
                view?.showModel(items)

                clearPendingLoading()
            }
        }
    }

    private fun createSyncConsumer() =
        Consumer<UiModel<Any>> {
            // Sent for every result, success or error, answering the false sent when the event
            // started.
            syncingSubject.onNext(true)

            val error = it.error
            if (error != null) {
                view?.showError(error)
            }
        }

    private fun clearPendingLoading() {
        // Guarded so the false signal is sent at most once per pending flag.
        if (loadingPending) {
            loadingSubject.onNext(false)
            loadingPending = false
        }
    }

    /**
     * Replaces the list with a single Empty row only when the list is empty and the initial sync
     * is Complete.
     */
    private fun List<DiffItem>.addEmptyPlaceholder(): List<DiffItem> =
        if (isEmpty() && initialSyncState == Complete) {
            listOf(
                Empty(
                    title = R.string.reports_empty,
                    height = R.dimen.empty_hug,
                    widthOffset = R.dimen.empty_hug
                )
            )
        } else {
            this
        }

    /**
     * Appends the loading row only to an empty list while the initial sync is InProgress.
     */
    private fun List<DiffItem>.addLoadingPlaceholder(): List<DiffItem> =
        if (isEmpty() && initialSyncState == InProgress) {
            this + ReportListItem.LoadingItem
        } else {
            this
        }

    fun syncReport(events: Flowable<SyncReportEvent>) {
        // Without an attached view the events are ignored rather than subscribed.
        if (!isAttached()) {
            return
        }

        // Cancels any previous sync subscription so repeated calls don't run two pipelines at
        // once.
        syncDisposable?.dispose()

        val reportEvents = events.compose(ReactiveBuffering.pauseWhen(syncingSubject, true))

        syncDisposable = syncReportEvents(reportEvents)
            .subscribe(createSyncConsumer())
    }

    fun loadReports(events: Flowable<LoadReportEvent>) {
        if (!isAttached()) {
            return
        }

        eventsDisposable?.dispose()

        // Merging resultRelay lets the sync pipeline request a reload through the same consumer.
        val allEvents = events.mergeWith(resultRelay.toFlowable(BackpressureStrategy.BUFFER))

        eventsDisposable = composeReportEvents(allEvents)
            .compose(ReactiveBuffering.pauseWhen(loadingSubject, true))
            .subscribe(createLoadConsumer())
    }

    private fun composeReportEvents(events: Flowable<LoadReportEvent>): Flowable<UiModel<ReportViewState>> =
        events.compose(reportEventsTransformer())

    private fun syncReportEvents(it: Flowable<SyncReportEvent>): Flowable<UiModel<Any>> =
        it.compose(syncEventsTransformer())

    override fun clearSubscriptions() {
        super.clearSubscriptions()
    }

    override fun dispose() {
        syncDisposable?.dispose()
        eventsDisposable?.dispose()
        resolveDisposable?.dispose()

        clearSubscriptions()
        // Resetting after cancelling means a later sync starts the initial-sync cycle again,
        // including the reload.
        initialSyncState = NotStarted

        super.dispose()
    }

    fun resolveReport(reportId: String, reportResolution: ReportResolution) {
        // Each new resolution cancels the previous request. Every onNext shows the chosen
        // resolution again.
        resolveDisposable?.dispose()

        resolveDisposable = dataManager.resolveReport2(reportId, reportResolution)
            .subscribeBy(
                onNext = {
                    view?.showResolution(reportResolution)
                },
                onError = {
                    view?.showResolutionError(it)
                }
            )
    }

    /**
     * Reports with resolvedAt set get a leading header row; unresolved ones don't.
     */
    private fun List<DiffItem>.addResolvedHeader(report: ReportUiModel): List<DiffItem> =
        if (report.report.resolvedAt != null) {
            this + ReportHeaderItem(report)
        } else {
            this
        }

    private fun List<DiffItem>.addReportHeader(report: ReportUiModel): List<DiffItem> =
        this + ReportItem(report)

    private fun List<DiffItem>.addUserReports(report: ReportUiModel): List<DiffItem> =
        this + ListSeparatorModel(R.string.user_reports_title) + report.userReports.map(::UserReportItem)

    /**
     * The view-full row appears only while resolvedAt is null, matching canModerate.
     */
    private fun List<DiffItem>.addModerationOptions(report: ReportUiModel): List<DiffItem> =
        if (report.report.resolvedAt == null) this + ReportViewFullItem(report)
        else this

    override fun setEvents(events: Flowable<RefreshEvent<SyncReportEvent>>) {
        super.setEvents(events)
    }

    /**
     * event.model must be non-null, or the !! throws. Every fetched summary maps to Success and
     * its content is discarded.
     */
    override fun loadModel(event: RefreshEvent<SyncReportEvent>): Flowable<SyncResponse> =
        dataManager.fetchReportSummary(event.model!!.reportId)
            .toFlowable(BackpressureStrategy.BUFFER)
            .map { Success }
}
