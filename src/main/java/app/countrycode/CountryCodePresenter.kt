/*
 * Filters a country list, loaded once at construction, by each incoming query and pushes the
 * results to the attached view. bindQueries needs the view attached first. It runs each event
 * through switchMap, so a newer query cancels the pending filter. Every query yields a loading
 * model followed by a success or an error, delivered on the main thread. A model that neither
 * succeeds nor carries an error changes nothing in the view.
 */
package app.countrycode

import android.content.Context
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.model.ui.registration.CountryCodeItem
import io.reactivex.Observable
import io.reactivex.ObservableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class CountryCodePresenter(context: Context) : BasePresenter<CountryCodeView>() {
    private val disposables = CompositeDisposable()
    private val countries = CountryCodeItem.listOf(context)

    private fun loadCountries(query: CountryCodeUiEvent): Observable<List<CountryCodeItem>> {
        return Observable.fromCallable {
            countries.filter {
                // A missing or empty query matches every country
                query.query?.let { queryString ->
                    if (queryString.isNotEmpty()) {
                        // The match is a case-insensitive substring test on the trimmed query: "
                        // Ger " becomes "ger" and matches any searchString containing it in any
                        // case.
                        it.searchString.lowercase().contains(queryString.trim().toString().lowercase())
                    } else {
                        true
                    }
                } ?: true
            }
        }.subscribeOn(Schedulers.computation())
    }

    private fun createResultConsumer(): Consumer<UiModel<List<CountryCodeItem>>> {
        return Consumer { result ->
            if (result.success) {
                result.items?.let { view?.showCountryCodes(it) }
            } else if (result.error != null) {
                result.error?.let { view?.onError(it) }
            }
        }
    }

    private fun createTransformer(): ObservableTransformer<CountryCodeUiEvent, UiModel<List<CountryCodeItem>>> {
        return ObservableTransformer { upstream ->
            upstream
                .switchMap { query -> loadForQuery(query) }
                .observeOn(AndroidSchedulers.mainThread())
        }
    }

    private fun loadForQuery(query: CountryCodeUiEvent): Observable<@JvmSuppressWildcards UiModel<List<CountryCodeItem>>> {
        return loadCountries(query)
            .map { UiModel.success(it) }
            .onErrorReturn { UiModel.error(it) }
            .startWith(UiModel.loading())
    }

    fun bindQueries(queries: Observable<CountryCodeUiEvent>) {
        if (!isViewAttached) {
            return
        }
        // Clearing first makes a repeated call replace the earlier subscription instead of adding
        // a second one.
        disposables.clear()
        disposables.add(queries.compose(createTransformer()).subscribe(createResultConsumer()))
    }
}
