/*
 * Presents a tasks feed built from mandatory reads, unread surveys and an outstanding report
 * count. Sync events go through syncTransformer, which runs the network syncs and tracks
 * initialSyncState. When the first sync after a NotStarted or first-page event finishes, it pushes
 * Idle onto syncRelay. subscribeRefresh merges syncRelay with the caller's idle events, so that
 * Idle reloads the list through combineFeedSources. Both subscribe methods do nothing unless a
 * view is attached. onDetach disposes both pipelines and resets the sync tracking.
 */
package app.feed

import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.util.ReactiveBuffering
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.folder.FolderItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.processors.PublishProcessor
import io.reactivex.rxkotlin.Flowables
import io.reactivex.schedulers.Schedulers
import relay.EventRelay
import tasks.ReportsSummary
import tasks.TasksSyncState as TasksContract
import com.welleno.android.core.data.managers.SurveyRepository.SurveyRepositoryDefaults
import tasks.TasksListItem
import tasks.TasksUiModel

class FeedPresenter(
  override val dataManager: DataManager
) : BasePresenter<TasksView2>(), RefreshPresenter<TasksView2, TasksContract.TasksSyncEvent> {

  private var loadDisposable: Disposable? = null
  private var eventsDisposable: Disposable? = null

  private var refreshPending: Boolean = false

  private val refreshProcessor = PublishProcessor.create<Boolean>()
  /**
   * Receives false when a sync event starts being handled and true when createSyncConsumer gets a
   * result; subscribeSyncEvents passes it to ReactiveBuffering.pauseWhen.
   */
  private val syncingProcessor = PublishProcessor.create<Boolean>()
  private val syncRelay = EventRelay.create<TasksContract.Idle>()

  /*
  Tracks the initial sync; once it completes the list is loaded again
   */
  private var initialSyncState: InitialSyncState = InitialSyncState.NotStarted

  private var viewDisposable: Disposable? = null

  /**
   * Returns the first value unchanged; the cast is unchecked, so R must really be T1's type at the
   * call site.
   */
  private class FirstOfPairCombiner<T1 : Any, T2 : Any, R : Any> : BiFunction<T1, T2, R> {
    override fun apply(t1: T1, t2: T2): R {
      return t1 as R
    }
  }

  /**
   * Rebuilds the whole list each time any of the three sources emits. Example: 5 folders, 2
   * surveys and a count with size 1 give ReportsSummary, a title flagged true, a Placeholder,
   * three MandatoryRead items and then Header2, the carousel and Footer2; the total passed to
   * TasksUiModel is 5 + 2 + 1 = 8.
   */
  private fun combineFeedSources() = Flowables.combineLatest(
      dataManager.getUnreadMandatoryReads(), with(SurveyRepositoryDefaults) { dataManager.observeUnreadSurveys() }, dataManager.observeOutstandingReportCount()
  ) { folders, surveys, count ->

        val items = mutableListOf<DiffItem>()

        if (count.size > 0) {
          items.add(ReportsSummary(count.size, count.hasMore))
        }

        if (folders.isNotEmpty()) {
          items.add(TasksListItem.MandatoryReadsTitle(folders.size > 3))

          if (folders.size > 3) {
            items.add(TasksListItem.Placeholder)
          }

          // At most three folders are listed; the title flag and the Placeholder mark that more
          // exist.
          for (folder in folders.take(3)) {
            val folderItem = FolderItem.from(folder)
            items.add(TasksListItem.MandatoryRead(folderItem))
          }
        }

        if (surveys.isNotEmpty()) {
          items.add(TasksListItem.Header2)
          items.add(TasksListItem.SurveyCarousel(surveys))
          items.add(TasksListItem.Footer2)
        }

        // While the initial sync is in progress the Separator is left out, and
        // applyInProgressState adds a Divider to the empty list instead.
        if (items.isEmpty() && initialSyncState != InitialSyncState.InProgress) {
          items.add(TasksListItem.Separator)
        }

        TasksUiModel(
            items.applyInProgressState().applyCompleteState(),
            folders.size + surveys.size + count.size)
      }.subscribeOn(Schedulers.computation())

  private fun clearPendingRefresh() {
    if (refreshPending) {
      refreshProcessor.onNext(false)
      refreshPending = false
    }
  }

  private fun Flowable<TasksContract.TasksSyncEvent>.composeSyncEvents():
      Flowable<UiModel<Any>> = compose(syncTransformer())

  /**
   * combineLatest waits until both syncs have emitted once; the combiner keeps only the
   * mandatory-reads response.
   */
  override fun loadModel(event: RefreshEvent<TasksContract.TasksSyncEvent>): Flowable<SyncResponse> =
      Flowable.combineLatest(
          dataManager.syncMandatoryReads(),
          with(SurveyRepositoryDefaults) { dataManager.syncSurveys() },
          FirstOfPairCombiner())

  override fun setDisposable(e: Disposable?) {
    viewDisposable = e
  }

  override val disposable get() = viewDisposable

  fun subscribeRefresh(events: Flowable<TasksContract.Idle>) {

    if (!isAttached) return

    // Drops any earlier subscription so repeated calls don't stack consumers.
    eventsDisposable?.dispose()

    // a finished initial sync triggers another load
    eventsDisposable = events.mergeWith(syncRelay.toFlowable(BackpressureStrategy.BUFFER))
        .composeLoadEvents()
        .compose(ReactiveBuffering.pauseWhen(refreshProcessor, true))
        .subscribe(createResultConsumer())
  }

  fun subscribeSyncEvents(events: Flowable<TasksContract.TasksSyncEvent>) {

    if (!isAttached) return

    loadDisposable?.dispose()

    val e = events.compose(ReactiveBuffering.pauseWhen(syncingProcessor, true))

    loadDisposable = e.composeSyncEvents().subscribe(createSyncConsumer())
  }

  override fun onDetach() {
    loadDisposable?.dispose()
    eventsDisposable?.dispose()
    with(RefreshPresenter.RefreshPresenterHelpers) { disposeRefresh() }
    // Resetting lets the next attach treat its first sync as the initial one again.
    initialSyncState = InitialSyncState.NotStarted
    super.onDetach()
  }

  private fun syncTransformer():
      FlowableTransformer<TasksContract.TasksSyncEvent, UiModel<Any>> =
      FlowableTransformer { events ->
        events.flatMap { event ->
          syncingProcessor.onNext(false)
          // A first-page event restarts tracking even after Complete, so the reload through
          // syncRelay happens again.
          if (initialSyncState == InitialSyncState.NotStarted || event.firstPage) {
            initialSyncState = InitialSyncState.InProgress
          }
          // Only the survey sync is cut to one value; combineLatest still needs one emission from
          // each source before mapping.
          Flowables.combineLatest(
              dataManager.syncMandatoryReads(), with(SurveyRepositoryDefaults) { dataManager.syncSurveys() }.take(1))
              .map {
                // Only the first result after InProgress flips the state and pushes Idle; later
                // emissions just map to loading.
                if (initialSyncState == InitialSyncState.InProgress) {
                  initialSyncState = InitialSyncState.Complete
                  syncRelay.accept(TasksContract.Idle)
                }
                UiModel.loading<Any>()
              }
              .onErrorReturn { UiModel.error(it) }
        }.observeOn(AndroidSchedulers.mainThread())
      }

  private fun loadTransformer() =
      FlowableTransformer<TasksContract.Idle, UiModel<TasksUiModel>> { events ->
        events.flatMap {
          combineFeedSources()
              .map { UiModel.success(it) }
              .onErrorReturn { UiModel.error(it) }
        }.observeOn(AndroidSchedulers.mainThread())
      }

  /**
   * Runs for every result, errors included; only an errorCause reaches the view.
   */
  private fun createSyncConsumer() = Consumer<UiModel<Any>> { result ->

    syncingProcessor.onNext(true)

    val error = result.errorCause
    if (error != null) {
      view?.showError(error)
    }
  }

  private fun Flowable<TasksContract.Idle>.composeLoadEvents(): Flowable<UiModel<TasksUiModel>> =
      compose(loadTransformer())

  /**
   * clearPendingRefresh runs only after a model is actually shown, not on error.
   */
  private fun createResultConsumer() = Consumer<UiModel<TasksUiModel>> { result ->
    val error = result.errorCause
    val model = result.items
    if (error != null) view?.showError(error)
    else if (model != null) {
      view?.showTasks(model)
      clearPendingRefresh()
    }
  }

  /**
   * With the sync in progress, an empty list becomes a single Divider; a non-empty list passes
   * through unchanged.
   */
  private fun List<DiffItem>.applyInProgressState(): List<DiffItem> = when (initialSyncState) {
    InitialSyncState.InProgress -> when {
      isEmpty() -> this + TasksListItem.Divider
      else -> this
    }
    InitialSyncState.NotStarted, InitialSyncState.Complete -> this
  }

  /**
   * Once the sync is complete, an empty list is replaced by a lone Separator.
   */
  private fun List<DiffItem>.applyCompleteState(): List<DiffItem> = when (initialSyncState) {
    InitialSyncState.Complete -> when {
      isEmpty() -> listOf(TasksListItem.Separator)
      else -> this
    }
    InitialSyncState.NotStarted, InitialSyncState.InProgress -> this
  }
}
