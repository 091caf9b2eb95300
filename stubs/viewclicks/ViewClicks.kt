// Stand-in for RxBinding's RxView.clicks(view) under the name the conversation member rows import: emits Unit for each click while subscribed.
package viewclicks

import android.view.View
import io.reactivex.Observable

object ViewClicks {
    @JvmStatic
    fun clicks(view: View): Observable<Unit> = view.clicks()
}
