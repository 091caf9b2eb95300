/*
 * Holds one feed event read from remote JSON, with each JSON key bound to a property through
 * Gson's @SerializedName. Only eventId is a plain String, defaulting to an empty string, while
 * every other field is wrapped in Maybe2 and defaults to Maybe2.None(). Four query methods read
 * the state, bodyState and eventType strings and test each against one fixed literal.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.message.NestedMessageDataResource
import option.Maybe2

/**
 * Because every constructor parameter has a default, Kotlin also emits a no-argument constructor,
 * so a field absent from the JSON can keep its default. Some property names differ from their
 * keys: "body" fills cardBody, "creator" fills creatorMetadata and "is_short" fills isStory.
 */
data class FeedEventResource(
    @SerializedName("event_id") val eventId: String = "",
    @SerializedName("story_id") val storyId: Maybe2<String> = Maybe2.None(),
    @SerializedName("user_id") val userId: Maybe2<String> = Maybe2.None(),
    @SerializedName("alias_id") val aliasId: Maybe2<String> = Maybe2.None(),
    @SerializedName("event_type") val eventType: Maybe2<String> = Maybe2.None(),
    @SerializedName("created_at") val createdAt: Maybe2<String> = Maybe2.None(),
    @SerializedName("creator_id") val creatorId: Maybe2<String> = Maybe2.None(),
    @SerializedName("body") val cardBody: Maybe2<String> = Maybe2.None(),
    @SerializedName("is_archived") val isArchived: Maybe2<Boolean> = Maybe2.None(),
    @SerializedName("conversation_id") val conversationId: Maybe2<String> = Maybe2.None(),
    @SerializedName("comment_count") val commentCount: Maybe2<Int> = Maybe2.None(),
    @SerializedName("total_reaction_count") val totalReactionCount: Maybe2<Int> = Maybe2.None(),
    @SerializedName("reaction") val reaction: Maybe2<ReactionResource.FeedEventReactionResource> = Maybe2.None(),
    @SerializedName("reaction_counts") val reactionCounts: Maybe2<Map<String, Int>> = Maybe2.None(),
    @SerializedName("reactions_enabled") val reactionsEnabled: Maybe2<Boolean> = Maybe2.None(),
    @SerializedName("data_type") val dataType: Maybe2<String> = Maybe2.None(),
    @SerializedName("is_archivable") val isArchivable: Maybe2<Boolean> = Maybe2.None(),
    @SerializedName("creator") val creatorMetadata: Maybe2<FeedCreatorMetaDataResource> = Maybe2.None(),
    @SerializedName("tags") val tags: Maybe2<List<JsonElement>> = Maybe2.None(),
    @SerializedName("post_type") val postType: Maybe2<PostTypeResource> = Maybe2.None(),
    @SerializedName("recipients") val recipients: Maybe2<List<String>> = Maybe2.None(),
    @SerializedName("live_data") val liveData: Maybe2<LiveDataResource> = Maybe2.None(),
    @SerializedName("is_short") val isStory: Maybe2<Boolean> = Maybe2.None(),
    @SerializedName("is_image_first") val isImageFirst: Maybe2<Boolean> = Maybe2.None(),
    @SerializedName("is_deleted") val isDeleted: Maybe2<Boolean> = Maybe2.None(),
    @SerializedName("is_featured") val isFeatured: Maybe2<Boolean> = Maybe2.None(),
    @SerializedName("is_injected") val isInjected: Maybe2<Boolean> = Maybe2.None(),
    @SerializedName("feature_schedule") val featureSchedule: Maybe2<FeatureSchedule> = Maybe2.None(),
    @SerializedName("delivery_schedule") val deliverySchedule: Maybe2<DeliverySchedule> = Maybe2.None(),
    @SerializedName("report_id") val reportId: Maybe2<String> = Maybe2.None(),
    @SerializedName("latest_comments") val latestComments: Maybe2<NestedMessageDataResource> = Maybe2.None(),
    @SerializedName("recipients_text") val recipientsText: Maybe2<String> = Maybe2.None(),
    @SerializedName("follow_status") val followStatus: Maybe2<String> = Maybe2.None(),
    @SerializedName("state") val state: Maybe2<String> = Maybe2.None(),
    @SerializedName("body_state") val bodyState: Maybe2<String> = Maybe2.None(),
    @SerializedName("comments_closed") val commentsClosed: Maybe2<Boolean> = Maybe2.None()
) {
    // The literal sits on the left of ==, so a null from valueOrNull() just compares unequal and
    // gives false instead of throwing.
    fun hasBodyStateError(): Boolean {
        return "error" == bodyState.valueOrNull()
    }

    // Only the exact, case-sensitive value "delivered" in state gives true, so "Delivered" or an
    // unset state gives false.
    fun hasStateDelivered(): Boolean {
        return "delivered" == state.valueOrNull()
    }

    // Reads the same state field as hasStateDelivered with a different literal, so the two checks
    // can never both be true for one event.
    fun isAborted(): Boolean {
        return "aborted" == state.valueOrNull()
    }

    // Tests eventType rather than state, so this result is independent of the delivery checks
    // above.
    fun isImportant(): Boolean {
        return "important" == eventType.valueOrNull()
    }
}
