/*
 * Runs two reactive pipelines for the reports list and links them through a shared sync state.
 * Sync events call the data manager's report fetch and move the state from NotStarted through
 * InProgress to Complete; the first completion pushes a fetch event into a relay. Fetch events,
 * merged with that relay, combine the outstanding count with stored reports and build rows whose
 * loading placeholder and empty state depend on the sync state. fetchReports must already be
 * subscribed for the relay's event to be seen, since a PublishRelay only reaches current
 * subscribers.
 */
package app.reports

import app.reports.ReportsEvent.ReportsFetchEvent
import app.reports.ReportsEvent.ReportsSyncEvent
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.refresh.RefreshPresenter.RefreshPresenterHelpers.disposeRefresh
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.util.ReactiveBuffering
import app.reports4.ReportResolution
import banner.BannerItemModel
import home.empty.Empty
import resources.R
import com.jakewharton.rxrelay2.PublishRelay
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.report.ReportFilter
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.reports.ReportUiModel
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

class ReportsPresenter(override val dataManager: DataManager) : BasePresenter<ReportsListView>(),
        RefreshPresenter<ReportsListView, ReportsSyncEvent> {
    /**
     * Each pipeline keeps its own subscription so a repeat call or onDestroy can dispose just that
     * one.
     */
    private var syncDisposable: Disposable? = null
    private var fetchDisposable: Disposable? = null
    private var reportActionDisposable: Disposable? = null
    private var loadingShown = false

    /**
     * Receives false from hideLoading and gates the fetch results through
     * ReactiveBuffering.pauseWhen.
     */
    private var loadingProcessor = PublishProcessor.create<Boolean>()
    /**
     * Pushed false when a sync starts and true when its result reaches the consumer; it gates
     * incoming sync events through ReactiveBuffering.pauseWhen.
     */
    private var syncLoadingProcessor = PublishProcessor.create<Boolean>()
    /**
     * Lets the sync pipeline request a list rebuild; it is merged into the fetch stream in
     * fetchReports.
     */
    private var resultRelay = PublishRelay.create<ReportsFetchEvent>()

    /**
     * Written in the sync pipeline and read in the fetch combiner, which runs on the computation
     * scheduler, so writes must be visible across threads.
     */
    @Volatile
    private var syncState = InitialSyncState.NotStarted

    private var refreshDisposable: Disposable? = null

    /**
     * Backs the refresh subscription that RefreshPresenter reads and replaces through
     * setDisposable.
     */
    override val disposable: Disposable?
        get() = refreshDisposable

    override fun setDisposable(disposable: Disposable?) {
        refreshDisposable = disposable
    }

    private fun fetchReportsFlow(filter: ReportFilter): Flowable<ReportsUiModel> {
        // combineLatest emits only after both sources have emitted, then again whenever either
        // changes, rebuilding the whole row list each time. The step order matters: Actionable
        // with two reports gives [banner, R1, R2]; Actionable with none during the first sync
        // gives [loading row]; with none after it completes it gives [banner, empty state].
        val fetch = Flowables.combineLatest(
                dataManager.observeOutstandingReportCount(),
                dataManager.getReports(filter)
        ) { outstandingCount, reports ->
            ReportsUiModel(
                    outstandingCount = outstandingCount,
                    items = mutableListOf<DiffItem>()
                            .mergeUiModels(reports)
                            .applyActionableFilter(filter)
                            .applyLoadingPlaceholder()
                            .applyFilterStep(filter = filter)
            )
        }

        return fetch.subscribeOn(Schedulers.computation())
    }

    override fun loadModel(event: RefreshEvent<ReportsSyncEvent>): Flowable<SyncResponse> {
        // Requires the refresh event to carry a model; a null model throws here instead of
        // syncing.
        return dataManager.syncReports(event.model?.filter!!)
    }

    fun fetchReports(events: Flowable<ReportsFetchEvent>) {
        if (!isAttached) return

        // Disposing first keeps a single fetch pipeline, so calling again replaces the event
        // source instead of adding a second one.
        fetchDisposable?.dispose()
        val flowable = events.mergeWith(resultRelay.toFlowable(BackpressureStrategy.BUFFER))

        fetchDisposable = composeFetch(flowable)
                .compose(ReactiveBuffering.pauseWhen(loadingProcessor, true))
                .subscribe(createFetchConsumer())
    }

    private fun composeFetch(events: Flowable<ReportsFetchEvent>): Flowable<UiModel<ReportsUiModel>> {
        return events.compose(fetchTransformer())
    }

    private fun fetchTransformer() = FlowableTransformer<ReportsFetchEvent, UiModel<ReportsUiModel>> {
        // switchMap drops the previous combined stream when a new fetch event arrives, so only the
        // latest filter's rows are delivered; errors become UiModel.error values so the outer
        // stream keeps running.
        it.switchMap { fetchEvent ->
            fetchReportsFlow(fetchEvent.filter).map { events ->
                UiModel.success(events)
            }.onErrorReturn { throwable ->
                UiModel.error<ReportsUiModel>(throwable)
            }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    fun syncReports(events: Flowable<ReportsSyncEvent>) {
        if (!isAttached) return

        syncDisposable?.dispose()
        val flowable = events.compose(ReactiveBuffering.pauseWhen(syncLoadingProcessor, true))
        syncDisposable = composeSync(flowable).subscribe(createSyncConsumer())
    }

    private fun composeSync(events: Flowable<ReportsSyncEvent>): Flowable<UiModel<Any>> {
        return events.compose(syncTransformer())
    }

    private fun syncTransformer() = FlowableTransformer<ReportsSyncEvent, UiModel<Any>> {
        it.switchMap { syncEvent ->
            syncLoadingProcessor.onNext(false)
            // A firstPage sync after completion re-enters InProgress, so its first result marks
            // Complete again and fires another fetch.
            if (syncState == InitialSyncState.NotStarted || syncEvent.firstPage) {
                syncState = InitialSyncState.InProgress
            }

            dataManager.fetchReports(syncEvent.filter).map { _ ->
                // The first completed sync triggers a fetch of the stored reports
                if (syncState == InitialSyncState.InProgress) {
                    syncState = InitialSyncState.Complete
                    resultRelay.accept(ReportsFetchEvent(syncEvent.filter))
                }

                // Sync responses carry no rows for the view; the list itself only updates through
                // the fetch pipeline.
                UiModel.loading<Any>()
            }.onErrorReturn { UiModel.error(it) }
        }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun createFetchConsumer(): io.reactivex.functions.Consumer<UiModel<ReportsUiModel>> {
        return io.reactivex.functions.Consumer { model ->
            val error = model.errorCause
            val items = model.items

            if (error != null) {
                view?.showError(error)
            } else if (items != null) {
                view?.showReports(items)
                hideLoading()
            }
        }
    }

    private fun createSyncConsumer(): io.reactivex.functions.Consumer<UiModel<Any>> {
        return io.reactivex.functions.Consumer { model ->
            syncLoadingProcessor.onNext(true)

            val error = model.errorCause
            if (error != null) {
                view?.showError(error)
            }
        }
    }

    private fun hideLoading() {
        // The flag makes this a no-op unless loading was marked shown, so false is emitted at most
        // once per showing.
        if (loadingShown) {
            loadingProcessor.onNext(false)
            loadingShown = false
        }
    }

    fun resolveReport(reportId: String, reportResolution: ReportResolution) {
        // A newer resolution cancels any update still running for the previous one.
        reportActionDisposable?.dispose()

        reportActionDisposable = dataManager.updateStatus(reportId,
                reportResolution).subscribeBy(
                onNext = {
                    view?.showResolution(reportResolution)
                },
                onError = { view?.showResolutionError(it) }
        )
    }

    override fun onDestroy() {
        syncDisposable?.dispose()
        fetchDisposable?.dispose()
        reportActionDisposable?.dispose()
        disposeRefresh()

        // Resetting lets the next attached view see the loading placeholder again and get a fresh
        // fetch when its first sync completes.
        syncState = InitialSyncState.NotStarted
        super.onDestroy()
    }

    // Shows the empty state once the initial sync has completed and no real reports are listed
    private fun List<DiffItem>.applyFilterStep(filter: ReportFilter): List<DiffItem> {
        val firstItem = firstOrNull()
        // The list is kept unless sync is Complete and the list is empty or starts with a report
        // whose id contains "loading". For Actionable the banner was already prepended to any
        // non-empty list, so there only an empty list reaches the empty state.
        if (isNotEmpty() && (firstItem !is ReportListItem.ReportItem ||
                        !firstItem.report.report.reportId.contains("loading")) ||
                syncState != InitialSyncState.Complete) {
            return this
        }

        val emptyTitle = when (filter) {
            ReportFilter.Actionable -> R.string.reports_empty_actionable_title
            ReportFilter.Actioned -> R.string.reports_empty_actioned_title
        }

        val emptySubtitle = when (filter) {
            ReportFilter.Actionable -> R.string.reports_empty_actionable_subtitle
            ReportFilter.Actioned -> R.string.reports_empty_actioned_subtitle
        }

        val emptyItem = Empty(
                title = emptyTitle,
                subtitle = emptySubtitle,
                subtitleIcon = if (filter == ReportFilter.Actionable) {
                    R.drawable.ic_report_actions_check
                } else {
                    null
                },
                withMargin = true,
                padding = R.dimen.reports_item_padding,
                paddingTop = R.dimen.reports_item_padding
        )

        // Actionable lists get the banner above the empty item; Actioned lists get the empty item
        // alone, without a subtitle icon.
        return listOf<DiffItem>(emptyItem).applyActionableFilter(filter)
    }

    private fun List<DiffItem>.applyActionableFilter(filter: ReportFilter): List<DiffItem> {
        if (filter == ReportFilter.Actionable && isNotEmpty()) {
            val bannerItem = BannerItemModel(
                    textRes = R.string.reports_actionable_banner,
                    colorRes = R.color.reports_banner_color,
                    chevron = R.drawable.ic_banner_chevron,
                    padding = R.dimen.reports_item_padding,
                    paddingBottom = R.dimen.reports_banner_padding_bottom
            )

            // Skipped for an empty list, so an Actionable list with no reports gains the banner
            // only through the empty state.
            return listOf<DiffItem>(bannerItem) + this
        }
        return this
    }

    /**
     * Wraps each stored report as a row, appended after any rows already in the receiver.
     */
    private fun List<DiffItem>.mergeUiModels(models: List<ReportUiModel>): List<DiffItem> =
            this + models.map { ReportListItem.ReportItem(it) }

    // Adds a loading placeholder while the initial sync is still running
    private fun List<DiffItem>.applyLoadingPlaceholder(): List<DiffItem> =
            if (isEmpty() && syncState == InitialSyncState.InProgress) {
                // Appended only when no reports exist, so the placeholder never mixes with real
                // rows.
                this + ReportListItem.LoadingItem
            } else {
                this
            }
}
