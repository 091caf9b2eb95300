/*
 * Sends invitations for a set of email addresses through DataManager and reports the result to the
 * attached InvitePeopleView. The request is observed on the main thread and held in disposables
 * until onDestroyPresenter clears it.
 */
package app.invite2

import app.ui.base.BasePresenter
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.remote.ApiResource
import contacts.directory.ConnectionPresenter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

class InvitePeoplePresenter(
  override val dataManager: DataManager
) : BasePresenter<InvitePeopleView>(), ConnectionPresenter<InvitePeopleView> {

  private val disposables = CompositeDisposable()
  override var connectionDisposable: Disposable? = null

  private fun createInviteObserver(): DisposableObserver<ApiResource<Any>> {
    return object : DisposableObserver<ApiResource<Any>>() {
      /**
       * Any emitted response counts as success; its contents are not inspected.
       */
      override fun onNext(response: ApiResource<Any>) {
        view?.onInviteSuccess()
      }

      override fun onError(throwable: Throwable) {
        view?.onInviteError(throwable)
      }

      override fun onComplete() {
      }
    }
  }

  override fun onDestroyPresenter() {
    // Clearing drops pending invite requests, so their results no longer reach the destroyed view.
    disposables.clear()
    super.onDestroyPresenter()
  }

  fun inviteEmails(emails: Set<String>) {
    // With no view attached the call does nothing and no request is made.
    if (view != null) {
      disposables.add(
        dataManager
          .inviteUsers(emails.toList())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribeWith(createInviteObserver())
      )
    }
  }
}
