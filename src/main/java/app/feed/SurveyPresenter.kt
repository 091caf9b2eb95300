/*
 * Turns survey events from the UI into view calls on a SurveyView. Fetch events pass through
 * surveyEventsTransformer: each event's survey is observed on the io scheduler and mapped by
 * toSurveyState to a screen state. That state is wrapped in a success or error UiModel, moved to
 * the main thread and routed by stateConsumer. Sync events go through syncTransformer, and only
 * their failures reach the view. Each binding and each submission holds one Disposable, which is
 * replaced on rebind and released in onDestroy.
 */
package app.feed

import app.R
import app.logging.Logger
import app.survey.ui2.QuestionItem
import app.survey.ui2.SurveyEvent
import app.survey.ui2.SurveyListItem
import app.survey.ui2.SurveyScreenState
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import app.util.isTomorrow
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.managers.SurveyRepository.SurveyRepositoryDefaults.fetchSurvey
import com.welleno.android.core.data.managers.SurveyRepository.SurveyRepositoryDefaults.observeSurvey
import com.welleno.android.core.data.managers.SurveyRepository.SurveyRepositoryDefaults.snoozeSurvey
import com.welleno.android.core.data.managers.SurveyRepository.SurveyRepositoryDefaults.submitSurveyResponses
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.survey.SurveyResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.tasks.QuestionResponse
import com.welleno.android.core.data.model.ui.tasks.SurveyItem
import com.welleno.android.core.ui.EmptyStateUiModel
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import org.joda.time.DateTime
import org.joda.time.Period

class SurveyPresenter(private val dataManager: DataManager) : BasePresenter<SurveyView>() {

    companion object {
        /**
         * Hours threshold for a banner on a survey closing today: fewer whole hours left than this
         * selects survey_time_soon instead of survey_time_today.
         */
        private const val HOUR_LIMIT_TO_SHOW_CLOSED_SOON = 2
    }

    /**
     * Each disposable holds at most one live subscription of its kind; the bind and submit methods
     * dispose the old one before storing a new one.
     */
    private var eventsDisposable: Disposable? = null
    private var syncDisposable: Disposable? = null
    private var submitDisposable: Disposable? = null

    private fun stateConsumer(): Consumer<UiModel<SurveyScreenState>> {
        return Consumer { state ->
            when {
                // An error wins over items; when both are null the view is not called.
                state.error != null -> view?.showError(state.error)
                state.items != null -> when (state.items) {
                    is SurveyScreenState.Questions -> view?.showQuestions(state.items)
                    is SurveyScreenState.Idle -> view?.showIdle(state.items)
                    is SurveyScreenState.Closed -> view?.showClosed(state.items)
                    is SurveyScreenState.Completed -> view?.showCompleted(state.items)
                }
            }
        }
    }

    private fun syncConsumer(): Consumer<UiModel<Any>> {
        return Consumer { state ->
            when {
                // Successful syncs produce an empty success that is deliberately ignored, so only
                // failures are shown.
                state.error != null -> view?.showError(state.error)
            }
        }
    }

