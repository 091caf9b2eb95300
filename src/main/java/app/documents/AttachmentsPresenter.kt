/*
 * Loads a conversation's documents and runs document syncs, reporting results to the attached
 * DocumentActions view. loadAttachments wraps one conversation id in an event, maps it through
 * observeDocuments into success or error UiModels on the main thread, and shows items or errors.
 * bindEvents does the same with syncDocuments for a stream of events but only surfaces errors.
 * Each entry point clears its own CompositeDisposable first, so a repeat call replaces the earlier
 * subscription, and onDestroy clears both.
 */
package app.documents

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

class AttachmentsPresenter(private val dataManager: DataManager) : BasePresenter<DocumentActions>() {

    private val loadDisposable = CompositeDisposable()
    private val eventsDisposable = CompositeDisposable()

    private fun fetchTransformer(): FlowableTransformer<ConversationIdEvent, UiModel<List<ConversationContent>>> =
            FlowableTransformer {
                val fetchAction = { event: ConversationIdEvent ->
                    dataManager.observeDocuments(event.conversationId)
                            .map<UiModel<List<ConversationContent>>> { files -> UiModel.FACTORY.success(files) }
                            .onErrorReturn { error -> UiModel.FACTORY.error(error) }
                }

                // flatMap merges the inner streams, so results for different events can
                // interleave; delivery moves to the main thread before the view is touched.
                it.flatMap(fetchAction).observeOn(AndroidSchedulers.mainThread())
            }

    private fun fetchAttachments(events: Flowable<ConversationIdEvent>) =
        events
            .compose(fetchTransformer())

    private val loadConsumer = Consumer<UiModel<List<ConversationContent>>> { model ->
        (model.items?.takeIf { model.isSuccessful() })?.let { view?.showContent(it) }
        model.errorCause?.let { view?.onError(it) }
    }

    fun loadAttachments(conversationId: String) {
        loadDisposable.clear()

        val flowable = Flowable.just(ConversationIdEvent(conversationId))

        loadDisposable.add(
            flowable
                .let(::fetchAttachments)
                .subscribe(loadConsumer)
        )
    }

    private val errorConsumer = Consumer<UiModel<Any>> {
        it.errorCause?.let { view?.onError(it) }
    }


    private val syncTransformer:  FlowableTransformer<ConversationIdEvent, UiModel<Any>> =
        FlowableTransformer {
            fun syncRequest(events: Flowable<ConversationIdEvent>): Flowable<UiModel<Any>> =
                events.flatMap({
                    dataManager.syncDocuments(it.conversationId)
                        .map<UiModel<Any>>({response: SyncResponse -> UiModel.FACTORY.emptySuccess()})
                        .onErrorReturn({error: Throwable -> UiModel.FACTORY.error(error) })
                }).observeOn(AndroidSchedulers.mainThread())


            syncRequest(it)
        }

    fun bindEvents(events: Flowable<ConversationIdEvent>) {
        eventsDisposable.clear()
        eventsDisposable.add(
            events
                .compose(syncTransformer)
                .subscribe(errorConsumer)
        )
    }

    override fun onDestroy() {
        loadDisposable.clear()
        eventsDisposable.clear()
        super.onDestroy()
    }
}
