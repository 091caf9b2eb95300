/*
 * Survey querying and syncing shared by presenters through an interface plus a stateless helper
 * object that works only on the implementing presenter's fields. Sync events each call
 * syncRequest. The first successful response marks the initial sync Complete and pushes Idle into
 * syncRelay. The query stream merges the caller's Idle events with that relay. Each Idle fetches
 * surveys and emits a loading model, then success or error models, on the main thread to
 * resultConsumer, which calls showSurveys or showError. Both bind methods do nothing without an
 * attached view and dispose their earlier subscription before subscribing again.
 */
package app.survey.ui

import logging.Logger
import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import tasks.TasksSyncState
import relay.EventRelay
import com.welleno.android.core.data.managers.SurveyRepository.SurveyRepositoryDefaults

/**
 * Contract for syncing and querying Surveys.
 */
interface SurveySyncContract<V : SurveyView> : BasePresenter2<V> {

    /**
     * Source of both survey syncs and survey queries.
     */
    val dataManager: DataManager
    /**
     * Progresses NotStarted to InProgress to Complete; it is changed only inside syncOnEvent and
     * handleSyncResponse.
     */
    var initialSyncState: InitialSyncState
    /**
     * eventsDisposable holds the sync subscription and syncDisposable holds the query
     * subscription, despite the names.
     */
    var eventsDisposable: Disposable?
    var syncDisposable: Disposable?
    val surveys: List<SurveyItem>?
    val syncRelay: EventRelay<TasksSyncState.Idle>?
    val resultConsumer: Consumer<UiModel<List<SurveyItem>>>

    /**
     * Syncs Surveys in response to a [TasksSyncState.TasksSyncEvent].
     */
    fun syncRequest(event: TasksSyncState.TasksSyncEvent): Flowable<SyncResponse>

    /**
     * Wraps a list of Surveys to a [UiModel].
     */
    fun toModel(it: List<SurveyItem>): UiModel<List<SurveyItem>>

    /**
     * Queries Surveys.
     */
    fun fetchSurveys(event: TasksSyncState.Idle): Flowable<List<SurveyItem>>

    /**
     * Keeps no state of its own; every function reads and writes the fields of the contract
     * instance passed as w.
     */
    object SurveySyncHelper {

        // The event is not used; with puts SurveyRepositoryDefaults in scope as receiver so
        // syncSurveys is resolved against it.
        fun <V : SurveyView> fetchSyncResponse(w: SurveySyncContract<V>, event: TasksSyncState.TasksSyncEvent): Flowable<SyncResponse> =
            with(SurveyRepositoryDefaults) { w.dataManager.syncSurveys() }

        /**
         * Bind to events that should trigger Surveys queries.
         */
        fun <V : SurveyView> bindEvents(w: SurveySyncContract<V>, events: Flowable<TasksSyncState.Idle>) {
            // Without a view there is nothing to show results on, so no query subscription is
            // made.
            if (!w.isViewAttached) return
            // Disposing first keeps a second bind from running two query subscriptions at once.
            w.syncDisposable?.dispose()

            // LATEST keeps only the newest relay event if the query stream falls behind; caller
            // events keep their own backpressure.
            val eventsToBind = events.mergeWith(w.syncRelay?.toFlowable(BackpressureStrategy.LATEST))

            // Subscribed without an error handler; query errors are turned into error models
            // inside fetchSurveysResult, so the stream itself keeps running.
            w.syncDisposable = loadSurveysFlow(w, eventsToBind).subscribe(w.resultConsumer)
        }

        /**
         * Bind to events that should trigger Survey syncs.
         */
        fun <V : SurveyView> bindSyncEvents(w: SurveySyncContract<V>, events: Flowable<TasksSyncState.TasksSyncEvent>) {
            // Same guard as bindEvents: sync results are only processed while a view is attached.
            if (!w.isViewAttached) return
            w.eventsDisposable?.dispose()

            // Replaces any earlier sync subscription so that each sync event is handled by one
            // subscription only.
            w.eventsDisposable = syncFlow(w, events).subscribe(syncResultConsumer(w))
        }

        /**
         * Logs the result of each Survey sync.
         */
        private fun <V : SurveyView> syncResultConsumer(w: SurveySyncContract<V>): Consumer<UiModel<Any>> {
            // Only logs; sync outcomes never reach the view, which is updated by the query stream
            // instead.
            return Consumer { b: UiModel<Any> ->
                if (b.errorCause != null) {
                    Logger.Log2.error(b.errorCause, "Error syncing Surveys")
                } else {
                    Logger.Log2.info("Synced Surveys")
                }
            }
        }

