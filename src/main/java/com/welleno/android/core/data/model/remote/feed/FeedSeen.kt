/*
 * Gson model of one seen feed event, pairing an "event_id" with its "seen_at" time. Collections
 * and FeedReadResource comparisons treat two records for the same event as one element.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedSeen(
    @SerializedName("event_id")
    val eventId: String,
    @SerializedName("seen_at")
    val openedAt: String
) {
    // Identity is the event id only; the seen time is ignored.
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Rejects null and other classes before the cast below.
        if (javaClass != other?.javaClass) return false

        other as FeedSeen

        if (eventId != other.eventId) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing eventId alone keeps this consistent with equals.
        return eventId.hashCode()
    }

    override fun toString(): String {
        return "FeedSeen(eventId=$eventId, openedAt=$openedAt)"
    }
}
