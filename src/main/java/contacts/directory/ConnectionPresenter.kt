/*
 * Sends a connection request for a user id through the data manager and routes the outcome back to
 * the view on the main thread. A returned contact goes to showConnection and a failure goes to
 * showConnectionError. The presenter keeps one pending request in connectionDisposable, and
 * connect disposes it before storing the next one, so an older reply can't reach the view after a
 * newer request.
 */
package contacts.directory

import app.ui.base.BasePresenter2
import timber.log.Timber
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.model.ui.directory.DirectoryItem
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.observers.DisposableObserver

interface ConnectionPresenter<T : RelaySubject> : BasePresenter2<T> {
  /**
   * The getter builds a new observer on every access, so each subscription made in connect gets
   * its own observer.
   */
  val connectionObserver: DisposableObserver<DirectoryItem.ContactItem>
    get() = ConnectionPresenterHelper.createConnectionObserver(this)

  val dataManager: DataManager

  var connectionDisposable: Disposable?

  fun sendConnectionRequest(id: String) {
    ConnectionPresenterHelper.connect(this, id)
  }

  object ConnectionPresenterHelper {
    fun <T : RelaySubject> createConnectionObserver(b: ConnectionPresenter<T>) : DisposableObserver<DirectoryItem.ContactItem> {
      return object : DisposableObserver<DirectoryItem.ContactItem>() {
        override fun onNext(user: DirectoryItem.ContactItem) {
          b.view?.showConnection(user)
        }

        override fun onComplete() {
          Timber.Forest.i("Connection stream complete.")
        }

        override fun onError(error: Throwable) {
          b.view?.showConnectionError(error)
        }
      }
    }

    fun <T : RelaySubject> connect(b: ConnectionPresenter<T>, userId: String) {
      // With no view attached, no request is sent and any pending request is kept.
      if (b.view == null) return
      b.connectionDisposable?.dispose()
      b.connectionDisposable = b.dataManager.sendConnectionRequest(userId)
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(b.connectionObserver)
    }
  }
}
