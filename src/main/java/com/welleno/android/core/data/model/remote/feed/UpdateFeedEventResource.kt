/*
 * Describes a partial feed event update in which each field is either None, the default, or Some
 * with a value; the companion factories each build an update that sets exactly one field.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName
import option.Maybe2

/**
 * A partial update of a feed event: fields left None are not sent, so the server keeps them.
 */
data class UpdateFeedEventResource(
    @SerializedName("post_type_id") val postTypeId: Maybe2<String> = Maybe2.None(),
    @SerializedName("schedule") val schedule: Maybe2<DeliverySchedule> = Maybe2.None(),
    @SerializedName("feature_schedule") val featureSchedule: Maybe2<PreviewFeatureSchedule?> = Maybe2.None(),
    @SerializedName("recipients") val recipients: Maybe2<List<String>?> = Maybe2.None(),
    @SerializedName("comments_closed") val commentsClosed: Maybe2<Boolean> = Maybe2.None()
) {
    /**
     * Each factory sets only one field; to set several at once, call the constructor or use copy
     * on a factory's result.
     */
    companion object {
        fun postType(postTypeId: String) = UpdateFeedEventResource(postTypeId = Maybe2.Some(postTypeId))

        fun schedule(schedule: DeliverySchedule) = UpdateFeedEventResource(schedule = Maybe2.Some(schedule))

        /**
         * A null schedule becomes Some(null), which the nullable type allows and which stays
         * distinct from the None default.
         */
        fun featureSchedule(schedule: PreviewFeatureSchedule?) =
            UpdateFeedEventResource(featureSchedule = Maybe2.Some(schedule))

        /**
         * As with featureSchedule, a null audience is wrapped as Some(null), not turned into None.
         */
        fun recipients(audience: List<String>?) = UpdateFeedEventResource(recipients = Maybe2.Some(audience))

        fun commentsClosed(closed: Boolean) = UpdateFeedEventResource(commentsClosed = Maybe2.Some(closed))
    }
}
