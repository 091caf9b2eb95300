// Stand-in for RxBinding's View.clicks() extension under the package the code imports it from: emits Unit for each click while subscribed.
package viewevents

import android.view.View
import io.reactivex.Observable

fun View.clicks(): Observable<Unit> = clickEvents()
