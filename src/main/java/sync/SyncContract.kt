/*
 * Gives presenters default logic for two one-shot jobs: reading the alias list from
 * DataManager.streamAliases and running an alias sync through syncAliases. Implementers supply
 * dataManager, the two disposable slots, the list subscriber and the sync result consumer. Each
 * start method wraps a single Trigger event in a Flowable, runs it through a private transformer
 * chain that turns results and errors into UiModel values, and stores the subscription. disposeAll
 * ends both.
 */
package sync

import alias.Alias
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import io.reactivex.subscribers.DisposableSubscriber
import app.ui.base.BasePresenter2
import app.ui.base.MvpView
import app.ui.state.UiModel

interface SyncContract<V : MvpView> : BasePresenter2<V> {

    val dataManager: DataManager

    /**
     * Each slot holds at most one running subscription, because the start methods dispose the
     * previous one before replacing it.
     */
    var syncDisposable: Disposable?

    var eventsDisposable: Disposable?

    fun createSubscriber(): DisposableSubscriber<UiModel<List<Alias>>>

    val eventConsumer: Consumer<UiModel<SyncResponse>>

    private fun composeSyncEvents(
        flowable: Flowable<SyncEvent>
    ): Flowable<UiModel<SyncResponse>> {
        return flowable.compose(syncEventsTransformer())
    }

    private fun syncEventsTransformer(): FlowableTransformer<SyncEvent, UiModel<SyncResponse>> =
        FlowableTransformer { events: Flowable<SyncEvent> -> events.applySyncEvents() }

    private fun Flowable<SyncEvent>.applySyncEvents(): Flowable<UiModel<SyncResponse>> =
        N { it.runSync() }.m0(Schedulers.io())
            .Z(AndroidSchedulers.mainThread())

    /**
     * Success and failure both become UiModel values through onErrorReturn, so a failed sync
     * reaches the consumer as an error model rather than an onError signal; k0 is given a loading
     * model.
     */
    private fun SyncEvent.runSync(): Flowable<UiModel<SyncResponse>> =
        dataManager.syncAliases()
            .map { successResponse(it) }
            .onErrorReturn { errorResponse(it) }
            .k0(UiModel.FACTORY.loading())

    private fun composeFolderEvents(
        flowable: Flowable<SyncEvent>
    ): Flowable<UiModel<List<Alias>>> {
        return flowable.compose(folderEventsTransformer())
    }

    private fun folderEventsTransformer(): FlowableTransformer<SyncEvent, UiModel<List<Alias>>> =
        FlowableTransformer { events: Flowable<SyncEvent> -> events.applyFolderEvents() }

    private fun Flowable<SyncEvent>.applyFolderEvents(): Flowable<UiModel<List<Alias>>> =
        N { it.runFolderSync() }.m0(Schedulers.io())
            .Z(AndroidSchedulers.mainThread())

    /**
     * Copies the id, title, subtitle and profilePhotoId of each streamed item into a new Alias.
     */
    private fun SyncEvent.runFolderSync(): Flowable<UiModel<List<Alias>>> =
        dataManager.streamAliases().map { successList(it.map { a -> Alias(a.id, a.title, a.subtitle, a.profilePhotoId) }) }.onErrorReturn { errorList(it) }
            .k0(UiModel.FACTORY.loading())

    private fun successResponse(it: SyncResponse) = UiModel.FACTORY.success(it)
    private fun errorResponse(it: Throwable) = UiModel.FACTORY.error<SyncResponse>(it)
    private fun successList(it: List<Alias>) = UiModel.FACTORY.success(it)
    private fun errorList(it: Throwable) = UiModel.FACTORY.error<List<Alias>>(it)

    fun disposeAll() {
        syncDisposable?.dispose()
        eventsDisposable?.dispose()
    }

    /**
     * Does nothing without an attached view; the Trigger cast widens the event to SyncEvent so
     * Flowable.just is typed as Flowable<SyncEvent>.
     */
    fun startSync() {
        if (!isViewAttached()) return
        syncDisposable?.dispose()
        syncDisposable =
            composeFolderEvents(Flowable.just<SyncEvent>(SyncEvent.Trigger as SyncEvent))
                .subscribeWith(createSubscriber())
    }

    fun startEventsSync() {
        if (!isViewAttached()) return
        eventsDisposable?.dispose()
        eventsDisposable =
            composeSyncEvents(Flowable.just(SyncEvent.Trigger as SyncEvent))
                .subscribe(eventConsumer)
    }
}
