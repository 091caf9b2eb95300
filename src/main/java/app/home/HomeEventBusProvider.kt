package app.home

import actions.BasicSearchAction
import actions.HomeClickAction
import actions.LaunchSurveyAction
import actions.SurveyLaunchState
import app.uistate.HomeClickEvent
import com.welleno.android.core.data.EventBus
import com.welleno.android.core.data.model.ui.base.MandatoryReadBottomSheetAction
import logging.Logger

/**
 * Lets any host with an event bus share the same home click routing.
 */
interface HomeEventBusProvider {
    val rxEventBus: EventBus

    object HomeClickHandlers {
        /**
         * The returned lambda keeps a reference to host for as long as the caller holds it.
         */
        fun createHomeClickListener(host: HomeEventBusProvider) : (HomeClickEvent) -> Unit{
            return { homeClickEvent -> handleHomeClick(host, homeClickEvent) }
        }

        private fun handleHomeClick(
            host: HomeEventBusProvider,
            homeClickEvent: HomeClickEvent
        ) {
            Logger.d("Home click: $homeClickEvent")
            // Each HomeClickEvent becomes exactly one bus post. A survey id is wrapped in a
            // SurveyLaunchState, and a mandatory read passes its folder through.
            when (homeClickEvent) {
                is HomeClickEvent.Action.Idle -> host.rxEventBus.post(HomeClickAction)
                is HomeClickEvent.Action.MandatoryRead -> host.rxEventBus.post(
                    MandatoryReadBottomSheetAction(homeClickEvent.folder)
                )

                is HomeClickEvent.Action.Survey -> host.rxEventBus.post(
                    LaunchSurveyAction(SurveyLaunchState(surveyId = homeClickEvent.id))
                )

                is HomeClickEvent.Search -> host.rxEventBus.post(
                    BasicSearchAction(close = false)
                )
            }
        }
    }
}
