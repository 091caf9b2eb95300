/*
 * Connects a RecyclerView to the user list presenter. Adapter changes, InvalidateActions.Users bus
 * events and an optional initial request all feed refreshEvents, which drive syncs. A single
 * ContactsEvent starts the first load, and later loads come from the presenter after the initial
 * sync. Rendered items and load errors return through showItems and showError.
 */
package contacts.directory

import com.jakewharton.rxrelay2.PublishRelay
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import context.ContextHolder
import com.welleno.android.core.ui.base.recyclerview.layoutmanagers.NonPredictiveAnimationLinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.welleno.android.core.data.RxEventBusProvider
import com.welleno.android.core.data.model.ui.base.DiffItem
import com.welleno.android.core.data.model.ui.base.action.InvalidateActions
import directory.ContactsEvent
import directory.ReportContactEvent
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

interface UserListView<V : CarouselView> : CarouselView, ContextHolder, RxEventBusProvider {

  val userListPresenter: UserListPresenter<V>

  val userListAdapter: UserListAdapter

  val disposables: CompositeDisposable

  val recyclerView: RecyclerView

  /**
   * Converted with a buffer when passed to the presenter, so refresh requests are not dropped
   * under backpressure.
   */
  val refreshEvents: PublishRelay<ReportContactEvent>

  val container: View

  fun onAdapterAttached()

  fun prepareAdapter()

  fun initialiseUserList(initialSync: Boolean = true) {
    UserListViewHelper.setUpUserList(this, initialSync)
  }

  override fun showItems(users: List<DiffItem>?) {
    UserListViewHelper.showUsers(this, users)
  }

  override fun showError(error: Throwable) {
    UserListViewHelper.showLoadError(this, error)
  }

  object UserListViewHelper {
    /**
     * Clears only the view's own subscriptions; the presenter's pipelines are cleared separately.
     */
    fun <V : CarouselView> detachList(r: UserListView<V>) {
      r.disposables.clear()
      r.recyclerView.adapter = null
    }

    fun <V : CarouselView> initLayoutManager(r: UserListView<V>) {
      r.recyclerView.apply {
        layoutManager = NonPredictiveAnimationLinearLayoutManager(r.activity)
      }
    }

    /**
     * Order matters here. The adapter is attached before the presenter binds, and the initial
     * refresh is posted last, after both pipelines exist. A PublishRelay drops events that have no
     * subscriber, and completing the first sync needs the syncEvents relay made by load binding.
     * Both bind calls do nothing unless the view is already attached to the presenter.
     */
    fun <V : CarouselView> setUpUserList(r: UserListView<V>, initialSync: Boolean) {
      subscribeScrollEvents(r = r)
      subscribeInvalidateActions(r = r)
      r.prepareAdapter()
      r.recyclerView.adapter = r.userListAdapter
      r.onAdapterAttached()
      r.userListPresenter.addSyncEvents(r.refreshEvents.toFlowable(BackpressureStrategy.BUFFER))
      r.userListPresenter.addLoadEvents(Flowable.just(ContactsEvent))
      if (initialSync) r.refreshEvents.accept(ReportContactEvent)
    }

    private fun <V : CarouselView> subscribeScrollEvents(r: UserListView<V>) {
      // Each adapter change emission asks for another sync.
      r.disposables.add(r.userListAdapter.getChanges().subscribe { r.refreshEvents.accept(ReportContactEvent) })
    }

    private fun <V : CarouselView> subscribeInvalidateActions(r: UserListView<V>) {
      r.disposables.add(r.rxEventBus.observe(InvalidateActions.Users.javaClass).subscribe { r.refreshEvents.accept(ReportContactEvent) })
    }

    fun <V : CarouselView> showUsers(r: UserListView<V>, userList: List<DiffItem>?) {
      // A null list leaves the adapter unchanged.
      userList?.let { r.userListAdapter.setItems(it) }
    }

    fun <V : CarouselView> showLoadError(r: UserListView<V>, e: Throwable) {
      Snackbar.make(r.container, StringRes.loadUsersFailed, Snackbar.LENGTH_SHORT).show()
    }
  }
}
