/*
 * Pushes shared values (id, fragment, current user, label) into every registered delegate that is
 * a BasicItemAdapterDelegate, the fallback delegate included. Each update method walks the
 * delegates through forEachDelegate at call time, so a delegate registered later misses a value
 * until that method runs again. A label is set at once and reset to null later on the main thread.
 */
package app.ui.list

import fragment.BaseFragment
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import android.os.Handler
import android.os.Looper
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import java.util.concurrent.TimeUnit

class AdapterItemUpdater<T> : AdapterDelegatesManager<T>() {

  private var disposables = CompositeDisposable()

  /**
   * Visits each BasicItemAdapterDelegate that delegates.valueAt returns for indexes below delegates.size(), then fallbackDelegate if it is
   * one.
   */
  private fun forEachDelegate(action: (BasicItemAdapterDelegate<*>) -> Unit) {
    (0 until delegates.size())
        .filter {
          delegates.valueAt(it) is BasicItemAdapterDelegate<*>
        }.map {
          delegates.valueAt(it) as BasicItemAdapterDelegate<*>
        }.forEach(action)
    (fallbackDelegate as? BasicItemAdapterDelegate<*>)?.let { action(it) }
  }

  fun updateId(id: String) = forEachDelegate {
    it.id = id
  }

  fun updateFragment(fragment: BaseFragment) = forEachDelegate {
    it.attachFragment(fragment)
  }

  fun updateCurrentUser(currentUser: String) = forEachDelegate {
    it.currentUser = currentUser
  }

  // Sets the label on all delegates and clears it again after a delay
  fun updateLabelDelayed(id: String) = forEachDelegate {
    it.label = id
  }.also {
    // Observable.just emits once and delay holds it seven seconds on RxJava's computation
    // scheduler; observeOn then posts the reset as a Runnable to a main-looper Handler, so
    // delegates are changed on the UI thread.
    disposables.add(Observable.just(Unit)
        .delay(7, TimeUnit.SECONDS)
        .observeOn(Schedulers.from { r -> Handler(Looper.getMainLooper()).post(r) })
        .subscribe {
          forEachDelegate {
            it.label = null
          }
        })
  }
}
