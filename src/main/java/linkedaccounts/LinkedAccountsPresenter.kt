/*
 * Drives a linked-accounts screen by turning one-off refreshes and incoming link or unlink event
 * streams into Rx pipelines whose results reach the attached view. Each public entry point clears
 * its own CompositeDisposable before subscribing, so calling it again replaces the earlier
 * subscription rather than adding a second one. The pipelines share one shape: each event is
 * flatMapped to a data-manager stream, wrapped as loading, success or error resources, and moved
 * to the main thread before the consumers forward data or errors to the view. onDestroy clears all
 * five containers before it delegates to the base presenter.
 */
package linkedaccounts

import com.jakewharton.rxrelay2.Relay
import N7.Resource
import model.AccountInfo
import model.LinkedAccount
import timber.log.Timber
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.managers.LinkedAccountManager.LinkedAccountSyncHelper.markLinkedAccountsDirty
import com.welleno.android.core.data.managers.LinkedAccountManager.LinkedAccountSyncHelper.observeLinkedAccountServices
import com.welleno.android.core.data.managers.LinkedAccountManager.LinkedAccountSyncHelper.observeLinkedAccounts
import com.welleno.android.core.data.managers.LinkedAccountManager.LinkedAccountSyncHelper.revokeLinkedAccount
import com.welleno.android.core.data.managers.LinkedAccountManager.LinkedAccountSyncHelper.syncLinkedAccountServices
import com.welleno.android.core.data.managers.LinkedAccountManager.LinkedAccountSyncHelper.syncLinkedAccounts
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.SyncResponse
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.Consumer
import io.reactivex.observers.DisposableSingleObserver
import io.reactivex.schedulers.Schedulers

