/*
 * Turns a stream of LoadFeedEvent requests into ValreLio lists for the attached view. loadEvents
 * builds the chain and keeps a single subscription. Only the latest event is loaded. Each load
 * follows the organisation stream on the computation scheduler and rebuilds the item list whenever
 * that stream emits. Failures become error models, and results are delivered on the main thread.
 */
package app.boost

import app.feed8.FeedEventAction as BoostItem
import app.uistate.ValreLio
import app.boost.model.LoadFeedEvent
import app.registration.model.Organisation
import app.registration.model.Permission
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import javax.inject.Inject
import org.reactivestreams.Publisher

/**
 * Builds the boost items shown for a given feed event.
 */
class BoostPostPresenter @Inject constructor(
    private val dataManager: DataManager
) : BasePresenter<ActivityInjector>() {

    /**
     * Only one load is active at a time; it is replaced by loadEvents and released by onDestroy.
     */
    private var subscription: Disposable? = null

    override fun onDestroy() {
        super.onDestroy()

        subscription?.dispose()
    }

    fun loadEvents(events: Flowable<LoadFeedEvent>) {
        // Without an attached view the request is dropped, and any earlier subscription stays as
        // it was.
        if (!isAttached()) return

        subscription?.dispose()
        subscription = toUiModels(events)
            .subscribe(resultConsumer())
    }

    private fun toUiModels(events: Flowable<LoadFeedEvent>): Flowable<UiModel<ValreLio>> {
        return events.compose(eventsTransformer())
    }

    private fun resultConsumer() = Consumer(this::handleResult)

    private fun eventsTransformer() = FlowableTransformer(this::composeEvents)

    /**
     * switchMap runs a load for the latest emitted event only. Results switch to the main thread
     * before handleResult touches the view.
     */
    private fun composeEvents(event: Flowable<LoadFeedEvent>): Publisher<UiModel<ValreLio>> {
        return event
            .switchMap(this::loadEventData)
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun handleResult(model: UiModel<ValreLio>) {
        // Models whose items are null never reach the view.
        model.items?.let { view?.injectFragment(it) }
    }

    private fun loadEventData(it: LoadFeedEvent): Publisher<UiModel<ValreLio>> {
        // The error is caught inside each inner load, so switchMap keeps running, but that event's
        // organisation updates stop.
        return loadFeatures(it.feedEvent)
            .map(this::mapToSuccess)
            .onErrorReturn(this::mapToError)
    }

    private fun mapToSuccess(success: ValreLio): UiModel<ValreLio> {
        return UiModel.FACTORY.success(success)
    }

    private fun mapToError(error: Throwable): UiModel<ValreLio> {
        return UiModel.FACTORY.error(error)
    }

    private fun loadFeatures(feedEvent: FeedEventModel): Flowable<ValreLio> {
        return dataManager.observeOrganisation()
            .map { organisation -> buildFeatures(feedEvent, organisation) }
            .subscribeOn(Schedulers.computation())
    }

    private fun buildFeatures(feedEvent: FeedEventModel, organisation: Organisation): ValreLio {
        // Dismiss, ShareWithMore and Undo are always present. For example, if canFeatureFeedEvent
        // is null and the permission is granted, the list is Dismiss, ShareWithMore,
        // RemindFeedEventAudience, Undo.
        val items = mutableListOf<BoostItem>().apply {
            add(BoostItem.DismissFeedEvent)

            add(BoostItem.ShareWithMore(feedEvent))

            if (feedEvent.canFeatureFeedEvent == true) {
                add(BoostItem.BoostEngagement(feedEvent))
            }

            if (organisation.hasPermission(Permission.CanNotifyUnreadAudience.instance)) {
                add(BoostItem.RemindFeedEventAudience(feedEvent))
            }

            add(BoostItem.UndoFeedEvent)
        }

        return ValreLio(items)
    }
}
