/*
 * Extension that exposes a TextView's text changes as an observable.
 */
package rxbinding.widget

import android.widget.TextView
import app.rx.SingleValueObservable

fun TextView.textChanges(): SingleValueObservable<CharSequence> = TextChangeObservable(this)
