/*
 * Gson-mapped menu button with a label, two action strings, an icon URL and a render_in list;
 * every field is nullable and defaults to null.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class MenuButton(
    @SerializedName("label")
    var label: String? = null,

    @SerializedName("client_action")
    var clientAction: String? = null,

    @SerializedName("post_client_action")
    var postClientAction: String? = null,

    @SerializedName("icon_url")
    var iconUrl: String? = null,

    @SerializedName("render_in")
    var renderIn: List<String>? = null
)
