/*
 * Runs a registration check and then a conversation data load when search is called, and drives
 * the view from the resulting UiModel stream. search pushes one empty string through
 * searchTransformer; each string becomes a request chain that starts with a loading model, maps
 * any loaded resource to an empty success and turns errors into error models. Results are observed
 * on the main thread and handled by handleResult, and the subscription is kept in disposables
 * until the next search or onDestroy.
 */
package app.search

import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

class SearchPresenter(private val dataManager: DataManager) : BasePresenter<FinishRegistrationView>() {

    private val disposables: CompositeDisposable = CompositeDisposable()
    private fun applySearchTransformer(
        changes: Observable<String>
    ): Observable<UiModel<Any>> {
        return changes.compose(searchTransformer)
    }

    override fun onDestroy() {
        this.disposables.clear()
        super.onDestroy()
    }

    private val searchTransformer: ObservableTransformer<String, UiModel<Any>> =
        ObservableTransformer { searchEvents -> createSearchTransformer(searchEvents) }

    private val resultConsumer: Consumer<UiModel<Any>> = Consumer { result -> handleResult(result) }

    private fun searchRequest(query: String): ObservableSource<UiModel<Any>> {
        // Every query runs the same chain; the argument does not enter it.
        val search = dataManager.registerStatus()
            .flatMap {
                dataManager.loadConversationData()
            }
            .map { it -> it.toSuccessResult() }
            .onErrorReturn { it.toErrorResult() }
            .startWith(UiModel.loading())
        return search
    }

    private fun ApiResource<*>.toSuccessResult(): UiModel<Any> {
        return UiModel.emptySuccess()
    }

    private fun Throwable.toErrorResult(): UiModel<Any> {
        return UiModel.error(this)
    }

    private fun handleResult(result: UiModel<Any>) {
        if (!isViewAttached) {
            return
        }
        // Submitting is shown only while the model is in progress; success navigates and an error
        // cause triggers onError.
        getView()?.setSubmitting(result.isInProgress())
        if (result.isSuccessful()) {
            getView()?.launchNavigation()
        } else if (result.errorCause != null) {
            getView()?.onError()
        }
    }

    private fun createSearchTransformer(
        searchEvents: Observable<String>
    ): ObservableSource<UiModel<Any>> {
        val search = searchEvents
            .flatMap(this::searchRequest)

        // The outer startWith also emits loading, so the view sees two loading models before the
        // result.
        return search.onErrorReturn { it.toErrorResultStream() }
            .startWith(UiModel.loading())
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun Throwable.toErrorResultStream(): UiModel<Any> {
        return UiModel.error(this)
    }

    fun search() {
        if (!isViewAttached) {
            return
        }
        this.disposables.clear()
        val search = Observable.just("")
        this.disposables
            .add(applySearchTransformer(search)
                .subscribe(resultConsumer))
    }
}
