/*
 * Turns streams of admin-change events into RxJava pipelines that either resync a group's members
 * or load them and split them into admin and non-admin sections with header separators, delivering
 * results to the attached view on the main thread. The last built list and group id are cached, so
 * rebinding to the same group shows that list at once. Sync, member and one-shot request
 * subscriptions live in separate holders. Subscribing again clears the earlier subscription of
 * that kind, and detaching clears them all along with the refresh subscription.
 */
package app.groups.members

import app.groups.members.events.AdminChangeEvent
import app.refresh.RefreshEvent
import app.refresh.RefreshPresenter
import app.ui.separator.SeparatorItem
import app.ui.state.UiModel
import groups.BaseGroupPresenter
import analytics.Log2
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import com.welleno.android.core.data.model.ui.SyncResponse
import com.welleno.android.core.data.model.ui.base.DiffItem
import directory.ui.StringResources
import io.reactivex.Flowable
import io.reactivex.FlowableTransformer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableSingleObserver

class GroupMembersPresenter(override val dataManager: DataManager) : BaseGroupPresenter<MembersMessage>(
  dataManager), RefreshPresenter<MembersMessage, String> {
  /**
   * Backs the RefreshPresenter contract: stored by setDisposable and returned through disposable.
   */
  private var refreshDisposable: Disposable? = null
  /**
   * Group id from the previous bindView call, compared with the next one to decide whether the
   * cached list still applies.
   */
  private var currentGroupId: String? = null
  private var memberDisposables: CompositeDisposable = CompositeDisposable()
  private var syncDisposables: CompositeDisposable = CompositeDisposable()
  /**
   * Last sectioned list, separators included, assigned inside the members pipeline's map step.
   */
  private var members: List<DiffItem> = mutableListOf()

  // Syncs the group of each event whose key differs from the previous one and reports the progress.
  private fun createSyncTransformer() =
    FlowableTransformer<AdminChangeEvent, UiModel<Any>> { activitySyncEvents: Flowable<AdminChangeEvent> ->
      activitySyncEvents.distinctUntilChanged { event: AdminChangeEvent -> event.syncId }.flatMap { event ->
        dataManager.syncGroupMembers(event.groupId).map {
                 // A sync result carries no data, only state, and onErrorReturn turns a failure
                 // into an error model so one failed group does not end the outer flatMap stream.
                 UiModel.emptySuccess()
               }.onErrorReturn {
                 UiModel.error(it)
               }.startWith(UiModel.loading<Any>())
      }.observeOn(AndroidSchedulers.mainThread())
    }

  /**
   * For each event, loads the group's members and adds a header before the first item of each
   * group. Kotlin's groupBy keeps keys in first-seen order, so [A non-admin, B admin, C non-admin]
   * becomes [membersHeader, A, C, adminsHeader, B].
   */
  private fun createMembersTransformer() =
    FlowableTransformer<AdminChangeEvent, UiModel<List<DiffItem>>> { memberEvents: Flowable<AdminChangeEvent> ->
      memberEvents.flatMap {
        dataManager.members(it.groupId)
          .map { members ->
            val items = mutableListOf<DiffItem>()
            // A null isAdmin is grouped with false, so such members land under the members header.
            val separators = members.groupBy { member -> member.isAdmin == true }
            separators.forEach { (_, groupMemberItems) ->
              groupMemberItems.forEachIndexed { index, groupMemberItem ->
                if (index == 0) {
                  if (groupMemberItem.isAdmin == true) {
                    items.add(SeparatorItem(StringResources.adminsHeader))
                  }
                  else {
                    items.add(SeparatorItem(StringResources.membersHeader))
                  }
                }
                items.add(groupMemberItem)
              }
            }
            // Cached for bindView before the success model is emitted.
            this@GroupMembersPresenter.members = items
            UiModel.success<List<DiffItem>>(items)
          }
          .onErrorReturn { UiModel.error(it) }
          .startWith(UiModel.loading())
      }
        .observeOn(AndroidSchedulers.mainThread())
    }

  override fun setDisposable(disposable: Disposable?) {
    refreshDisposable = disposable
  }

  override val disposable: Disposable? get() = refreshDisposable

  /**
   * Shows the cache only when it is non-empty and the group matches the previous binding.
   * currentGroupId is updated afterwards so that the comparison sees the old value.
   */
  fun bindView(baseView: MembersMessage, groupId: String) {
    super.attachView(baseView)
    if (members.isNotEmpty() && groupId == currentGroupId) {
      getView().showMembers(members)
    }
    currentGroupId = groupId
  }

  override fun loadModel(event: RefreshEvent<String>): Flowable<SyncResponse> {
    // The event must carry a group id; a null model throws here.
    return dataManager.syncGroupMembers(event.model!!)
  }

  /**
   * Mark or unmark user as group admin.
   *
   * @param groupId id of the group
   * @param userId id of the user
   * @param isAdmin whether or not the user is to be an admin
   */
  fun updateAdminStatus(groupId: String, userId: String, isAdmin: Boolean) {
    if (!isViewAttached) {
      return
    }
    // Admin updates and removals share this holder, so starting one cancels a still-pending other
    // call and its callback.
    disposables.clear()
    // singleOrError makes an empty or multi-item response arrive as onError.
    disposables.add(dataManager.updateGroupMemberAdmin(groupId, userId, isAdmin).observeOn(AndroidSchedulers.mainThread())
                      .singleOrError()
                      .subscribeWith(object : DisposableSingleObserver<ApiResource<Any>>() {
                        override fun onSuccess(objectApiResource: ApiResource<Any>) {
                          getView()?.onAdminStatusUpdated()
                        }

                        override fun onError(e: Throwable) {
                          getView()?.onError(e)
                        }
                      }))
  }

  override fun onDetach() {
    memberDisposables.clear()
    syncDisposables.clear()
    disposables.clear()
    // disposeRefresh is an extension from RefreshPresenterHelpers, brought into scope by with.
    with(RefreshPresenter.RefreshPresenterHelpers) { disposeRefresh() }
    super.onDetach()
  }

  fun removeMember(groupId: String, userId: String) {
    if (!isViewAttached) {
      return
    }

    // Same shared holder as updateAdminStatus, so a pending admin change is cancelled here.
    disposables.clear()
    disposables.add(
      dataManager.removeUserFromGroup(groupId, userId).observeOn(AndroidSchedulers.mainThread()).singleOrError()
        .subscribeWith(object : DisposableSingleObserver<ApiResource<Any>>() {
          override fun onSuccess(objectApiResource: ApiResource<Any>) {
            getView()?.onMemberRemoved()
          }

          override fun onError(e: Throwable) {
            getView()?.onMemberRemoveError(e)
          }
        }))
  }

  fun subscribeSyncEvents(events: Flowable<AdminChangeEvent>) {
    // Clear old subscriptions.
    syncDisposables.clear()
    syncDisposables.add(events.compose(createSyncTransformer())
                          .subscribe { logSynced(it) }
    )
  }

  fun subscribeMemberEvents(events: Flowable<AdminChangeEvent>) {
    // Clear old subscriptions.
    memberDisposables.clear()
    memberDisposables.add(events.compose(createMembersTransformer())
                            .subscribe { renderResult(it) }
    )
  }

  /**
   * The loading flag is applied for every model. A success with null items shows nothing, and an
   * error is shown only when a cause is present.
   */
  private fun renderResult(result: UiModel<List<DiffItem>>) {
    view?.showLoading(result.inProgress)
    if (result.isSuccessful()) {
      result.items?.let {
        view?.showMembers(it)
      }
    }
    else if (result.errorCause != null) {
      result.errorCause?.let { view?.onError(it) }
    }
  }

  /**
   * Logs the same message for every emitted state, including loading and error.
   */
  private fun logSynced(model: UiModel<Any>) {
    Log2.log("Synced members")
  }
}
