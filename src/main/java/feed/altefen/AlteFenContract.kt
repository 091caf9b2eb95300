/*
 * Turns a stream of text events into preview states for a post being composed. YouTube, Vimeo and
 * Vimeo event URLs become video previews built locally, any other text goes to the data manager's
 * link preview call, and once the post item already has a link nothing is emitted.
 * subscribePreviews composes the events through a transformer that switchMaps each event to its
 * fetch, runs that work on the io scheduler and delivers on the main thread. Each result is
 * wrapped as a success or error UiModel, and the consumer shows only successful ones while a view
 * is attached. Implementers supply showPreview, the disposable container, the post item and the
 * data manager.
 */
package feed.altefen

import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import app.ui.state.UiModel
import app.util.TextUrlUtils
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink
import com.welleno.android.core.data.model.ui.feed.AlteFenLinkPreview
import com.welleno.android.core.data.model.ui.feed.AlteFenPostItem
import com.welleno.android.core.data.model.ui.feed.AlteFenVideoPreview
import feed.altefen.SharePreviewState.LinkState
import feed.altefen.SharePreviewState.VideoState
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

interface AlteFenContract<V : MvpView?> : BasePresenter2<V> {

    fun showPreview(previewState: SharePreviewState)

    /**
     * The checks run in order, so a URL that matches YouTube never reaches the Vimeo checks. Every
     * branch also requires postItem.link to be null, so a post that already carries a link yields
     * an empty observable and no preview.
     */
    fun fetchPreview(event: String): Observable<SharePreviewState> {
        return when {
            TextUrlUtils.isYoutubeUrl(event) && postItem.link == null -> {
                val id = TextUrlUtils.youtubeId(event)
                val type = AlteFenVideoPreview.VideoType.YouTube
                Observable.just(
                    VideoState(
                        AlteFenVideoPreview(
                            event,
                            id,
                            type
                        )
                    )
                )
            }
            TextUrlUtils.isVimeoUrl(event) && postItem.link == null -> {
                val id = TextUrlUtils.vimeoId(event)
                val type = AlteFenVideoPreview.VideoType.Vimeo
                Observable.just(
                    VideoState(
                        AlteFenVideoPreview(
                            event,
                            id,
                            type
                        )
                    )
                )
            }
            TextUrlUtils.isVimeoEventUrl(event) && postItem.link == null -> {
                val id = TextUrlUtils.vimeoEventId(event)
                val type = AlteFenVideoPreview.VideoType.VimeoEvent
                Observable.just<SharePreviewState>(
                    VideoState(
                        AlteFenVideoPreview(
                            event,
                            id,
                            type
                        )
                    )
                )
            }
            // This `return` leaves the method directly. The filter drops responses whose data is
            // null, so the non-null assertion in toLinkPreview only sees filled responses.
            postItem.link == null -> return dataManager.postFeedEventPreview(event)
                .filter { it -> hasData(it) }
                .map { it -> toLinkPreview(it) }
            else -> Observable.empty()
        }
    }

    fun getPreviewConsumer(): Consumer<UiModel<SharePreviewState>> {
        return Consumer { result ->
            handlePreviewResult(
                result
            )
        }
    }

    val eventDisposables: CompositeDisposable
    val postItem: AlteFenPostItem
    val dataManager: DataManager

    /**
     * Turns the incoming text events into preview results.
     *
     * An error is caught and returned as an error result.
     */
    fun processEvents(events: Observable<String>): Observable<UiModel<SharePreviewState>> {
        return events.compose(previewTransformer())
    }

    /**
     * The subscription joins eventDisposables, so whoever clears that container ends the pipeline.
     * Calling this again starts a second, independent pipeline alongside the first.
     */
    fun subscribePreviews(events: Observable<String>) {
        val disposables = eventDisposables
        val disposable = processEvents(events).subscribe(getPreviewConsumer())
        disposables.add(disposable)
    }

    private fun previewTransformer(): ObservableTransformer<String, UiModel<SharePreviewState>> {
        return ObservableTransformer { events: Observable<String> ->
            buildEventPipeline(
                events
            )
        }
    }

    /**
     * switchMap disposes the previous event's fetch when a new event arrives, so only the latest
     * text's preview can reach the view. subscribeOn(io) keeps upstream work off the main thread,
     * and observeOn delivers results on the main thread for the UI.
     */
    private fun buildEventPipeline(events: Observable<String>)
    : ObservableSource<UiModel<SharePreviewState>> =
        events.switchMap { fetchPreviewFor(it) }.subscribeOn(Schedulers.io()).observeOn(
            AndroidSchedulers.mainThread()
        )

    /**
     * Errors are turned into results per event, inside switchMap. One failed fetch therefore
     * becomes a single error result, and the outer stream keeps serving later events instead of
     * terminating.
     */
    private fun fetchPreviewFor(
        event: String
    ): Observable<UiModel<SharePreviewState>> {
        return fetchPreview(event)
            .map { item -> toPreviewResult(item) }
            .onErrorReturn { error ->
                errorToState(
                    error
                )
            }
    }

    /**
     * Error results, and results that arrive after the view has detached, are dropped silently.
     * showPreview runs only for a successful result whose items are non-null.
     */
    private fun handlePreviewResult(
        result: UiModel<SharePreviewState>
    ) {
        if (isViewAttached()) {
            val preview = if (result.isSuccessful()) {
                result.items
            } else {
                null
            }
            if (preview != null) {
                showPreview(preview)
            }
        }
    }

    /**
     * This is reached only after hasData has passed, so data is non-null here.
     */
    private fun toLinkPreview(result: ApiResource<FeedPreviewLink>): SharePreviewState {
        return LinkState(
            AlteFenLinkPreview(
                result.data!! as FeedPreviewLink
            )
        )
    }

    private fun toPreviewResult(item: SharePreviewState) = UiModel.FACTORY.success(
        item
    )

    private fun errorToState(it: Throwable) = UiModel.FACTORY.error<SharePreviewState>(
        it
    )

    private fun hasData(it: ApiResource<FeedPreviewLink>): Boolean {
        return it.data != null
    }
}
