/*
 * Drives the contact list through two Rx pipelines. Refresh events run requestSync, and the first
 * successful sync moves syncState from InProgress to Complete and pushes a ContactsEvent into
 * syncEvents. Load events, merged with that relay, run loadUsers, turn each list into display rows
 * with buildDisplayList, store them with setItems and pass the result to the view through
 * resultConsumer. Both bind methods need an attached view, and bindLoadEvents creates syncEvents,
 * so it must run before the first sync completes for that reload to happen.
 */
package contacts.directory

import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber
import app.ui.base.BasePresenter2
import app.ui.state.UiModel
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.InitialSyncState
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import directory.ContactsEvent
import directory.ReportContactEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer

interface UserListPresenter<V : CarouselView> : BasePresenter2<V> {

  val users: List<DiffItem>

  val syncDisposables: CompositeDisposable

  val eventDisposables: CompositeDisposable

  /**
   * Created anew by bindLoadEvents and null until then.
   */
  var syncEvents: PublishRelay<ContactsEvent>?

  var syncState: InitialSyncState

  fun addLoadEvents(events: Flowable<ContactsEvent>) {
    UserListPresenterHelper.bindLoadEvents(this, events)
  }

  fun addSyncEvents(events: Flowable<ReportContactEvent>) {
    UserListPresenterHelper.bindSyncEvents(this, events)
  }

  fun loadUsers(events: ContactsEvent): Flowable<List<DiffItem>>

  fun setItems(users: List<DiffItem>)

  fun requestSync(events: ReportContactEvent): Flowable<SyncResponse>

  fun getEmptyItem(): DiffItem?

  fun processResult(result: UiModel<List<DiffItem>>): UiModel<List<DiffItem>> =
    UserListPresenterHelper.buildDisplayList(this, result)

  /**
   * Built fresh on each access. A success shows the items, and a non-successful result shows an
   * error only when it carries an errorCause.
   */
  val resultConsumer: Consumer<UiModel<List<DiffItem>>>
    get() = Consumer { result -> UserListPresenterHelper.renderResult(this, result) }

  object UserListPresenterHelper {
    fun <V : CarouselView> renderResult(presenter: UserListPresenter<V>, result: UiModel<List<DiffItem>>) {
      if (result.isSuccessful()) presenter.view?.showItems(result.items)
      else result.errorCause?.let { presenter.view?.showError(it) }
    }

    /**
     * Clears both pipelines. A cleared CompositeDisposable still accepts new subscriptions, so
     * binding again later works.
     */
    fun <V : CarouselView> disposeSubscriptions(presenter: UserListPresenter<V>) {
      presenter.eventDisposables.clear()
      presenter.syncDisposables.clear()
    }

    private fun <V : CarouselView> createRequestTransformer(presenter: UserListPresenter<V>): FlowableTransformer<ReportContactEvent, UiModel<Any>> {
      return FlowableTransformer { handleRequests(presenter, it) }
    }

    /**
     * Sync outcomes are only logged; the view is updated through the load pipeline instead.
     */
    private fun <V : CarouselView> createSyncResultConsumer(presenter: UserListPresenter<V>): Consumer<UiModel<Any>> {
      return Consumer { logSyncResult(it) }
    }

    fun <V : CarouselView> renderCurrentUsers(presenter: UserListPresenter<V>) {
      // An empty stored list is not pushed to the view.
      if (presenter.users.isNotEmpty()) presenter.view?.showItems(presenter.users)
    }

    fun <V : CarouselView> buildDisplayList(
      presenter: UserListPresenter<V>,
      users: UiModel<List<DiffItem>>
    ): UiModel<List<DiffItem>> {
      // Missing items count as an empty list. An empty list becomes a single LoadingItem while the
      // first sync is InProgress, otherwise the presenter's empty item, or stays empty if that
      // item is null.
      val displayList = users.items?.toMutableList()
        ?: mutableListOf()
      if (displayList.isEmpty()) {
        if (presenter.syncState == InitialSyncState.InProgress) displayList.add(DirectoryItem.LoadingItem())
        else {
          presenter.getEmptyItem()?.let { displayList.add(it) }
        }
      }
      // A trailing "loading more" contact is shown as a load-more row instead
      if (displayList.lastOrNull().let { it is DirectoryItem.ContactItem && it.isLoadingMoreItem() }) {
        // For example, [Ann, Bob, loading-more contact] becomes [Ann, Bob, LoadMoreItem].
        displayList.removeAt(displayList.size - 1)
        displayList.add(DirectoryItem.LoadMoreItem())
      }
      // The stored users are replaced with the final rows before the result reaches the view.
      presenter.setItems(displayList)
      return UiModel.success(displayList)
    }

