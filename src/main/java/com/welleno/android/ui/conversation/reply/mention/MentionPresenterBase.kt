/*
 * Turns a stream of mention events into diffed suggestion lists for a MentionSearchView.
 * bindEvents subscribes; each event is switched either to an empty list or to the subclass's
 * fetchMentions. Each result is diffed against the last list shown, then delivered on the main
 * thread. switchMap drops an in-flight fetch when a newer event arrives. Fetch errors become error
 * UiModels, so the event subscription survives them.
 */
package com.welleno.android.ui.conversation.reply.mention

import androidx.recyclerview.widget.DiffUtil
import app.composer.MentionUiEvent
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.model.remote.user.model.Mention
import com.welleno.android.ui.conversation.reply.MentionDiffCallback
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

abstract class MentionPresenterBase : BasePresenter<MentionSearchView>() {
    /**
     * Holds only the subscription made by the latest bindEvents call.
     */
    private var disposables = CompositeDisposable()
    /**
     * The last list shown by the view. The next diff starts from it.
     */
    private var mentions: List<Mention> = ArrayList()

    private fun mentionsConsumer(): Consumer<UiModel<List<Mention>>> {
        return Consumer<UiModel<List<Mention>>> {
            // Results arriving with no view attached are dropped and not stored, so mentions still
            // matches the view.
            if (isViewAttached()) {
                val updates = Triple(it.items, it.error, it.diffResult)
                val (mentions, throwable, diffResult) = updates

                // A model that is neither a full success nor carries an error is ignored.
                if (it.isSuccessful() && mentions != null && diffResult != null) {
                    view.showMentions(mentions, diffResult)
                    // Stored only once shown, so the next diff starts from what the view holds.
                    this@MentionPresenterBase.mentions = mentions
                } else if (throwable != null) {
                    view.onError(throwable)
                }
            }
        }
    }

    private fun composeMentions(eventStream: Observable<MentionUiEvent>): Observable<UiModel<List<Mention>>> {
        return eventStream.compose(mentionTransformer())
    }

    private fun mentionTransformer(): ObservableTransformer<MentionUiEvent, UiModel<List<Mention>>> {
        // Everything before observeOn, including the diff, runs on whatever thread the fetch emits
        // on.
        return ObservableTransformer { mentionEvent ->
            mentionEvent.switchMap { event ->
                // An empty event clears the list, any other event fetches matching mentions
                if (event is MentionUiEvent.EmptyMentionUiEvent) {
                    Observable.just(diffMentions(listOf()))
                } else {
                    fetchMentions(event)
                            .map { mentions -> diffMentions(mentions) }
                            .onErrorReturn { error -> UiModel.FACTORY.error(error) }
                }
            }.observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun diffMentions(newMentions: List<Mention>): UiModel<List<Mention>> {
        // Diffs from the last shown list with move detection; for old [A, B] and new [B, C] it
        // yields remove A and insert C.
        val diffResult = DiffUtil.calculateDiff(
                MentionDiffCallback(
                        this.mentions,
                        newMentions
                ),
                true
        )

        return UiModel.FACTORY.successWithDiff(newMentions, diffResult)
    }

    /**
     * Subscribes to the given mention events, replacing any previous subscription
     */
    fun bindEvents(events: Observable<MentionUiEvent>) {
        // clear disposes the earlier subscription while keeping the composite usable.
        disposables.clear()

        composeMentions(events).subscribe(mentionsConsumer())
                .also { disposables.add(it) }
    }

    /**
     * Fetches the mentions matching the given event
     */
    abstract fun fetchMentions(event: MentionUiEvent): Observable<List<Mention>>
}
