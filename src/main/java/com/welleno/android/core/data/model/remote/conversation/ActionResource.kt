/*
 * Holds one conversation action read from JSON by Gson; every field may be null, so callers must
 * check each before use.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

data class ActionResource (

    @SerializedName("name")
    var name: String? = null,

    @SerializedName("command")
    var command: String? = null,

    @SerializedName("placeholders")
    var placeholders: List<String>? = null,

    @SerializedName("icon")
    var icon: String? = null
)
