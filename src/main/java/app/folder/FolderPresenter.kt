/*
 * Presenter for FolderView that supplies the dataManager and disposables ObservingPresenter needs.
 * bindEvents subscribes through its helper, and onDestroy clears those subscriptions before the
 * base teardown.
 */
package app.folder

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import io.reactivex.Flowable
import io.reactivex.disposables.CompositeDisposable

class FolderPresenter(
  override val dataManager: DataManager
) : BasePresenter<FolderView>(), ObservingPresenter<FolderView> {
  override val disposables = CompositeDisposable()

  override fun onDestroy() {
    disposables.clear()
    super.onDestroy()
  }

  fun bindEvents(events: Flowable<SettingsList>) {
    ObservingPresenter.ObservingPresenterHelper.subscribeEvents(this, events)
  }
}
