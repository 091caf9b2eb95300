/*
 * Gson model holding the single response string of a JSON object.
 */
package com.welleno.android.core.data.model.remote.assist

import com.google.gson.annotations.SerializedName

data class AssistResponse(
    @SerializedName("response") var response: String
)
