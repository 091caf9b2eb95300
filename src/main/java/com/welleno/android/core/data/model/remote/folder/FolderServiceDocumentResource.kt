package com.welleno.android.core.data.model.remote.folder

import com.google.gson.annotations.SerializedName

/**
 * A document that lives in a connected service.
 */
data class FolderServiceDocumentResource(
    @SerializedName("file_name") val fileName: String? = null,
    @SerializedName("file_ext") val fileExt: String? = null,
    @SerializedName("file_size") val fileSize: Long? = null,
    @SerializedName("mime_type") val mimeType: String? = null,
    @SerializedName("width") val width: Int? = null,
    @SerializedName("height") val height: Int? = null
)
