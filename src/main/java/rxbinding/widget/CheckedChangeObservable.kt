/*
 * Observable of a RadioGroup's checked button id. It registers a listener-disposable on the group
 * and emits each new id, dropping repeats.
 */
package rxbinding.widget

import android.widget.RadioGroup
import app.rx.SingleValueObservable
import app.util2.checkMainThread
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class CheckedChangeObservable(
    private val radioGroup: RadioGroup
) : SingleValueObservable<Int>() {

    override fun prepare(observer: Observer<in Int>) {
        // When checkMainThread returns false, no listener is attached and onSubscribe is not
        // called.
        if (!checkMainThread(observer)) return

        CheckedChangeDisposable(radioGroup, observer).also {
            // Replaces any listener already set on the group; disposing sets the listener to null.
            radioGroup.setOnCheckedChangeListener(it)
            observer.onSubscribe(it)
        }
    }

    override fun produceValue(): Int = radioGroup.checkedRadioButtonId

    private class CheckedChangeDisposable(
        private val radioGroup: RadioGroup,
        private val observer: Observer<in Int>
    ) : MainThreadDisposable(), RadioGroup.OnCheckedChangeListener {

        /**
         * Starts at -1, the id RadioGroup reports when nothing is checked, so a clear reported
         * before any selection is not emitted.
         */
        private var lastChecked: Int = -1

        override fun onDispose() {
            radioGroup.setOnCheckedChangeListener(null)
        }

        override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
            // Equal consecutive ids are emitted once, for example 3, 3, 5 yields 3 then 5.
            if (!isDisposed && checkedId != lastChecked) {
                lastChecked = checkedId
                observer.onNext(checkedId)
            }
        }
    }
}
