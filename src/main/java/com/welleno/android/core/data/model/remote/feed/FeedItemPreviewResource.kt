/*
 * Describes a feed item's preview: optional text, an image with its size, a document with name,
 * extension and size, a video or a link.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * No field has a default, so every argument must be passed, even as null, and readers must
 * null-check each one.
 */
data class FeedItemPreviewResource(
    @SerializedName("message") var message: String?,
    @SerializedName("alias_id") var aliasId: String?,
    @SerializedName("image_url") var imageUrl: String?,
    @SerializedName("image_height") var imageHeight: Int?,
    @SerializedName("image_width") var imageWidth: Int?,
    @SerializedName("document_url") var documentUrl: String?,
    @SerializedName("document_filename") var documentFileName: String?,
    @SerializedName("document_ext") var documentExt: String?,
    @SerializedName("document_size") var documentSize: Int?,
    @SerializedName("video_url") var videoUrl: String?,
    @SerializedName("link") var link: String?,
)
