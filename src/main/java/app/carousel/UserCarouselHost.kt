/*
 * Turns carousel item actions into event-bus posts and analytics for a host that exposes a
 * DataManager and an EventBus. createClickListener returns a lambda that closes over the host.
 */
package app.carousel

import actions.ContactDetailAction
import actions.DirectReportsAction
import analytics.events.DirectReportsTappedEvent
import com.welleno.android.core.data.DataManager
import com.welleno.android.core.data.EventBus
import directory.DirectoryAction
import logging.Logger

interface UserCarouselHost {
    val dataManager: DataManager
    val rxEventBus: EventBus

    object ClickHandler {
        fun createClickListener(host: UserCarouselHost): (DirectoryAction) -> Unit = { event ->
            handleEvent(host, event)
        }

        private fun handleEvent(host: UserCarouselHost, event: DirectoryAction) {
            Logger.info("Carousel users click: $event")
            // OpenChat opens contact detail, tagged as coming from home, with the item's id.
            // OpenProfile only logs a warning.
            when (event) {
                is DirectoryAction.OpenChat -> host.rxEventBus.post(ContactDetailAction(ContactDetailAction.ContactSource.FROM_HOME, event.item.id))
                is DirectoryAction.OpenProfile -> Logger.warn("Not implemented for user carousel")
                is DirectoryAction.OpenDirectReports -> {
                    // The tap is tracked with both report counts before the direct reports action
                    // is posted.
                    host.dataManager.trackEvent(DirectReportsTappedEvent(
                            event.totalReportCount,
                            event.unactivatedReportCount))
                    host.rxEventBus.post(DirectReportsAction(null))
                }
            }
        }
    }
}