    private fun syncTransformer(): FlowableTransformer<SurveyEvent.SurveysSyncEvent, UiModel<Any>> {
        // flatMap keeps earlier syncs running when a new event arrives, so results from several
        // ids can arrive interleaved.
        return FlowableTransformer { events ->
            events.flatMap(::syncSurvey)
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun composeSurveyEvents(events: Flowable<SurveyEvent.SurveysFetchEvent>): Flowable<UiModel<SurveyScreenState>> {
        return events.compose(surveyEventsTransformer())
    }

    private fun composeSyncEvents(events: Flowable<SurveyEvent.SurveysSyncEvent>): Flowable<UiModel<Any>> {
        return events.compose(syncTransformer())
    }

    private fun surveyEventsTransformer(): FlowableTransformer<SurveyEvent.SurveysFetchEvent, UiModel<SurveyScreenState>> {
        return FlowableTransformer { events ->
            events.flatMap { event ->
                fetchSurveyState(event)
            }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun fetchSurveyState(event: SurveyEvent.SurveysFetchEvent) =
        fetchSurvey(event).map(::toSuccessResource).onErrorReturn(::errorToResource)

    private fun syncSurvey(event: SurveyEvent.SurveysSyncEvent): Flowable<UiModel<Any>> {
        // This is the repository fetchSurvey imported on dataManager, taking an id, not the
        // private fetchSurvey below that takes an event.
        return dataManager.fetchSurvey(event.id)
            .map(::syncSuccess)
            .onErrorReturn(::syncError)
    }

    /**
     * The SyncResponse content is discarded; only success versus failure matters.
     */
    private fun syncSuccess(it: SyncResponse) = UiModel.emptySuccess()

    private fun syncError(it: Throwable) = UiModel.error<Any>(it)

    private fun fetchSurvey(event: SurveyEvent.SurveysFetchEvent): Flowable<SurveyScreenState> {
        return dataManager.observeSurvey(event.id)
            .map { toSurveyState(event, it) }
            .subscribeOn(Schedulers.io())
    }

    private fun toSuccessResource(it: SurveyScreenState) = UiModel.success(it)

    private fun errorToResource(it: Throwable) = UiModel.error<SurveyScreenState>(it)

    // Surveys newer than version 4 are not rendered here.
    private fun toSurveyState(event: SurveyEvent.SurveysFetchEvent, it: SurveyItem): SurveyScreenState {
        // Checks run in order. A null version counts as 0, and a version-5 survey that was already
        // answered still yields Idle because the version test comes first.
        return when {
            (it.version ?: 0) > 4 -> SurveyScreenState.Idle
            // errorState builds the Completed screen, so an answered survey shows the completed
            // message.
            it.respondedAt != null -> errorState()
            it.isClosed() -> SurveyScreenState.Closed(EmptyStateUiModel(
                R.string.survey_closed_title,
                R.string.survey_message_closed,
                null,
                R.drawable.ic_mark_read
            ))
            else -> {
                // One QuestionItem per question. A null questions list gives Questions with no
                // items, and listOfNotNull drops the banner row wherever buildClosingBanner
                // returned null.
                val questionItems = it.questions?.mapIndexed { index, question ->
                    QuestionItem(
                        listOfNotNull(
                            buildClosingBanner(index, event, it),
                            SurveyListItem.Spinner,
                            SurveyListItem.Title(question.question),
                            SurveyListItem.Response2(question),
                            SurveyListItem.Separator
                        )
                    )
                }.orEmpty()
                SurveyScreenState.Questions(questionItems)
            }
        }
    }

    /**
     * Reused by showSubmitSuccess, so a fresh submission and an already answered survey look
     * identical.
     */
    private fun errorState() = SurveyScreenState.Completed(
        EmptyStateUiModel(
            R.string.survey_completed_title,
            R.string.survey_completed_message,
            R.drawable.ic_hand_wave_green
        )
    )

    // Only the first question gets a banner telling how soon the survey closes.
    private fun buildClosingBanner(
        index: Int,
        event: SurveyEvent.SurveysFetchEvent,
        it: SurveyItem
    ): SurveyListItem.TimeRemaining? {
        var timeRemaining: SurveyListItem.TimeRemaining? = null
        // Besides index 0, a banner is built only when the survey was launched via the overlay;
        // otherwise null is returned.
        if (index == 0 && event.didLaunchViaOverlay) {
            val closedAt = DateTimeConverter.fromTimestamp(it.closeAt)
            val now = DateTime.now()
            timeRemaining = when {
                isTomorrow(closedAt) ->
                    SurveyListItem.TimeRemaining(
                        R.string.survey_time_tomorrow,
                        SurveyListItem.TimeRemaining.TimeRemainingColor.Overdue
                    )
                // Reached when the close date is not tomorrow; it compares calendar dates in the
                // default zone.
                closedAt?.toLocalDate() == now.toLocalDate() -> {
                    when {
                        // Uses the hours field of the period. For example, now 14:00 and closing
                        // 15:30 gives 1 hour, so survey_time_soon is shown; closing 17:00 gives 3,
                        // so survey_time_today is shown.
                        Period(now, closedAt).hours < HOUR_LIMIT_TO_SHOW_CLOSED_SOON ->
                            SurveyListItem.TimeRemaining(
                                R.string.survey_time_soon,
                                SurveyListItem.TimeRemaining.TimeRemainingColor.Plenty
                            )
                        else ->
                            SurveyListItem.TimeRemaining(
                                R.string.survey_time_today,
                                SurveyListItem.TimeRemaining.TimeRemainingColor.Soon
                            )
                    }
                }
                else ->
                    SurveyListItem.TimeRemaining(R.string.survey_time_urgent, SurveyListItem.TimeRemaining.TimeRemainingColor.Urgent)
            }
        }
        return timeRemaining
    }

    internal fun bindSurveyEvents(events: Flowable<SurveyEvent.SurveysFetchEvent>) {
        // Without an attached view the events are never subscribed, so they are dropped rather
        // than queued.
        if (!isViewAttached()) {
            return
        }

        eventsDisposable?.dispose()
        eventsDisposable = composeSurveyEvents(events).subscribe(stateConsumer())
    }

    internal fun bindSyncEvents(events: Flowable<SurveyEvent.SurveysSyncEvent>) {
        if (!isViewAttached()) {
            return
        }

        syncDisposable?.dispose()
        syncDisposable = composeSyncEvents(events).subscribe(syncConsumer())
    }

    fun submitSurvey(surveyId: String, responses: List<QuestionResponse>) {
        submitDisposable?.dispose()
        // The first positional argument to subscribeBy is onError, so showSubmitError handles
        // failures and each onNext emission counts as success.
        submitDisposable = dataManager.submitSurveyResponses(surveyId, responses)
            .observeOn(AndroidSchedulers.mainThread())
            .doOnSubscribe { view?.setLoading(true) }
            .subscribeBy(::showSubmitError,
                onNext = ::showSubmitSuccess
            )
    }

    private fun showSubmitSuccess(resource: ApiResource<SurveyResource>) {
        view?.setLoading(false)
        // The returned resource is not inspected; any emission shows the Completed state.
        view?.onCompleted(errorState())
    }

    private fun showSubmitError(it: Throwable) {
        Logger.e(it)
        view?.setLoading(false)
        view?.onLoadError(it)
    }

    fun markSurveyViewed(surveyId: String) {
        // Hands the id to the repository's snoozeSurvey; nothing is subscribed or tracked here.
        dataManager.snoozeSurvey(surveyId)
    }

    override fun onDestroy() {
        eventsDisposable?.dispose()
        syncDisposable?.dispose()
        submitDisposable?.dispose()
        // All three subscriptions are released before the base teardown, so no consumer calls the
        // view after destruction.
        super.onDestroy()
    }
}
