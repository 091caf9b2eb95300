/*
 * Holds engagement metrics for one feed event, with Gson mapping each snake_case JSON key to its
 * property.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

/**
 * Only eventId is required; every count and viewPercentage defaults to null, so a missing metric
 * reads as null rather than zero.
 */
data class FeedEventAnalyticsResource(
    @SerializedName("event_id")
    var eventId: String,
    @SerializedName("click_count")
    var clickCount: Int? = null,
    @SerializedName("comment_count")
    var commentCount: Int? = null,
    @SerializedName("like_count")
    var likeCount: Int? = null,
    @SerializedName("unique_click_count")
    var uniqueClickCount: Int? = null,
    @SerializedName("unique_recipient_count")
    var uniqueRecipientCount: Int? = null,
    @SerializedName("unique_view_count")
    var uniqueViewCount: Int? = null,
    @SerializedName("view_count")
    var viewCount: Int? = null,
    @SerializedName("view_percentage")
    var viewPercentage: Float? = null
)
