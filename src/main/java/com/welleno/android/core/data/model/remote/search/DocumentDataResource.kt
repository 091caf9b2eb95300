package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * A document found by a search: a file stored in the app, or one in a connected service that is
 * opened through its location.
 */
data class DocumentDataResource(
    @SerializedName("id") val id: String? = null,
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("extension") val extension: String? = null,
    @SerializedName("location") val location: String? = null,
    @SerializedName("is_blink") val isBlink: Boolean? = null
)
