/*
 * Presenter for the survey carousel that holds the state SurveySyncContract needs and hands each
 * operation to SurveySyncHelper, passing itself. Sync events and query events run as two separate
 * subscriptions, kept in eventsDisposable and syncDisposable. The relay created here lets the
 * first completed sync trigger a fresh survey query. Detaching disposes both subscriptions before
 * the base presenter releases the view.
 */
package app.survey.ui

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import io.reactivex.Flowable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import tasks.TasksSyncState
import relay.EventRelay
import app.ui.state.UiModel

class SurveyPresenter(override val dataManager: DataManager) : BasePresenter<SurveyView>(), SurveySyncContract<SurveyView> {

    override var syncDisposable: Disposable? = null
    /**
     * Moves to InProgress on the first sync event and to Complete on the first successful sync
     * response afterwards.
     */
    override var initialSyncState: InitialSyncState = InitialSyncState.NotStarted
    override var eventsDisposable: Disposable? = null
    override var surveys: List<SurveyItem>? = null
    /**
     * Receives one Idle after the initial sync completes; it is merged into the query stream in
     * bindEvents.
     */
    override val syncRelay: EventRelay<TasksSyncState.Idle>? = EventRelay.create()
    override val resultConsumer: Consumer<UiModel<List<SurveyItem>>>
        get() = SurveySyncContract.SurveySyncHelper.surveysConsumer(this)

    fun onViewAttached() = SurveySyncContract.SurveySyncHelper.publishModel(this)

    fun bindSurveyEvents(events: Flowable<TasksSyncState.Idle>) =
        SurveySyncContract.SurveySyncHelper.bindEvents(this, events)

    fun bindSyncEvents(events: Flowable<TasksSyncState.TasksSyncEvent>) =
        SurveySyncContract.SurveySyncHelper.bindSyncEvents(this, events)

    override fun syncRequest(event: TasksSyncState.TasksSyncEvent) =
        SurveySyncContract.SurveySyncHelper.fetchSyncResponse(this, event)

    override fun toModel(it: List<SurveyItem>) = SurveySyncContract.SurveySyncHelper.wrapModel(this, it)

    override fun fetchSurveys(event: TasksSyncState.Idle): Flowable<List<SurveyItem>> =
        SurveySyncContract.SurveySyncHelper.loadSurveys(this, event)

    /**
     * Disposing first stops both streams from delivering further results while the view is being
     * released.
     */
    override fun detachView() {
        syncDisposable?.dispose()
        eventsDisposable?.dispose()
        super.detachView()
    }
}
