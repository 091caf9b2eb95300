package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * A local file that goes with a previewed post until it is uploaded; id is its attachment id.
 */
data class FeedPreviewAttachment(
    @SerializedName("id") var id: String,
    @SerializedName("type") var type: String? = null,
    @SerializedName("width") var width: Int? = null,
    @SerializedName("height") var height: Int? = null,
    @SerializedName("file_uri") var fileUri: String? = null,
    @SerializedName("file_name") var fileName: String? = null,
    @SerializedName("file_extension") var fileExtension: String? = null,
    @SerializedName("file_size") var fileSize: Long? = null
)
