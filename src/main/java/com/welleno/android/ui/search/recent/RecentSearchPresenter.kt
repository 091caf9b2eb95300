/*
 * Supplies the recent-search view with two kinds of data: saved query strings read directly from
 * DataManager, and conversations streamed from the conversation DAO. Each incoming event restarts
 * the DAO stream through switchMap, which emits a loading model, then success or error models,
 * delivered on the main thread. subscribeToEvents does nothing without an attached view and
 * replaces any earlier subscription.
 */
package com.welleno.android.ui.search.recent

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.InboxItem.Conversation
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class RecentSearchPresenter(private val dataManager: DataManager): BasePresenter<SearchRecentView>(){

    private val disposables = CompositeDisposable()

    private fun composeQueries(events: Flowable<String>): Flowable<UiModel<List<Conversation>>> =
            events.compose(queryTransformer())

    /**
     * The event value is not read; switchMap disposes the previous DAO stream whenever a new event
     * arrives.
     */
    private fun queryTransformer(): FlowableTransformer<String, UiModel<List<Conversation>>> = FlowableTransformer { events: Flowable<String> ->
        events.switchMap { dataManager.conversationDao.items()
                .map(::toSuccess)
                .onErrorReturn(::toError)
                .startWith(UiModel.loading())
        }.observeOn(AndroidSchedulers.mainThread())
    }

    private fun toSuccess(list: List<Conversation>) = UiModel.success(list)
    private fun toError(exception: Throwable) = UiModel.error<List<Conversation>>(exception)

    /**
     * Loading models match neither branch and are ignored.
     */
    private fun resultConsumer(): Consumer<UiModel<List<Conversation>>> = Consumer { batch ->
        when {
            batch.isSuccessful() -> {
                if (batch.items != null) {
                    view?.showConversations(batch.items!!)
                }
            }
            batch.errorCause != null -> {
                if (batch.errorCause != null) {
                    view?.onError(batch.errorCause!!)
                }
            }
        }
    }

    fun loadRecentQueries(){
        view?.showRecentSearches(dataManager.recentSearches)
    }

    fun subscribeToEvents(events: Flowable<String>){
        if(!isViewAttached()){
            return
        }

        // Disposes the previous subscription so that only one event stream is consumed.
        disposables.clear()
        disposables.add(composeQueries(events).subscribe(resultConsumer()))
    }

    fun saveQuery(query: String){
        // Queries are stored newest first; reversed so the latest one sits at the end
        val previousQueries = dataManager.recentSearches.take(9).reversed().toMutableList()
        // Compares only against the newest stored query. For example, stored ["b","a"] plus "c"
        // becomes ["c","b","a"], and saving "c" again changes nothing. Older duplicates remain,
        // and at most ten queries are kept.
        if(previousQueries.isEmpty() || query != previousQueries.last()){
            previousQueries.add(query)
        }
        dataManager.recentSearches = previousQueries.reversed()
    }
}
