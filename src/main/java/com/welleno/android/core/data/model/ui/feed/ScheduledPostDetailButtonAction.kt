/*
 * Lists the actions a scheduled post's detail screen can request, each carrying the event id plus,
 * where needed, a new schedule or optional alias id.
 */
package com.welleno.android.core.data.model.ui.feed

import com.welleno.android.core.data.model.remote.feed.DeliverySchedule

sealed class ScheduledPostDetailButtonAction {
    data class Reschedule(val eventId: String, val schedule: DeliverySchedule) : ScheduledPostDetailButtonAction()
    data class Delete(val eventId: String) : ScheduledPostDetailButtonAction()
    data class EditPost(val eventId: String, val aliasId: String?) : ScheduledPostDetailButtonAction()
}
