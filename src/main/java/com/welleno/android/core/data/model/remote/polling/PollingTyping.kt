/*
 * Gson maps a polling typing entry's user_id and typing_time keys onto nullable strings.
 */
package com.welleno.android.core.data.model.remote.polling

import com.google.gson.annotations.SerializedName

data class PollingTyping(
    @SerializedName("user_id")
    var userId: String? = null,
    @SerializedName("typing_time")
    var typingTime: String? = null
)
