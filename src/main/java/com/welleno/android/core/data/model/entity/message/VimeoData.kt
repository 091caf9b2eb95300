package com.welleno.android.core.data.model.entity.message

import com.google.gson.annotations.SerializedName

/**
 * The content of a Vimeo rich message: the video's id and title.
 */
data class VimeoData(
        @SerializedName(value = "id") var id: String? = null,
        @SerializedName(value = "title") var title: String? = null
)
