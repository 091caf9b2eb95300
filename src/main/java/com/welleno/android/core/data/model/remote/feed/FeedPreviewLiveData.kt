package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * Compose placeholder for features that don't fit into the standard compose objects,
 * eg. voting options or an acknowledgement on a post.
 */
data class FeedPreviewLiveData(
    @SerializedName("type")
    var type: String,
    @SerializedName("options")
    var options: List<FeedLiveDataPollOption>? = null,
    @SerializedName("is_archivable")
    var isArchivable: Boolean? = null,
) {

    data class FeedLiveDataPollOption(
        @SerializedName("text") val text: String?,
        @SerializedName("attachment_id") val attachmentId: String?,
    )

    /**
     * Each secondary constructor sets a fixed type string and leaves the other kind's field null.
     * Vote placeholders carry only options, and acknowledgements carry only isArchivable.
     */
    constructor(options: List<FeedLiveDataPollOption>?) :
            this(type = "template_vote", options = options, isArchivable = null)

    constructor(isArchivable: Boolean?) :
            this(type = "template_acknowledge", options = null, isArchivable = isArchivable)
}
