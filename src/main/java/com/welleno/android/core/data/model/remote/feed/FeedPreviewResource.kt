/*
 * Holds the Gson-mapped description of a feed post or story preview: audience ids, schedules,
 * attachments and the compose content. encodingProfile turns the isStory flag into a wire value.
 * prepareForApi changes the nested compose object in place and returns this same instance, so it
 * should run just before the resource is serialised.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

data class FeedPreviewResource(

    @SerializedName("preview")
    var preview: Boolean = false,

    /** Also known as EncodingProfile.Story. */
    @SerializedName("is_short")
    var isStory: Boolean = false,

    @SerializedName("is_edit")
    var isEdit: Boolean = false,

    @SerializedName("is_aborted")
    var isAborted: Boolean? = false,

    @SerializedName("is_delivered")
    var isDelivered: Boolean? = false,

    @SerializedName("event_id")
    var eventId: String,

    @SerializedName("alias_id")
    var aliasId: String? = null,

    @SerializedName("story_id")
    var storyId: String? = null,

    @SerializedName("event_type")
    var eventType: String? = null,

    @SerializedName("allow_comments")
    var allowComments: Boolean = false,

    @SerializedName("notify")
    var notify: Boolean = false,

    @SerializedName("user_ids")
    var userIds: List<String>? = null,

    @SerializedName("group_ids")
    var groupIds: List<String>? = null,

    @SerializedName("organisation_ids")
    var organisationIds: List<String>? = null,

    @SerializedName("post_type_id")
    var postTypeId: String? = null,

    @SerializedName("feature_schedule")
    var featureSchedule: PreviewFeatureSchedule? = null,

    @SerializedName("schedule")
    var deliverySchedule: PreviewSchedule? = null,

    @SerializedName("preview_attachments")
    var previewAttachments: List<FeedPreviewAttachment>? = null,

    @SerializedName("compose")
    var compose: FeedPreviewComposeResource

) {

    /**
     * Each subtype carries a fixed string in value, used as the encoding profile name.
     */
    sealed class EncodingProfile(val value: String) {
        data object Feed : EncodingProfile(value = "feed")
        data object Story : EncodingProfile(value = "short")
    }

    /**
     * For example, isStory = true gives Story with value "short", and false gives Feed with value
     * "feed".
     */
    fun encodingProfile(): EncodingProfile = if (isStory) EncodingProfile.Story else EncodingProfile.Feed

    /**
     * Clears empty attachments, media and poll options so they are sent to the API as null.
     */
    fun prepareForApi(): FeedPreviewResource {

        // This local copy keeps one stable reference for the checks below; the changes still reach
        // the shared compose object.
        val compose = compose

        // isEmpty() on a nullable list yields Boolean?, so comparing with true skips null lists
        // and leaves non-empty lists untouched.
        if (compose.attachments?.isEmpty() == true) {
            compose.attachments = null
        }

        if (compose.media?.isEmpty() == true) {
            compose.media = null
        }

        // Only the options list is cleared; liveData itself stays even when it no longer has any
        // options.
        if (compose.liveData?.options?.isEmpty() == true) {
            compose.liveData?.options = null
        }

        // Returns the same instance, not a copy, so any other holder of this resource sees the
        // cleared fields.
        return this
    }
}
