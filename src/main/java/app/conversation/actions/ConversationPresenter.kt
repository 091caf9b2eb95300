/*
 * A base presenter that turns a stream of ConversationRequest into conversation loads and passes
 * each result to the attached view. subscribeEvents composes the requests through a transformer
 * that loads each conversation from dataManager and wraps it as a UiModel success or error. A
 * consumer then calls onConversation or onError, but only while a view is attached. All
 * subscriptions live in one CompositeDisposable, which both subscribeEvents and detach clear.
 */
package app.conversation.actions

import app.ui.base.BasePresenter
import app.ui.base.DataManagedView
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.InboxItem
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import request.ConversationRequest
import app.ui.state.UiModel

abstract class ConversationPresenter<T: ConversationCallbacks>(
    override val dataManager: DataManager
) : BasePresenter<T>(), DataManagedView<T> {

    /**
     * clear() is used rather than dispose(), so this same instance keeps accepting new
     * subscriptions after each clear.
     */
    var disposables = CompositeDisposable()
        private set

    /**
     * A result is dropped when no view is attached. A successful model with null items, or a
     * failed model with no errorCause, also does nothing.
     */
    private fun onConversationResult(presenter: ConversationPresenter<*>, model: UiModel<InboxItem.Conversation>) {
        if (presenter.isViewAttached) {
            if (model.isSuccessful()) {
                model.items?.let { presenter.view?.onConversation(it) }
            } else if (model.errorCause != null) {
                model.errorCause?.let { presenter.view.onError(it) }
            }
        }
    }

    private fun createConversationTransformer(): FlowableTransformer<ConversationRequest, UiModel<InboxItem.Conversation>> {
        return FlowableTransformer { flowable -> flowable.flatMapConversation(this) }
    }

    private fun Flowable<ConversationRequest>.flatMapConversation(presenter: ConversationPresenter<T>): Flowable<UiModel<InboxItem.Conversation>> {
        return this.N { loadConversation(presenter, it) }.Z(AndroidSchedulers.mainThread())
    }

    private fun loadConversation(presenter: ConversationPresenter<T>, request: ConversationRequest): Flowable<UiModel<InboxItem.Conversation>> {
        val flowable = presenter.dataManager.getConversation(request.conversationId)
        // The lambdas wrap a loaded conversation with UiModel.success and a Throwable with
        // UiModel.error.
        return flowable.u().W { it.toSuccessResource() }.f0 { it.toErrorResource() }
    }

    private fun InboxItem.Conversation.toSuccessResource(): UiModel<InboxItem.Conversation> {
        return UiModel.success(this)
    }

    private fun Throwable.toErrorResource(): UiModel<InboxItem.Conversation> {
        return UiModel.error(this)
    }

    private fun composeEvents(flowable: Flowable<ConversationRequest>): Flowable<UiModel<InboxItem.Conversation>> {
        return flowable.compose(createConversationTransformer())
    }

    private fun createResultConsumer(): Consumer<UiModel<InboxItem.Conversation>> {
        return Consumer { onConversationResult(this, it) }
    }

    fun subscribeEvents(events: Flowable<ConversationRequest>) {
        // Clearing first keeps at most one live subscription, so a second call drops the earlier
        // request stream.
        disposables.clear()
        disposables.add(
            composeEvents(events).subscribe(createResultConsumer())
        )
    }

    override fun detach() {
        // Subscriptions are cleared before the base detach, so a pending result cannot run against
        // a view being released.
        disposables.clear()
        super.detach()
    }

}
