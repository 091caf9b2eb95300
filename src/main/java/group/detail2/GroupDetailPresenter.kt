/*
 * Loads and updates a group for GroupDetailView and delivers results on the main thread. Each call
 * does nothing unless a view is attached, and every subscription goes into one CompositeDisposable
 * that onDestroy clears.
 */
package group.detail2

import app.group.Group
import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.group.GroupUpdateResource
import com.welleno.android.core.data.model.ui.groups.GroupItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.observers.DisposableObserver
import logging.Logger

class GroupDetailPresenter(private val dataManager: DataManager) : BasePresenter<GroupDetailView>() {

  private var disposables = CompositeDisposable()

  private fun onGroupLoaded(item: GroupItem) {
    view?.showGroup(item)
  }

  private fun onGroupError(e: Throwable) {
    view?.showError(e)
  }

  fun loadGroup(groupId: String) {
    view?.let {
      disposables.add(
        dataManager.groupItem(groupId)
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(::onGroupLoaded, ::onGroupError)
      )
    }
  }

  /**
   * Only onNext tells the view about success, which makes the fragment close; onComplete just
   * logs.
   */
  fun updateGroup(groupId: String, groupUpdate: GroupUpdateResource) {
    view?.let {
      val disposable = dataManager.updateGroup(groupId, groupUpdate)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(object : DisposableObserver<Group>() {
          override fun onError(e: Throwable) {
            view?.showError(e)
          }

          override fun onNext(t: Group) {
            Logger.info("Group updated to %s", t)
            view?.onGroupUpdated()
          }

          override fun onComplete() {
            Logger.info("Updated group")
          }

        })
      disposables.add(disposable)
    }
  }

  /**
   * clear disposes all current subscriptions but leaves the container usable, so later loadGroup
   * or updateGroup calls still work.
   */
  override fun onDestroy() {
    disposables.clear()
    super.onDestroy()
  }
}
