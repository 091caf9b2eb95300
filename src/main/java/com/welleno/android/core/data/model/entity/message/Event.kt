/*
 * Models an event read by Gson, with every field nullable and start time and attending status kept
 * as raw strings; attendees default to an empty list when the key is absent.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

data class Event(
    @SerializedName("start_time")
    val startTime: String? = null,

    @SerializedName("summary")
    val summary: String? = null,

    @SerializedName("location")
    val location: String? = null,

    @SerializedName("notes")
    val notes: String? = null,

    @SerializedName("attending")
    val attending: String? = null,

    @SerializedName("atendees")
    val atendees: List<Attendee>? = listOf()
) {
    /**
     * Each attendee carries its own attending value, separate from the event's, and a photo id
     * rather than an image.
     */
    data class Attendee(
        @SerializedName("initials")
        val initials: String? = null,

        @SerializedName("profile_photo_id")
        val photoId: String? = null,

        @SerializedName("display_name")
        val displayName: String? = null,

        @SerializedName("attending")
        val attending: String? = null
    )
}
