package timezone

import androidx.annotation.StringRes

/** A row of the time-zone list: a zone, or a section header. */
interface TimeZoneRow

data class TimeZoneHeader(@StringRes val titleRes: Int) : TimeZoneRow
