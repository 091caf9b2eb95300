/*
 * Default presenter logic that turns a stream of FetchFeedEvent requests into UiModels and shows
 * them on an AlteFenView. bindValreLio composes the requests with a transformer that loads each id
 * once from DataManager, wraps the model, and switches to the main thread; the subscription is
 * stored in subscriptions. Parse failures and load errors both become error UiModels, so the
 * stream keeps running, and feedEventConsumer shows either the event or the error.
 */
package app.feed9

import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.FeedListItem
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import com.welleno.android.ui.feed.altefen.AlteFenView
import feed.model.FeedEventRequest.FetchFeedEvent
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import org.reactivestreams.Publisher

interface ValreLioPresenterContract<V : AlteFenView> : BasePresenter2<V> {
    /**
     * Each read of this getter builds a new Consumer. It shows items only when the model is
     * successful, and it shows errorCause whenever one is set.
     */
    val feedEventConsumer: Consumer<UiModel<FeedListItem.FeedEvent>>
        get() = Consumer { model ->
            val feedEvent = model.items.takeIf { model.isSuccessful() }
            feedEvent?.let { view?.showFeedEvent(it) }
            model.errorCause?.let { view?.showLoadError(it) }
        }
    val subscriptions: CompositeDisposable

    fun buildFeedEvent(model: FeedEventModel): UiModel<FeedListItem.FeedEvent> {
        val feedEvent = FeedListItem.FeedEvent(model)
        // If FeedEvent leaves event null, the result counts as a parse failure and is reported
        // with the model's eventId.
        return feedEvent.event?.let { UiModel.success(feedEvent) }
            ?: UiModel.error(Throwable("Could not parse feed event: ${model.eventId}"))
    }
    val dataManager: DataManager

    private fun createFeedEventTransformer():
            FlowableTransformer<FetchFeedEvent, UiModel<FeedListItem.FeedEvent>> =
        FlowableTransformer { events ->
            events.flatMap { loadFeedEvent(it) }
                .observeOn(AndroidSchedulers.mainThread())
        }

    private fun loadFeedEvent(it: FetchFeedEvent):
            Publisher<UiModel<FeedListItem.FeedEvent>> {
        // take(1) keeps only the first model for each request. onErrorReturn turns a failure into
        // an error UiModel, so one bad id does not end the outer flatMap.
        return dataManager.fetchFeedEventModel(it.id)
            .take(1)
            .map { buildFeedEvent(it) }
            .onErrorReturn { feedEventError(it) }
    }

    private fun feedEventError(it: Throwable): UiModel<FeedListItem.FeedEvent> {
        return UiModel.error(it)
    }
    private fun subscribeValreLio(events: Flowable<FetchFeedEvent>):
            Flowable<UiModel<FeedListItem.FeedEvent>> {
        return events.compose(createFeedEventTransformer())
    }

    fun bindValreLio(events: Flowable<FetchFeedEvent>) {
        if (view == null) { return }
        subscriptions.add(subscribeValreLio(events)
            .subscribe(feedEventConsumer))
    }
}
