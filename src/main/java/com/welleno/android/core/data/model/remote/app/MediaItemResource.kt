/*
 * Gson model mapping the id, attachment_id, media_type and device_type JSON keys to nullable
 * strings, all null by default.
 */
package com.welleno.android.core.data.model.remote.app

import com.google.gson.annotations.SerializedName

data class MediaItemResource(

    @SerializedName("id")
    var id: String? = null,

    @SerializedName("attachment_id")
    var attachmentId: String? = null,

    @SerializedName("media_type")
    var mediaType: String? = null,

    @SerializedName("device_type")
    var deviceType: String? = null
)
