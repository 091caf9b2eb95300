/*
 * Turns a stream of preview requests into view updates. Each event is submitted through
 * DataManager.submitFeedEvent on the io scheduler and wrapped as loading, success or error
 * UiModels. The results are delivered on the main thread. subscribeEvents keeps one live
 * subscription, disposing the previous one first. resultConsumer then forwards successful items
 * and error causes to the attached view.
 */
package com.welleno.android.ui.feed.altefen.preview

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

open class FeedCardPreviewPresenter(private val dataManager: DataManager) : BasePresenter<FeedEventPreviewView>() {

    private var subscription: Disposable? = null

    private fun eventTransformer(): ObservableTransformer<FeedCardPreviewEvent, UiModel<FeedEventModel>> {
        return ObservableTransformer { events -> applyEvents(events) }
    }

    fun composeEvents(events: Observable<FeedCardPreviewEvent>)
            : Observable<UiModel<FeedEventModel>> {
        return events.compose(eventTransformer())
    }

    fun subscribeEvents(events: Observable<FeedCardPreviewEvent>) {
        // Drop the earlier stream so repeated calls never leave two streams feeding the view.
        subscription?.dispose()
        subscription = composeEvents(events).subscribe(resultConsumer())
    }

    /**
     * Open so subclasses can replace delivery; results arriving while no view is attached are
     * dropped, and only successful results reach showItems.
     */
    open fun resultConsumer(): Consumer<UiModel<FeedEventModel>> = Consumer { result ->
        if (isViewAttached) {
            val error = result.errorCause
            val event = if (result.isSuccessful()) result.items else null
            event?.let {
                view?.showItems(listOf(it))
            }
            error?.let {
                view?.showError2(it)
            }
        }
    }

    /**
     * flatMap lets several previews run at once, so results from separate events may interleave.
     */
    private fun applyEvents(events: Observable<FeedCardPreviewEvent>): ObservableSource<UiModel<FeedEventModel>> = events
            .flatMap {
                loadPreview(it)
            }.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

    /**
     * startWith emits a loading model before the request's result, and onErrorReturn turns a
     * failure into an error model instead of terminating the outer stream.
     */
    private fun loadPreview(event: FeedCardPreviewEvent): ObservableSource<UiModel<FeedEventModel>> =
            dataManager.submitFeedEvent(event.alteFenPostItem
                    .toFeedPreviewResource(dataManager.organisationId, event.isCarouselPreview).copy(true))
                    .map {
                        toSuccess(it) }
                    .startWith(UiModel.loading())
                    .onErrorReturn { toError(it) }

    private fun toSuccess(item: FeedEventModel): UiModel<FeedEventModel> {
        // augmentCard(true) is applied to the received model itself before it is wrapped as a
        // success.
        item.augmentCard(true)
        return UiModel.success(item)
    }

    private fun toError(it: Throwable): UiModel<FeedEventModel> = UiModel.error(it)
}