    private fun <V : CarouselView> composeRequests(presenter: UserListPresenter<V>, events: Flowable<ReportContactEvent>): Flowable<UiModel<Any>> =
      events.compose(createRequestTransformer(presenter))

    private fun <V : CarouselView> composeLoads(presenter: UserListPresenter<V>, events: Flowable<ContactsEvent>): Flowable<UiModel<List<DiffItem>>> {
      return events.compose(createLoadTransformer(presenter))
    }

    fun <V : CarouselView> bindLoadEvents(presenter: UserListPresenter<V>, events: Flowable<ContactsEvent>) {
      if (!presenter.isViewAttached) return
      // Rebinding drops the previous load pipeline and its relay, so only the newest events and
      // syncEvents drive loads.
      presenter.syncDisposables.clear()
      presenter.syncEvents = PublishRelay.create<ContactsEvent>()
      presenter.syncDisposables.add(
        composeLoads(presenter, events.mergeWith(presenter.syncEvents?.toFlowable(BackpressureStrategy.LATEST)))
          .subscribe(presenter.resultConsumer)
      )
    }

    fun <V : CarouselView> bindSyncEvents(presenter: UserListPresenter<V>, events: Flowable<ReportContactEvent>) {
      if (!presenter.isViewAttached) return
      // Only one sync pipeline runs at a time; binding again disposes the earlier one.
      presenter.eventDisposables.clear()
      presenter.eventDisposables.add(
        composeRequests(
          presenter,
          events
        ).subscribe(createSyncResultConsumer(presenter))
      )
    }

    private fun <V : CarouselView> createLoadTransformer(presenter: UserListPresenter<V>):
      FlowableTransformer<ContactsEvent, UiModel<List<DiffItem>>> {
      return FlowableTransformer { handleLoads(presenter, it) }
    }

    private fun <V : CarouselView> handleRequests(
      presenter: UserListPresenter<V>,
      it: Flowable<ReportContactEvent>,
    ): Flowable<UiModel<Any>> {
      // A new refresh does not cancel an in-flight sync: that sync has already stored its page as
      // having no more, so a cancelled fetch would never be retried. Results arrive on the main
      // thread. Errors come back as values, so one failed sync does not end the refresh stream.
      return it.flatMap { events: ReportContactEvent ->
        if (presenter.syncState == InitialSyncState.NotStarted) {
          // Only the first request after NotStarted marks the initial sync as running; later
          // refreshes leave the state alone.
          presenter.syncState = InitialSyncState.InProgress
        }
        presenter
          .requestSync(events)
          .map<UiModel<Any>> { it: SyncResponse ->
            if (presenter.syncState == InitialSyncState.InProgress) {
              // This runs once. After Complete, further successful syncs only return an empty
              // success and don't trigger a reload.
              presenter.syncState = InitialSyncState.Complete
              presenter.syncEvents?.accept(ContactsEvent)
            }
            return@map UiModel.emptySuccess()
          }
          .onErrorReturn { e: Throwable ->
            UiModel.error(
              e,
            )
          }
      }
        .observeOn(AndroidSchedulers.mainThread())
    }

    /**
     * switchMap drops an unfinished load when a new ContactsEvent arrives, unlike the flatMap sync
     * path. Each load first emits a loading model, then the processed list or an error model, so a
     * failed load doesn't end the pipeline.
     */
    private fun <V : CarouselView> handleLoads(
      presenter: UserListPresenter<V>,
      eventFlowable: Flowable<ContactsEvent>,
    ): Flowable<UiModel<List<DiffItem>>> =
      eventFlowable.switchMap { events: ContactsEvent ->
        presenter
          .loadUsers(events)
          .map { it: List<DiffItem> -> presenter.processResult(UiModel.success(it)) }
          .onErrorReturn { it: Throwable ->
            Timber.Forest.e(
              it,
              "Contacts error",
            )
            UiModel.error(it)
          }
          .startWith(UiModel.loading<List<DiffItem>>())
      }
        .observeOn(AndroidSchedulers.mainThread())

    private fun logSyncResult(result: UiModel<Any>) {
      if (result.errorCause != null) Timber.Forest.e(
        result.errorCause,
        "Error syncing users"
      )
      else Timber.Forest.d("Synced users")
    }
  }
}
