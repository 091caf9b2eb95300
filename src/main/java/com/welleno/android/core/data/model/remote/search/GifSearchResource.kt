package com.welleno.android.core.data.model.remote.search

import com.google.gson.annotations.SerializedName

/**
 * One GIF found by a search, with its small ("nano") rendition.
 */
data class GifSearchResource(
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String? = null,
    @SerializedName("nanogif") val nanoGif: NanoGif
) {
    /** The rendition's URL, a still preview, and [width, height]. */
    data class NanoGif(
        @SerializedName("url") val url: String? = null,
        @SerializedName("preview") val preview: String? = null,
        @SerializedName("dims") val dimensions: List<Int>? = null
    )
}
