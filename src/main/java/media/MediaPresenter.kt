/*
 * Drives two independent streams for the media screen. A content stream watches the stored media
 * of one conversation, and a sync stream runs one media sync per incoming conversation event. Both
 * are mapped into UiModel values, with failures turned into error models instead of stream errors,
 * and both are observed on the main thread before they reach the view. Each stream has its own
 * disposable container, so restarting one leaves the other running, and onDestroy clears both.
 */
package media

import app.conversation.media.ConversationIdEvent
import app.conversation.media.DocumentActions
import app.conversation.ConversationContent
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class MediaPresenter(
        private val dataManager: DataManager
) : BasePresenter<DocumentActions>() {

    private val conversationDisposables = CompositeDisposable()
    private val eventDisposables = CompositeDisposable()

    fun loadConversation(conversationId: String) {
        // Clearing first makes a repeated call replace the earlier content subscription instead of
        // adding a second one.
        conversationDisposables.clear()
        val source = Flowable.just(ConversationIdEvent(id = conversationId))
        conversationDisposables.add(observeContent(source).subscribe(createContentConsumer()))
    }

    fun bindEvents(events: Flowable<ConversationIdEvent>) {
        eventDisposables.clear()
        eventDisposables.add(observeConversationEvents(events).subscribe(createErrorConsumer()))
    }

    override fun onDestroy() {
        conversationDisposables.clear()
        eventDisposables.clear()
        super.onDestroy()
    }

    private fun observeConversationEvents(events: Flowable<ConversationIdEvent>): Flowable<UiModel<Any>> =
            events.compose(conversationTransformer())

    /**
     * Because this uses flatMap, several events in a row start syncs that run side by side, and
     * their results arrive in completion order.
     */
    private fun conversationTransformer(): FlowableTransformer<ConversationIdEvent, UiModel<Any>> =
            FlowableTransformer { upstream ->
                upstream.flatMap { event -> fetchConversation(event) }
                        .observeOn(AndroidSchedulers.mainThread())
            }

    /**
     * onErrorReturn sits on the inner sync stream, so a failed sync becomes one error model and
     * the outer event stream keeps accepting later events.
     */
    private fun fetchConversation(event: ConversationIdEvent): Flowable<UiModel<Any>> =
            dataManager.syncMedia(event.id)
                    .map { response -> toSuccess(response) }
                    .onErrorReturn { throwable -> toError(throwable) }

    /**
     * The sync response itself is discarded, so only failures reach the view from this stream.
     */
    private fun toSuccess(event: SyncResponse): UiModel<Any> = UiModel.emptySuccess()

    private fun toError(event: Throwable): UiModel<Any> = UiModel.error(event)

    private fun createErrorConsumer(): Consumer<UiModel<Any>> = Consumer { handleConversationError(it) }

    private fun handleConversationError(response: UiModel<Any>) {
        response.errorCause?.let { error -> view?.onError(error) }
    }

    private fun observeContent(events: Flowable<ConversationIdEvent>): Flowable<UiModel<List<ConversationContent>>> =
            events.compose(contentTransformer())

    private fun contentTransformer(): FlowableTransformer<ConversationIdEvent, UiModel<List<ConversationContent>>> =
            FlowableTransformer { upstream ->
                upstream.flatMap { event -> loadContent(event) }
                        .observeOn(AndroidSchedulers.mainThread())
            }

    private fun loadContent(event: ConversationIdEvent): Flowable<UiModel<List<ConversationContent>>> =
            dataManager.observeMedia(event.id)
                    .map { content -> toSuccessList(content) }
                    .onErrorReturn { throwable -> toContentError(throwable) }

    private fun toSuccessList(event: List<ConversationContent>): UiModel<List<ConversationContent>> = UiModel.success(event)

    private fun toContentError(event: Throwable): UiModel<List<ConversationContent>> = UiModel.error(event)

    private fun createContentConsumer(): Consumer<UiModel<List<ConversationContent>>> = Consumer { handleContent(it) }

    private fun handleContent(response: UiModel<List<ConversationContent>>) {
        // Items are shown only for a successful model, and a null view drops the update without
        // any report.
        response.items?.takeIf { response.isSuccessful() }?.let { view?.showContent(it) }
        response.errorCause?.let { throwable -> view?.onError(throwable) }
    }
}
