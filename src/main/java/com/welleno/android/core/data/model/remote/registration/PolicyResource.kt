/*
 * Holds one policy's name and url, both required non-null strings.
 */
package com.welleno.android.core.data.model.remote.registration

import com.google.gson.annotations.SerializedName

data class PolicyResource(
    @SerializedName("name")
    val name: String,
    @SerializedName("url")
    val url: String
)
