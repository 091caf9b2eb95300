/*
 * Observable of a TextView's text. A TextWatcher that is also the disposable pushes the text on
 * every change until it is disposed.
 */
package rxbinding.widget

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import app.rx.SingleValueObservable
import io.reactivex.Observer
import io.reactivex.android.MainThreadDisposable

internal class TextChangeObservable(
    private val textView: TextView
): SingleValueObservable<CharSequence>() {
    /**
     * No main-thread check is done here, and the disposable is handed to the observer before the
     * watcher is added.
     */
    override fun prepare(observer: Observer<in CharSequence>) {
        TextWatchDisposable(textView, observer).also {
            observer.onSubscribe(it)
            textView.addTextChangedListener(it)
        }
    }

    /**
     * Returns the text as it stands at the moment of the call.
     */
    override fun produceValue(): CharSequence = textView.text

    private class TextWatchDisposable(private val textView: TextView, private val observer: Observer<in CharSequence>)
        : MainThreadDisposable(), TextWatcher {
        override fun afterTextChanged(s: Editable) = Unit

        /**
         * Removes only this watcher, leaving the view's other watchers in place.
         */
        override fun onDispose() {
            textView.removeTextChangedListener(this)
        }

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) = Unit

        override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            // Every change is emitted, with no check for repeated values.
            if (!isDisposed) observer.onNext(s)
        }
    }
}
