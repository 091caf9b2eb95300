/*
 * Gson model of feed read state. It holds the "read" value and the seen events from
 * "feed_events_seen". Both fields are nullable and default to null.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedReadResource(
    @SerializedName("read")
    val lastRead: String? = null,
    @SerializedName("feed_events_seen")
    val events: List<FeedSeen>? = null
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedReadResource) return false

        if (lastRead != other.lastRead) return false
        // List equality relies on FeedSeen.equals, which compares event ids only, so two lists
        // that differ only in seen times still count as equal.
        if (events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        // Kotlin's nullable hashCode returns 0 for a null field, so this never throws.
        var result = lastRead.hashCode()
        result = 31 * result + events.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedReadResource(lastRead=$lastRead, events=$events)"
    }
}
