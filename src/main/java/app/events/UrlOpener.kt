/*
 * Opens a URL in custom tabs by posting an action on the event bus, and first records the named
 * event when one is given.
 */
package app.events

import android.net.Uri
import browser.tabs.CustomTabsAction
import com.welleno.android.core.data.AnalyticsRecorder
import com.welleno.android.core.data.DataAccessor

interface UrlOpener : DataAccessor {

    fun openUrl(url: String, eventName: String?) {
        eventName?.let(tracker::recordEvent)
        dataManager.rxEventBus.post(CustomTabsAction(Uri.parse(url)))
    }

    val tracker: AnalyticsRecorder
}