        /**
         * Pairs a consumer to Surveys stream events.
         */
        fun <V : SurveyView> surveysConsumer(w: SurveySyncContract<V>): Consumer<UiModel<List<SurveyItem>>> {
            // Models that are not successful and carry no error cause, such as loading models,
            // leave the view unchanged.
            return Consumer { b: UiModel<List<SurveyItem>> ->
                val items = b.items
                val e = b.errorCause
                if (b.isSuccessful()) {
                    w.view?.showSurveys(items!!)
                } else if (e != null) {
                    w.view?.showError(e)
                }
            }
        }

        /**
         * Pass previously queried Surveys to the view, while leaving Survey query and sync work to their relevant flows.
         */
        fun <V : SurveyView> publishModel(w: SurveySyncContract<V>) {
            // Shows the cached list only when one exists; otherwise the view waits for the query
            // stream.
            w.surveys?.let { w.view?.showSurveys(it) }
        }

        /**
         * Query Surveys in response to each event.
         */
        private fun <V : SurveyView> loadSurveysFlow(w: SurveySyncContract<V>, it: Flowable<TasksSyncState.Idle>): Flowable<UiModel<List<SurveyItem>>> {
            return it.compose(surveysTransformer(w))
        }

        /**
         * Query available Surveys for subscribers.
         */
        private fun <V : SurveyView> surveysTransformer(w: SurveySyncContract<V>): FlowableTransformer<TasksSyncState.Idle, UiModel<List<SurveyItem>>> {
            return FlowableTransformer { surveysPipeline(w, it) }
        }

        // flatMap lets several queries run at once and merges their models; observeOn moves
        // delivery to the main thread so the consumer can touch views.
        private fun <V : SurveyView> surveysPipeline(w: SurveySyncContract<V>, it: Flowable<TasksSyncState.Idle>): Flowable<UiModel<List<SurveyItem>>> =
            it.flatMap { fetchSurveysResult(w, it) }
                .observeOn(AndroidSchedulers.mainThread())

        // Each query emits a loading model first, then one success model per list; an error
        // becomes one error model and ends that inner stream.
        private fun <V : SurveyView> fetchSurveysResult(w: SurveySyncContract<V>, it: TasksSyncState.Idle): Flowable<UiModel<List<SurveyItem>>> =
            w.fetchSurveys(it)
                .map(w::toModel)
                .onErrorReturn { errorResult(it) }
                .startWith(UiModel.loading())

        /**
         * Facilitate the initial sync of Surveys, then forward normal syncs to the results stream.
         */
        private fun <V : SurveyView> syncFlow(w: SurveySyncContract<V>, it: Flowable<TasksSyncState.TasksSyncEvent>): Flowable<UiModel<Any>> {
            return it.compose(syncTransformer(w))
        }

        private fun <V : SurveyView> syncTransformer(w: SurveySyncContract<V>): FlowableTransformer<TasksSyncState.TasksSyncEvent, UiModel<Any>> {
            return FlowableTransformer { syncPipeline(w, it) }
        }

        private fun <V : SurveyView> syncPipeline(w: SurveySyncContract<V>, it: Flowable<TasksSyncState.TasksSyncEvent>): Flowable<UiModel<Any>> =
            it.flatMap { syncOnEvent(w, it) }
                .observeOn(AndroidSchedulers.mainThread())

        // Only the first sync event moves NotStarted to InProgress; later events leave the state
        // alone.
        private fun <V : SurveyView> syncOnEvent(w: SurveySyncContract<V>, event: TasksSyncState.TasksSyncEvent): Flowable<UiModel<Any>> {
            if (w.initialSyncState == InitialSyncState.NotStarted) {
                w.initialSyncState = InitialSyncState.InProgress
            }

            // A failed sync becomes an error model and leaves the state at InProgress, so the next
            // successful response still completes the initial sync.
            return w.syncRequest(event)
                .map { handleSyncResponse(w, it) }
                .onErrorReturn { errorResult(it) }
        }

        private fun <T> errorResult(it: Throwable): UiModel<T> {
            return UiModel.error(it)
        }

        @Suppress("unused_parameter")
        private fun <V : SurveyView> handleSyncResponse(w: SurveySyncContract<V>, it: SyncResponse): UiModel<Any> {
            // Runs once. For example, event 1 sets InProgress and its response sets Complete and
            // pushes Idle, triggering one survey query. Later responses only return an empty
            // success.
            if (w.initialSyncState == InitialSyncState.InProgress) {
                w.initialSyncState = InitialSyncState.Complete
                w.syncRelay?.accept(TasksSyncState.Idle)
            }

            return UiModel.emptySuccess()
        }

        fun <V : SurveyView> wrapModel(w: SurveySyncContract<V>, it: List<SurveyItem>): UiModel<List<SurveyItem>> =
            UiModel.success(it)

        /**
         * Query available Surveys.
         */
        fun <V : SurveyView> loadSurveys(w: SurveySyncContract<V>, event: TasksSyncState.Idle): Flowable<List<SurveyItem>> =
            with(SurveyRepositoryDefaults) { w.dataManager.observeUnreadSurveys() }
    }
}
