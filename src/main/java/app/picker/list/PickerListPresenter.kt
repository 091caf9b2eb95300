/*
 * Turns a stream of fetch events into list results for a PickerListView, and subclasses supply
 * only loadItems. Each event cancels any load still running, emits a loading result, and then
 * emits success or error on the main thread. A repeated query text appends the new page to the
 * cached list, while a changed one replaces it. The cached list survives unbindView and is
 * replayed by the next attachView.
 */
package app.picker.list

import app.diff.ConstantDiffItem
import app.diff.PickerFetchUiEvent
import app.picker.recipients.PickerListView
import app.ui.base.BasePresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.base.PickerItem
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.reactivestreams.Publisher
import java.util.concurrent.TimeUnit

abstract class PickerListPresenter constructor(
    open val dataManager: DataManager,
) : BasePresenter<PickerListView>() {

    private val disposables = CompositeDisposable()
    private val viewDisposables = CompositeDisposable()
    private var syncState = InitialSyncState.NotStarted

    /**
     * The event seen last. Comparing its query text decides whether the next event is a new search
     * or load-more.
     */
    private var lastQuery: PickerFetchUiEvent? = null
    /**
     * The last filtered result. It is replayed on attach and is the base that load-more appends
     * to.
     */
    private var items: List<DiffItem> = emptyList()
    private var excludedId: String? = null

    /**
     * Replays the cached items so a recreated view does not start empty.
     */
    override fun attachView(baseView: PickerListView) {
        super.attachView(baseView)
        if (items.isNotEmpty()) {
            view.showItems(items)
        }
    }

    /**
     * Resetting lastQuery makes the first event always count as a new search. Clearing disposables
     * ends any earlier search stream.
     */
    fun startSearch(events: Flowable<PickerFetchUiEvent>, excludedId: String?) {
        this.excludedId = excludedId
        lastQuery = null
        disposables.clear()
        disposables.add(events.compose()
            .subscribe(createResultConsumer()))
    }

    private fun Flowable<PickerFetchUiEvent>.compose(): Flowable<UiModel<List<DiffItem>>> {
        return this
            .compose(createTransformer())
    }

    private fun createTransformer(): FlowableTransformer<PickerFetchUiEvent, UiModel<List<DiffItem>>> =
        FlowableTransformer { it.transformEvents() }

    private fun createResultConsumer(): Consumer<in UiModel<List<DiffItem>>> = Consumer { onResult(it) }

    /**
     * Results that arrive while no view is attached are dropped.
     */
    private fun onResult(it: UiModel<List<DiffItem>>) {
        if (isViewAttached()) {
            view?.showLoading(it.isInProgress())

            if (it.isSuccessful()) it.items?.let { list -> view.showItems(list) }

            it.errorCause?.let { error -> view.showError(error) }
        }
    }

    @Suppress("MagicNumber")
    private fun Flowable<PickerFetchUiEvent>.transformEvents(): Publisher<UiModel<List<DiffItem>>> {
        // switchMap drops the previous load when a new event arrives.
        return switchMap { search ->
            val filter = search.query
            // If lastQuery is null, isNewSearch is true. From "ab" to "ab" it is false, which
            // means load-more. From "ab" to "abc" it is true.
            val isNewSearch = !(filter == lastQuery?.query && lastQuery != null)

            lastQuery = search
            // onErrorReturn sits inside switchMap, so a failed load ends only that inner stream
            // and later events are still handled.
            loadItems(search.copy(newQuery = isNewSearch))
                .delay(100L, TimeUnit.MILLISECONDS, Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .map { items -> applyItems(isNewSearch, items) }
                .startWith(UiModel.loading<List<DiffItem>>())
                .onErrorReturn { toErrorResult(it) }
        }
            .observeOn(AndroidSchedulers.mainThread())
    }

    private fun toErrorResult(it: Throwable): UiModel<List<DiffItem>> = UiModel.error(it)

    private fun applyItems(isNewSearch: Boolean, it: List<DiffItem>): UiModel<List<DiffItem>> =
        filterItems(it, !isNewSearch)

    /**
     * Empty results with an empty cache give a single ConstantDiffItem placeholder. Load-more
     * appends to the cache. A new search with empty results also gives the placeholder. Otherwise
     * the results replace the cache.
     */
    fun filterItems(items: List<DiffItem>, isLoadMore: Boolean): UiModel<List<DiffItem>> {
        val itemsToCompare = when {
            items.isEmpty() && this.items.isEmpty() -> listOf(ConstantDiffItem())
            isLoadMore -> this.items + items
            items != this.items && !isLoadMore && items.isEmpty() -> listOf(ConstantDiffItem())
            else -> items
        }

        // Only PickerItems are checked against excludedId, and every other DiffItem is kept.
        val finalList = itemsToCompare.fold(mutableListOf<DiffItem>()) { accumulator, current ->
            if (current !is PickerItem || current.id != excludedId) {
                accumulator.add(current)
            }
            accumulator
        }

        // The filtered list is cached, so later appends build on the list without the excluded
        // item.
        return UiModel.success<List<DiffItem>>(finalList).also {
            this.items = finalList
        }
    }

    /**
     * The cached items are kept, so the next attachView can show them.
     */
    override fun unbindView() {
        viewDisposables.clear()
        disposables.clear()
        syncState = InitialSyncState.NotStarted
        super.unbindView()
    }

    /**
     * The search's newQuery is true when its query text differs from the previous event's.
     */
    abstract fun loadItems(search: PickerFetchUiEvent): Flowable<List<DiffItem>>
}
