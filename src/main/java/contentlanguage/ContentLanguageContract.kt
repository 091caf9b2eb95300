/*
 * Gives the content-language presenter its behaviour as default methods over Rx streams. Search
 * events are merged with an internal relay and switch-mapped to data-manager searches, and the
 * results are rendered on the main thread. Sync events are flat-mapped to supported-language
 * fetches whose outcomes are only logged. The first completed sync pushes a search event into the
 * relay so the list is searched again. The implementer supplies the disposables, the sync state
 * and the relay.
 */
package contentlanguage

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import app.refresh.RefreshPresenter
import app.ui.state.UiModel
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.translation.ContentLanguageItem
import events.ContentLanguageSearchEvent
import events.ContentLanguageSyncEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer

/**
 * Presenter contract for searching and syncing content languages.
 */
interface ContentLanguageContract<V : ContentLanguageView> : RefreshPresenter<V, String> {
	var searchDisposable: Disposable?
	var syncDisposable: Disposable?
	// Re-triggers a language search, e.g. once the initial sync has completed
	var syncEvents: PublishRelay<ContentLanguageSearchEvent>?

	fun bindSearchEvents(events: Flowable<ContentLanguageSearchEvent>) {
		// Binding is skipped when no view is attached. The old search subscription is disposed and
		// a fresh relay is created, so only the newest subscription receives sync-triggered
		// searches.
		if (!isViewAttached) return
		searchDisposable?.dispose()
		syncEvents = PublishRelay.create()
		// LATEST backpressure keeps only the newest pending relay event if downstream falls
		// behind.
		searchDisposable = composeLanguages(events.mergeWith(syncEvents?.toFlowable(BackpressureStrategy.LATEST))).subscribe(syncConsumer)
	}

	fun fetchLanguages(event: ContentLanguageSearchEvent): Flowable<List<ContentLanguageItem.ContentLanguage>> =
		dataManager.searchLanguages(event.query)

	var syncState: InitialSyncState

	fun bindSyncEvents(events: Flowable<ContentLanguageSyncEvent>) {
		if (!isViewAttached) return
		syncDisposable?.dispose()
		syncDisposable = composeSyncs(events).subscribe(syncResultConsumer)
	}

	fun loadSyncResponse(event: ContentLanguageSyncEvent): Flowable<SyncResponse> =
		dataManager.fetchSupportedLanguages()

	val syncConsumer: Consumer<UiModel<List<ContentLanguageItem>>>
		get() = Consumer { model -> renderState(model) }

	fun wrapResult(result: UiModel<out List<ContentLanguageItem>>): UiModel<List<ContentLanguageItem>> {
		return UiModel.FACTORY.success(
			result.items ?: listOf()
		)
	}

	// Searching content languages and mapping the results into UI models
	private fun composeLanguages(events: Flowable<ContentLanguageSearchEvent>): Flowable<UiModel<List<ContentLanguageItem>>> {
		return events.compose(languageTransformer())
	}

	private fun languageTransformer(): FlowableTransformer<ContentLanguageSearchEvent, UiModel<List<ContentLanguageItem>>> {
		return FlowableTransformer { flowable -> languageFlow(flowable) }
	}

	private fun languageFlow(events: Flowable<ContentLanguageSearchEvent>): Flowable<UiModel<List<ContentLanguageItem>>> {
		// switchMap keeps only the newest query's stream subscribed. Its results are delivered on
		// the main thread as each emits.
		return events.switchMap { fetchLanguagesFlow(it) }.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * Each query first emits a loading model. An error becomes an error model instead of ending
	 * the stream, so switchMap keeps serving later queries.
	 */
	private fun fetchLanguagesFlow(event: ContentLanguageSearchEvent): Flowable<UiModel<List<ContentLanguageItem>>> {
		return fetchLanguages(event)
			.map { list -> wrapResult(UiModel.FACTORY.success(list)) }
			.onErrorReturn { error -> UiModel.FACTORY.error(error) }
			.startWith(UiModel.FACTORY.loading())
	}

	// Syncing content languages; the first completed sync re-runs the search
	private fun composeSyncs(events: Flowable<ContentLanguageSyncEvent>): Flowable<UiModel<Any>> {
		return events.compose(syncTransformer())
	}

	private fun syncTransformer(): FlowableTransformer<ContentLanguageSyncEvent, UiModel<Any>> {
		return FlowableTransformer { eventFlowable -> syncFlowTransformer(eventFlowable) }
	}

	private fun syncFlowTransformer(events: Flowable<ContentLanguageSyncEvent>): Flowable<UiModel<Any>> {
		// flatMap lets several syncs run at the same time, and each one's result is still
		// delivered.
		return events.flatMap { buildSyncFlow(it) }.observeOn(AndroidSchedulers.mainThread())
	}

	/**
	 * The state moves from NotStarted to InProgress when the first sync is built, and from
	 * InProgress to Complete when a response arrives. Only that second step emits the re-search,
	 * so later syncs do not. If the first sync fails, the state stays InProgress and the next
	 * successful response completes it.
	 */
	private fun buildSyncFlow(event: ContentLanguageSyncEvent): Flowable<UiModel<Any>> {
		if (syncState == InitialSyncState.NotStarted) {
			syncState = InitialSyncState.InProgress
		}

		return loadSyncResponse(event)
			.map { _ ->
				if (syncState == InitialSyncState.InProgress) {
					syncState = InitialSyncState.Complete
					syncEvents?.accept(ContentLanguageSearchEvent())
				}
				UiModel.FACTORY.emptySuccess()
			}
			.onErrorReturn { error -> UiModel.FACTORY.error(error) }
	}

	private val syncResultConsumer: Consumer<UiModel<Any>>
		get() = Consumer { b -> logSyncResult(b) }

	private fun renderState(model: UiModel<List<ContentLanguageItem>>) {
		when {
			// A model that is neither successful nor carries an error cause leaves the view
			// unchanged.
			model.isSuccessful() -> view?.showItems(model.items)
			model.errorCause != null -> view?.showLoadError(model.errorCause)
		}
	}
}

/**
 * Sync results are only logged, and errors are logged with their cause.
 */
private fun logSyncResult(uiModel: UiModel<Any>) {
	if (uiModel.errorCause != null) {
		Timber.Forest.e(uiModel.errorCause, "Error syncing content languages")
	} else {
		Timber.Forest.d("Synced content languages")
	}
}
