/*
 * Gson model of a message attachment's file metadata, with snake_case JSON keys.
 */
package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/**
 * Every field is mutable and nullable, so values missing from partial JSON stay null; the file_ext
 * key maps to extension.
 */
data class AttachmentData(
    @SerializedName("id")
    var id: String? = null,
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
    var height: Int? = null
)
