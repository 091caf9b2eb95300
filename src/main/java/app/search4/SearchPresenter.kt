/*
 * Turns streams of `Query` values into search results that are shown on the attached view. Each
 * query is run through the subclass's `searchRemote` and wrapped as loading, then success or
 * error. The wrapped result is delivered on the main thread to `onResults`. Text queries and
 * filter queries keep separate subscriptions, so resubscribing one leaves the other running, and
 * `detach` drops both.
 */
package app.search4

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.Search
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import java.util.concurrent.TimeUnit

abstract class SearchPresenter constructor(
    open val dataManager: DataManager
) : BasePresenter<SearchView>() {

    private var queryDisposables = CompositeDisposable()
    private var filterDisposables = CompositeDisposable()

    abstract fun searchRemote(query: Query): Observable<Search>

    private fun resultsConsumer() = Consumer<UiModel<Search>> { onResults(it) }

    /**
     * A loading model only toggles progress. A success model with null items shows nothing.
     */
    private fun onResults(model: UiModel<Search>) {
        view?.setInProgress(model.isInProgress())
        if (model.isSuccessful()) {
            model.items?.let { view?.showResults(it) }
        } else if (model.errorCause() != null) {
            model.errorCause()?.let { view?.onError(it) }
        }
    }

    private fun searchQueries(queryEvents: Observable<Query>) = queryEvents.compose(searchTransformer())

    private fun searchTransformer(): ObservableTransformer<Query, UiModel<Search>> = ObservableTransformer { applySearchTransform(it) }

    /**
     * Example: "ab" followed by "abc" within 100 ms searches only "abc". A query equal to the one
     * just before it is dropped before the debounce. `switchMap` cancels a search still in flight
     * when a newer query passes.
     */
    private fun applySearchTransform(queries: Observable<Query>): Observable<UiModel<Search>> =
        queries.distinctUntilChanged()
            .debounce(100, TimeUnit.MILLISECONDS)
            .switchMap { runSearch(it) }
            .observeOn(AndroidSchedulers.mainThread())

    private fun runSearch(query: Query): Observable<UiModel<Search>> =
        searchRemote(query)
            .map { wrapSearchSuccess(it) }
            .onErrorReturn { wrapSearchError(it) }
            .startWith(UiModel.loading())

    private fun wrapSearchSuccess(search: Search) = UiModel.success(search)

    private fun wrapSearchError(error: Throwable) = UiModel.error<Search>(error)

    fun subscribeQueries(queryEvents: Observable<Query>) {
        if (!isAttached()) return

        // Clearing first disposes the previous query subscription, so only the newest stream feeds
        // results.
        queryDisposables.clear()
        queryDisposables.add(searchQueries(queryEvents).subscribe(resultsConsumer()))
    }

    fun subscribeFilterQueries(queryEvents: Observable<Query>) {
        if (!isAttached()) return

        filterDisposables.clear()
        filterDisposables.add(searchQueries(queryEvents).subscribe(resultsConsumer()))
    }

    override fun detach() {
        queryDisposables.clear()
        filterDisposables.clear()
        super.detach()
    }

}
