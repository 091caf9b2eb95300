package timezone

import app.ui.base.MvpView

/** The time-zone picker: shows the zones matching the search, progress while they load. */
interface TimeZoneView : MvpView {
    fun showProgress(show: Boolean)

    fun showTimeZones(timeZones: List<TimeZoneRow>)

    fun onError(error: Throwable)
}
