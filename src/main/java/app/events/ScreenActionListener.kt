/*
 * Lets an implementer post a screen action on the shared event bus, tagged as coming from the
 * feed.
 */
package app.events

import actions.HubAction
import analytics2.EntryPoint
import android.annotation.SuppressLint
import com.welleno.android.core.data.DataAccessor
import com.welleno.android.core.data.TrackingHostProvider

interface ScreenActionListener : TrackingHostProvider, DataAccessor {

    @SuppressLint("CheckResult")
    fun sendScreenAction(
        id: String,
        actionMethod: String?,
        actionData: Boolean
    ) {
        // The second HubAction argument is always null here. The tracking props carry the feed
        // entry point's name under "screen_action".
        dataManager.rxEventBus.post(
            HubAction(
                id,
                null,
                actionMethod,
                actionData,
                trackingProps = mapOf("screen_action" to EntryPoint.ContextualEntryPoint.Feed.name)
            )
        )
    }
}
