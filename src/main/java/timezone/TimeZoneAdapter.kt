package timezone

import com.jakewharton.rxrelay2.PublishRelay
import delegate.TimeZoneSettingsDelegateAdapter
import delegate.TimezoneHeaderDelegateAdapter
import v5.f_2

/**
 * Rows are handled by a settings delegate and a header delegate.
 */
class TimeZoneAdapter : f_2<List<TimeZoneRow>>() {

    /**
     * Passed to the settings delegate; the fragment subscribes to receive tapped items.
     */
    val selections: PublishRelay<TimeZoneItem> = PublishRelay.create()

    init {
        a.c(
            TimeZoneSettingsDelegateAdapter(selections)
        ).c(TimezoneHeaderDelegateAdapter())
    }
}
