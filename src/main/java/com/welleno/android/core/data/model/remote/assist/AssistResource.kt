/*
 * Gson model of content, mode, refinement and style; only mode is non-null, and Kotlin callers
 * must pass every field.
 */
package com.welleno.android.core.data.model.remote.assist

import com.google.gson.annotations.SerializedName

data class AssistResource(
    @SerializedName("content") var content: String?,
    @SerializedName("mode") var mode: String,
    @SerializedName("refinement") var refinement: String?,
    @SerializedName("style") var style: String?
)
