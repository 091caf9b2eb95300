package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * The content of a post being previewed: text or markdown, media and attachment ids, a video, a
 * link and live data such as a poll.
 */
data class FeedPreviewComposeResource(
    @SerializedName("title") var title: String? = null,
    @SerializedName("text") var text: String? = null,
    @SerializedName("markdown_text") var markdownText: String? = null,
    @SerializedName("media") var media: List<String>? = null,
    @SerializedName("video") var video: FeedPreviewVideo? = null,
    @SerializedName("link") var link: FeedPreviewLink? = null,
    @SerializedName("attachments") var attachments: List<String>? = null,
    @SerializedName("live_data") var liveData: FeedPreviewLiveData? = null
)