class LinkedAccountsPresenter(
  override val dataManager: DataManager,
  rxEventBus: EventBus
) : BaseServicePresenter<LinkedAccountsView>(
  dataManager,
  rxEventBus
) {

  /**
   * One container per stream, so refreshing accounts never cancels a running services load, a sync
   * or a revoke.
   */
  private val accountsDisposables = CompositeDisposable()
  private val servicesDisposables = CompositeDisposable()
  private val linkEventsDisposables = CompositeDisposable()
  private val unlinkEventsDisposables = CompositeDisposable()
  private val revokeDisposables = CompositeDisposable()

  fun refreshLinkedAccounts() {
    accountsDisposables.clear()
    // A single LinkEvent drives the same transformer that event streams use, which yields one
    // loading resource and then whatever observeLinkedAccounts emits.
    accountsDisposables.add(
      composeLinkedAccounts(Flowable.just(LinkEvent()))
        .subscribe(linkedAccountsConsumer())
    )
  }

  fun refreshServices() {
    servicesDisposables.clear()
    // An UnlinkEvent is the trigger because serviceEventsTransformer takes unlink events; the
    // event's content is never read by the flatMap.
    servicesDisposables.add(
      composeServiceEvents(Flowable.just(UnlinkEvent()))
        .subscribe(loadServicesConsumer())
    )
  }

  fun observeLinkEvents(linkedAccountEvents: Flowable<LinkEvent>) {
    linkEventsDisposables.clear()
    linkEventsDisposables.add(
      composeLinkEvents(linkedAccountEvents)
        .subscribe(errorConsumer())
    )
  }

  fun observeUnlinkEvents(linkedAccountEvents: Flowable<UnlinkEvent>) {
    unlinkEventsDisposables.clear()
    unlinkEventsDisposables.add(
      composeUnlinkEvents(linkedAccountEvents)
        .subscribe(errorConsumer())
    )
  }

  fun dispatchLinkEvents(events: Relay<LinkEvent>) {
    // The refresh runs on the io thread, and the event is emitted only after the linked accounts
    // are marked for a full sync.
    Observable.fromCallable{
      fetchSyncData()
    }
      .subscribeOn(Schedulers.io())
      .subscribe {
        // accept runs on the io thread, so subscribers of the relay receive the event there, only
        // after markLinkedAccountsDirty has returned.
        events.accept(LinkEvent())
      }
  }

  private fun fetchSyncData() {
    dataManager.markLinkedAccountsDirty()
  }

  private fun linkedAccountsConsumer(): Consumer<Resource<List<LinkedAccount>>> =
    Consumer { resource ->
      if (resource.isSuccessful) {
        // When isSuccessful is false or data is null, nothing is sent to onLinkedAccountsLoaded.
        resource.data?.let { linkedServices -> view?.onLinkedAccountsLoaded(linkedServices.toMutableList()) }
      }

      // Checked apart from isSuccessful, so any resource that carries an error reaches onError
      // whatever its success flag.
      resource.error?.let { throwable -> view?.onError(throwable) }
    }

  private fun loadServicesConsumer(): Consumer<Resource<List<AccountInfo>>> =
      Consumer { resource ->
        if (resource.isSuccessful) {
          resource.data?.let { allServices ->
            view?.onServicesLoaded(allServices)
          }
        }
        resource.error?.let { throwable -> view?.onError(throwable) }
      }

  /**
   * Used for the sync streams, whose success carries no data: only a non-null error reaches the
   * view, and every other resource is ignored.
   */
  private fun errorConsumer(): Consumer<Resource<Any>> =
    Consumer { resource ->
      reportError(resource)
    }

  private fun reportError(resource: Resource<*>) {
    resource.error?.let { throwable -> view?.onError(throwable) }
  }

  private fun composeLinkedAccounts(linkEvents: Flowable<LinkEvent>): Flowable<Resource<List<LinkedAccount>>> {
    return linkEvents.compose(linkedAccountsTransformer())
  }

  private fun loadLinkedAccounts(): Flowable<List<LinkedAccount>> {
    return dataManager.observeLinkedAccounts()
  }

  private fun linkedAccountsTransformer() = FlowableTransformer<LinkEvent, Resource<List<LinkedAccount>>> { linkEvents ->
    linkEvents.flatMap {
      // The inner pipeline emits loading first, then one success per list; a failure becomes a
      // single error resource and ends only this inner stream, so the outer event stream keeps
      // running.
      loadLinkedAccounts()
        .map { linkedServices ->
          Resource.success(linkedServices)
        }
        .onErrorReturn { throwable -> Resource.error(throwable) }
        .startWith(Resource.loading())
    }
      .observeOn(AndroidSchedulers.mainThread())
  }


  private fun loadServices(): Flowable<List<AccountInfo>> {
    return dataManager.observeLinkedAccountServices()
  }

  private fun serviceEventsTransformer() = FlowableTransformer<UnlinkEvent, Resource<List<AccountInfo>>> { unlinkEvents ->
    unlinkEvents.flatMap {
      // Same shape as linkedAccountsTransformer: loading, then a success per services list, or one
      // error resource in place of a failure.
      loadServices()
        .map { allConnectedServices ->
          Resource.success(allConnectedServices)
        }
        .onErrorReturn { throwable -> Resource.error(throwable) }
        .startWith(Resource.loading())
    }
      .observeOn(AndroidSchedulers.mainThread())
  }

  private fun composeServiceEvents(unlinkEvents: Flowable<UnlinkEvent>): Flowable<Resource<List<AccountInfo>>> {
    return unlinkEvents.compose(serviceEventsTransformer())
  }

  private fun composeLinkEvents(linkEvents: Flowable<LinkEvent>): Flowable<Resource<Any>> {
    return linkEvents.compose(linkEventsTransformer())
  }

  /**
   * Each link event syncs the linked accounts, while each unlink event syncs the services on offer.
   */
  private fun linkEventsTransformer() = FlowableTransformer<LinkEvent, Resource<Any>> { linkEvents ->
    linkEvents.flatMap {
      syncFromLinkEvent()
    }
      .observeOn(AndroidSchedulers.mainThread())
  }

  private fun syncFromLinkEvent(): Flowable<Resource<Any>> {
    // Each SyncResponse is discarded and mapped to an empty success, so the consumer sees loading
    // and then one success per response or a single error.
    return syncEvents().map { Resource.success() }
      .onErrorReturn { throwable -> Resource.error(throwable) }
      .startWith(Resource.loading())
  }

  private fun syncEvents(): Flowable<SyncResponse> {
    return dataManager.syncLinkedAccounts()
  }

  private fun composeUnlinkEvents(unlinkEvents: Flowable<UnlinkEvent>): Flowable<Resource<Any>> {
    return unlinkEvents.compose(unlinkEventsTransformer())
  }

  private fun unlinkEventsTransformer() = FlowableTransformer<UnlinkEvent, Resource<Any>> { unlinkEvents ->
    unlinkEvents.flatMap {
      unlinkFromEvent()
    }
      .observeOn(AndroidSchedulers.mainThread())
  }

  private fun unlinkFromEvent(): Flowable<Resource<Any>> {
    // Mirrors syncFromLinkEvent but triggers syncLinkedAccountServices; the response content is
    // dropped in the same way.
    return syncSurveysEvent().map { Resource.success() }
      .onErrorReturn { throwable -> Resource.error(throwable) }
      .startWith(Resource.loading())
  }

  private fun syncSurveysEvent(): Flowable<SyncResponse> {
    return dataManager.syncLinkedAccountServices()
  }

  fun revokeAccount(serviceId: String, accountId: String) {
    // Without an attached view the revoke request is never started.
    if (!isAttached) return

    // Clearing first disposes any revoke still pending, so only the latest call can report back to
    // the view.
    revokeDisposables.clear()
    // singleOrError turns an empty stream, or one with more than one item, into an error that
    // onError passes to the view; success only logs, and nothing here reloads the accounts.
    revokeDisposables.add(
      dataManager.revokeLinkedAccount(serviceId, accountId)
              .observeOn(AndroidSchedulers.mainThread())
              .singleOrError()
              .subscribeWith(object: DisposableSingleObserver<ApiResource<Any>>() {
                override fun onSuccess(t: ApiResource<Any>) {
                  Timber.Forest.i("Successfully revoked accounts")
                }
                override fun onError(e: Throwable) {
                  view?.onError(e)
                }
              })
    )
  }

  override fun onDestroy() {
    // clear disposes every tracked subscription but keeps each container usable, so a later
    // subscribe on the same presenter still works.
    accountsDisposables.clear()
    linkEventsDisposables.clear()
    unlinkEventsDisposables.clear()
    revokeDisposables.clear()
    servicesDisposables.clear()

    super.onDestroy()
  }
}
