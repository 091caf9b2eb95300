/*
 * Turns taps on home content into event-bus actions. createHomeClickListener gives a host a
 * lambda, and each call to that lambda logs the ContentState it receives and posts the action that
 * matches its subtype on the host's rxEventBus.
 */
package app.home

import actions.BasicSearchAction
import actions.HomeClickAction
import actions.LaunchSurveyAction
import actions.SurveyLaunchState
import app.uistate.ContentState
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.MandatoryReadBottomSheetAction
import logging.Logger

interface HomeEventBusProvider {
    val rxEventBus: EventBus

    object HomeClickHandlers {
        fun createHomeClickListener(host: HomeEventBusProvider) : (ContentState) -> Unit{
            // The lambda keeps the host, so rxEventBus is read at each click rather than when the
            // listener is built.
            return { homeClickEvent -> handleHomeClick(host, homeClickEvent) }
        }

        private fun handleHomeClick(
            host: HomeEventBusProvider,
            homeClickEvent: ContentState
        ) {
            Logger.d("Home click: $homeClickEvent")
            // Idle posts HomeClickAction, MandatoryRead passes its folder on, Survey wraps its id
            // in a SurveyLaunchState, and Empty opens basic search with close set to false.
            when (homeClickEvent) {
                is ContentState.Loaded.Idle -> host.rxEventBus.post(HomeClickAction)
                is ContentState.Loaded.MandatoryRead -> host.rxEventBus.post(
                    MandatoryReadBottomSheetAction(homeClickEvent.folder)
                )

                is ContentState.Loaded.Survey -> host.rxEventBus.post(
                    LaunchSurveyAction(SurveyLaunchState(homeClickEvent.id))
                )

                is ContentState.Empty -> host.rxEventBus.post(
                    BasicSearchAction(close = false)
                )
            }
        }
    }
}
