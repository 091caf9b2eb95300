/*
 * Extension that exposes a RadioGroup's checked id changes as an observable.
 */
package rxbinding.widget

import android.widget.RadioGroup
import app.rx.SingleValueObservable

fun RadioGroup.checkedChanges(): SingleValueObservable<Int> = CheckedChangeObservable(this)
