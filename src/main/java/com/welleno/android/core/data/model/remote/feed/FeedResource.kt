/*
 * Gson model of a feed page: the "last_read" value plus a list of FeedEventResource entries.
 * Equality and hashing both use the two fields.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedResource(
    @SerializedName("last_read") val lastRead: String? = null,
    @SerializedName("events") val events: List<FeedEventResource> = emptyList()
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FeedResource) return false

        if (lastRead != other.lastRead) return false
        // List equality is element by element, so the same events in a different order are
        // unequal.
        if (events != other.events) return false

        return true
    }

    override fun hashCode(): Int {
        // A null lastRead hashes to 0 through Kotlin's nullable hashCode, so an absent value still
        // hashes.
        var result = lastRead.hashCode()
        result = 31 * result + events.hashCode()
        return result
    }

    override fun toString(): String {
        return "FeedResource(lastRead=$lastRead, events=$events)"
    }
}
