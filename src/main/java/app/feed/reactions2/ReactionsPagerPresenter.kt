/*
 * Loads a feed event's reactions once per request and shows them on the attached view.
 * loadReactions wraps the id in a one-item stream. reactionsTransformer maps that id to the first
 * emission of the data manager's event, turns it into a success model (or an error model) and
 * delivers it on the main thread. reactionsConsumer then shows the data or the error. Every
 * subscription is collected in one CompositeDisposable.
 */
package app.feed.reactions2

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.feed.Reaction
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import app.ui.state.UiModel

class ReactionsPagerPresenter(
    private val dataManager: DataManager
): BasePresenter<ReactionsPagerView>() {

    private var disposables = CompositeDisposable()

    private fun handleReactionsResult(result: UiModel<ReactionsPagerUiModel>) {
        // Only successful results carry data that may be shown.
        val data = if (result.isSuccessful()) result.items else null
        // The two checks are independent: items are shown only on success, and any errorCause is
        // shown regardless.
        data?.let { view?.showReactions(it) }
        result.errorCause()?.let { view?.showReactionsError(it) }
    }


    private fun composeReactions(eventId: Flowable<String>): Flowable<UiModel<ReactionsPagerUiModel>> {
        return eventId.compose(reactionsTransformer())
    }

    private fun reactionsTransformer(): FlowableTransformer<String, UiModel<ReactionsPagerUiModel>> {
        return FlowableTransformer { eventId ->
            eventId
                .flatMap {
                    // take(1) ends each lookup after its first event, so later updates to the same
                    // event are not shown.
                    dataManager.getFeedEvent(it)
                            .take(1L)
                            .map {
                                // A null totalReactionCount becomes 0, and failures become error
                                // models, so the stream completes instead of erroring.
                                UiModel.success(
                                    ReactionsPagerUiModel(
                                        eventId = it.eventId,
                                        reactionCounts = it.reactionCounts,
                                        totalReactionCount = it.totalReactionCount ?: 0,
                                        reactions = Reaction.allReactions()
                                    )
                                )
                            }
                            .onErrorReturn { UiModel.error(it) }
                }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    fun reactionsConsumer(): Consumer<UiModel<ReactionsPagerUiModel>> {
        return Consumer { handleReactionsResult(it) }
    }


    fun loadReactions(eventId: String) {
        // Nothing is loaded while no view is attached.
        view?.let { disposables.add(composeReactions(Flowable.just(eventId)).subscribe(reactionsConsumer())) }
    }
}
