/*
 * Navigates by building a fragment and posting it, wrapped in ReportEvent, on the event bus.
 */
package app.navigation2

import androidx.fragment.app.Fragment
import app.bottomsheet.ReportEvent
import com.welleno.android.core.data.EventBus

interface EventBusNavigator {

    val rxEventBus: EventBus

    fun postFragment(fragment: () -> Fragment) {
        rxEventBus.post(ReportEvent(fragment()))
    }

}
