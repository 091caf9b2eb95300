/*
 * Describes one attachment's file metadata as Gson maps it from the JSON keys named in each
 * @SerializedName.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default and is non-null; width and height arrive as strings, while fileSize is a
 * Long.
 */
data class AttachmentResource(
    @SerializedName("id")
    var id: String,
    @SerializedName("file_name")
    var fileName: String? = null,
    @SerializedName("file_ext")
    var extension: String? = null,
    @SerializedName("file_size")
    var fileSize: Long? = null,
    @SerializedName("mime_type")
    var mimeType: String? = null,
    @SerializedName("width")
    var width: String? = null,
    @SerializedName("height")
    var height: String? = null,
    @SerializedName("attachment_type")
    var attachmentType: String? = null
)
