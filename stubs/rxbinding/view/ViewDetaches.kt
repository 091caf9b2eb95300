// Stand-in for RxBinding's View.detaches() extension under the package the code names it by; hands on to the one in com/jakewharton/rxbinding3.
@file:JvmName("RxBindingViewDetaches")

package rxbinding.view

import android.view.View
import com.jakewharton.rxbinding3.view.detaches as viewDetaches
import io.reactivex.Observable

fun View.detaches(): Observable<Unit> = viewDetaches()
