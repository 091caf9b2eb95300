/*
 * Gson model of a message button: label, value, state flags, action and icon.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/**
 * When built in Kotlin, disabled defaults to false, while selected defaults to null.
 */
data class ButtonData(
    @SerializedName("label")
    var label: String? = null,
    @SerializedName("value")
    var value: String? = null,
    @SerializedName("disabled")
    var disabled: Boolean? = false,
    @SerializedName("selected")
    var selected: Boolean? = null,
    @SerializedName("client_action")
    var clientAction: String? = null,
    @SerializedName("icon")
    var icon: String? = null
)
