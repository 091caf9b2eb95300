/*
 * Gson model for one polling event envelope: id, entity type and event type strings, with "data"
 * left as an unparsed JsonElement.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

data class PollingSequenceData(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("entity_type")
    var entityType: String? = null,

    @SerializedName("event_type")
    var eventType: String? = null,

    @SerializedName("data")
    var data: JsonElement? = null
) {
    companion object {
        /**
         * Compile-time constant, reachable as PollingSequenceData.FULL_ENTITY without an instance.
         */
        const val FULL_ENTITY = "full_entity"
    }
}
