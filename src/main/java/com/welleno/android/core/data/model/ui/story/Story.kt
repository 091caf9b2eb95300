/*
 * Sealed story variants, each carrying the feed event it came from; image and video variants add
 * media fields.
 */
package com.welleno.android.core.data.model.ui.story

import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * Subclasses override event in their own constructors, so it counts in each data class's equals
 * and hashCode.
 */
sealed class Story(
    open val event: FeedEventModel,
) {
    data class Deleted(
        override val event: FeedEventModel
    ) : Story(
        event
    )

    data class Image(
        val attachmentId: String?,
        override val event: FeedEventModel
    ) : Story(
        event
    )

    data class Loading(
        override val event: FeedEventModel
    ) : Story(
        event
    )

    data class Video(
        val videoUrl: String?,
        val thumbnailUrl: String?,
        override val event: FeedEventModel
    ) : Story(
        event
    )
}
