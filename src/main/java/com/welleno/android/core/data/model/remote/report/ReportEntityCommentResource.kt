/*
 * Gson model of the comment a report points at, pairing its event_id with the message payload;
 * both may be null.
 */
package com.welleno.android.core.data.model.remote.report

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.message.MessageDataResource

data class ReportEntityCommentResource(
    @SerializedName("event_id")
    val eventId: String?,
    @SerializedName("message")
    val message: MessageDataResource?
)
