package timezone

import D5.c_2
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
    val selections: c_2<TimeZoneItem> = c_2.e()

    init {
        a.c(
            TimeZoneSettingsDelegateAdapter(selections)
        ).c(TimezoneHeaderDelegateAdapter())
    }
}
