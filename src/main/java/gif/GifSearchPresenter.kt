/*
 * Drives a GIF picker for one conversation. bindConversation stores the target conversation,
 * thread and reply details and attaches the view; bindQueryChanges and sendGif do nothing unless a
 * view is attached. Queries pass through a switchMap that asks for the next page when the same
 * text repeats and collects results in gifItems. A consumer then maps loading, success and error
 * models onto view.showGifs. detachView resets the paging state and disposes both subscriptions.
 */
package gif

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.MessageRepository
import com.welleno.android.core.data.model.remote.message.PhotoAdditionalData
import com.welleno.android.core.data.model.remote.message.TenorMetaData
import com.welleno.android.core.data.model.ui.GifItem
import com.welleno.android.core.data.model.ui.GifSearchQuery
import com.welleno.android.core.data.model.ui.GifSearchResult
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import logging.Logger

class GifSearchPresenter(
    private val dataManager: DataManager,
    private val messagingService: MessageRepository
) : BasePresenter<GifSearchView>() {

    /**
     * At most one search subscription and one send subscription are kept, and each is disposed
     * before it is replaced.
     */
    private var queryDisposable: Disposable? = null
    private var sendDisposable: Disposable? = null

    private var conversationId: String? = null
    private var threadId: String? = null
    private var parentMessageId: String? = null
    private var isThreadReply = false

    /**
     * lastSearchResult holds the previous query text and its page, and gifItems is the set
     * currently shown. isReplacingQuery is true while the current request repeats the last query.
     */
    private var lastSearchResult: GifSearchResult? = null
    private var gifItems: Set<GifItem> = setOf()
    private var isReplacingQuery = false

    fun bindConversation(
        conversationId: String,
        threadId: String?,
        parentMessageId: String?,
        isThreadReply: Boolean,
        view: GifSearchView?
    ) {
        this.conversationId = conversationId
        this.threadId = threadId
        this.parentMessageId = parentMessageId
        this.isThreadReply = isThreadReply

        super.attachView(view)
    }

    fun bindQueryChanges(queryChanges: Observable<GifSearchQuery>) {
        if (!isViewAttached()) return

        // Disposing the old stream first means only the newest query source feeds the view.
        queryDisposable?.dispose()
        queryDisposable = composeSearch(queryChanges)
            .subscribe(createResultConsumer())
    }

    fun sendGif(gifItem: GifItem.Gif) {
        if (!isViewAttached()) return

        // A missing preview becomes an empty string, and the GIF id is reused as the Tenor
        // metadata id.
        val additionalData = PhotoAdditionalData(
            gifItem.preview ?: "", fileName = gifItem.title, extension = ".gif", mimeType = "image/*",
            width = gifItem.width, height = gifItem.height, tenorMetadata = TenorMetaData(gifItem.id)
        )

        sendDisposable?.dispose()
        // With no conversation bound, nothing is sent and sendDisposable becomes null.
        sendDisposable = conversationId?.let {
            messagingService.sendGifMessage(
                it, gifItem.id, additionalData,
                replyToId = parentMessageId, saveLastSeen = isThreadReply
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view?.onGifSent(it)
                }, {
                    view?.showSendError(it)
                }, {
                    Logger.info("Send GIF stream complete.")
                })
        }

        // Thread replies are tracked as soon as the send starts, not when it succeeds. Without a
        // conversation id the method returns before tracking.
        if (isThreadReply) {
            dataManager.trackMessageSent(true, conversationId ?: return)
        }
    }

    override fun detachView() {
        lastSearchResult = null
        isReplacingQuery = false

        queryDisposable?.dispose()
        sendDisposable?.dispose()

        super.detachView()
    }

    private fun composeSearch(query: Observable<GifSearchQuery>): Observable<UiModel<List<GifItem>>> {
        return query.compose(createSearchTransformer())
    }

    private fun createSearchTransformer(): ObservableTransformer<GifSearchQuery, UiModel<List<GifItem>>> {
        return ObservableTransformer { searchQuery ->
            searchQuery
                .switchMap { query ->
                    // The same query again loads the next page of the previous result
                    if (lastSearchResult?.query == query.query) {
                        // This mutates the incoming query object, copying the stored page onto it.
                        // For example, if the last result was for "cats", a new "cats" query is
                        // sent with that result's page.
                        query.page = lastSearchResult?.page
                        isReplacingQuery = true
                    } else {
                        isReplacingQuery = false
                    }

                    dataManager.searchGifs(query)
                        .map {
                            lastSearchResult = it
                            // For a repeat query, a page whose first item is not Empty is added to
                            // the set, and equal items collapse, so 20 shown plus 20 new gives 40.
                            // A repeat query that returns an Empty first item keeps the old list.
                            // A new query replaces the list.
                            val gifList = if (isReplacingQuery &&
                                it.items.firstOrNull() !is GifItem.Empty) {
                                gifItems + it.items
                            } else if (!isReplacingQuery) {
                                it.items.toSet()
                            } else {
                                gifItems
                            }
                            gifItems = gifList

                            UiModel.success(gifItems.toList())
                        }
                        .startWith(UiModel.loading())
                        .onErrorReturn {
                            UiModel.error(it)
                        }
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun createResultConsumer(): Consumer<UiModel<List<GifItem>>> {
        return Consumer {
            when {
                // Success passes isReplacingQuery so the view knows whether this was a repeat of
                // the last query.
                it.isSuccessful() -> it.items?.let { gifList ->
                    view?.showGifs(
                        gifList, isReplacingQuery
                    )
                }
                // An error replaces the list with a single Failed item.
                it.errorCause != null -> view?.showGifs(listOf(GifItem.Failed()), false)
                // Loading is shown only for a new query, so fetching a further page does not
                // replace the current list with the loading item.
                it.isInProgress() && !isReplacingQuery -> view?.showGifs(listOf(GifItem.Loading()), false)
            }
        }
    }
}
