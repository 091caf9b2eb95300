/*
 * Gson model that holds a single preview video URL, read from the "url" key.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedPreviewVideo(
    @SerializedName("url") var url: String
)
