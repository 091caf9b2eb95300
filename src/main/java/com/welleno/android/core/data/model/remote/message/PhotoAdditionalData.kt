/*
 * Holds a message photo's details, each field bound to the JSON key in its SerializedName
 * annotation, and implements AdditionalData so it can be used wherever that type is accepted.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default, and every field is mutable.
 */
data class PhotoAdditionalData(
        @SerializedName("id")
        var id: String,
        @SerializedName("temporary_uri")
        var temporaryUri: String? = null,
        @SerializedName("file_name")
        var fileName: String? = null,
        @SerializedName("file_ext")
        var extension: String? = null,
        @SerializedName("file_size")
        var fileSize: Long? = null,
        @SerializedName("mime_type")
        var mimeType: String? = null,
        @SerializedName("width")
        var width: Int? = null,
        @SerializedName("height")
        var height: Int? = null,
        @SerializedName("tenor_metadata")
        var tenorMetadata: TenorMetaData? = null
) : AdditionalData
