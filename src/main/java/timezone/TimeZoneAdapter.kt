/*
 * Renders time zone rows through two delegates and exposes taps from the settings delegate on a
 * relay that the screen subscribes to.
 */
package timezone

import com.jakewharton.rxrelay2.PublishRelay
import delegate.TimeZoneSettingsDelegateAdapter
import delegate.TimezoneHeaderDelegateAdapter
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

class TimeZoneAdapter : ListDelegationAdapter<List<TimeZoneRow>>() {

    val selections: PublishRelay<TimeZoneItem> = PublishRelay.create()

    init {
        delegatesManager.addDelegate(
            TimeZoneSettingsDelegateAdapter(selections)
        ).addDelegate(TimezoneHeaderDelegateAdapter())
    }
}
