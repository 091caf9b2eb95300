/*
 * Holds one chat message as received from the server, with each JSON key mapped to a property
 * through Gson's SerializedName. Only the conversation and message ids are plain strings
 * defaulting to empty; every other field is wrapped in Maybe2 and defaults to Maybe2.None().
 * Nested resources such as quick replies, highlight, reaction and child messages come from sibling
 * model classes, and isEntityDelta reads the entity type to mark a record.
 */
package com.welleno.android.core.data.model.remote.message

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.feed.ReactionResource
import com.welleno.android.core.data.model.ui.inbox.MessageType
import option.Maybe2

/**
 * Every constructor parameter has a default, so Kotlin also emits a no-argument constructor that a
 * reflective deserializer can call. The properties are var, so the object can be changed after it
 * is built.
 */
data class MessageDataResource(
    @SerializedName("conversation_id")
    var conversationId: String = "",

    @SerializedName("id")
    var id: String = "",

    @SerializedName("is_mentioned")
    var isIsMentioned: Maybe2<Boolean> = Maybe2.None(),

    @SerializedName("text")
    var text: Maybe2<String> = Maybe2.None(),

    @SerializedName("additional_data")
    var additionalData: Maybe2<out JsonElement> = Maybe2.None(),

    @SerializedName("quick_replies")
    var quickReplies: Maybe2<out List<QuickReplyResource>> = Maybe2.None(),

    @SerializedName("message_type")
    var messageType: Maybe2<out MessageType> = Maybe2.None(),

    @SerializedName("created_at")
    var createdAt: Maybe2<String> = Maybe2.None(),

    @SerializedName("updated_at")
    var updatedAt: Maybe2<String> = Maybe2.None(),

    @SerializedName("user_id")
    var userId: Maybe2<String> = Maybe2.None(),

    @SerializedName("app_identity_id")
    var appIdentityId: Maybe2<String> = Maybe2.None(),

    @SerializedName("in_unread_count")
    var isInUnreadCount: Maybe2<Boolean> = Maybe2.None(),

    @SerializedName("highlight")
    var highlight: Maybe2<HighlightMessageResource> = Maybe2.None(),

    @SerializedName("is_edited")
    var isIsEdited: Maybe2<Boolean> = Maybe2.None(),

    @SerializedName("attachment_id")
    var attachmentId: Maybe2<String> = Maybe2.None(),

    @SerializedName("like")
    var like: Maybe2<ReactionResource.CommentReactionResource> = Maybe2.None(),

    @SerializedName("like_count")
    var likeCount: Maybe2<Long> = Maybe2.None(),

    @SerializedName("deleted_by")
    var deletedBy: Maybe2<String> = Maybe2.None(),

    @SerializedName("deleted_at")
    var deletedAt: Maybe2<String> = Maybe2.None(),

    @SerializedName("has_children")
    var hasChildren: Maybe2<Boolean> = Maybe2.None(),

    @SerializedName("parent_message_id")
    var parentMessageId: Maybe2<String> = Maybe2.None(),

    @SerializedName("alias_id")
    var aliasId: Maybe2<String> = Maybe2.None(),

    @SerializedName("child_messages")
    var childMessages: Maybe2<NestedMessageDataResource> = Maybe2.None(),

    @SerializedName("detected_language")
    var detectedLanguage: Maybe2<String> = Maybe2.None(),

    @SerializedName("hash")
    var messageHash: Maybe2<String> = Maybe2.None(),

    @SerializedName("report_id")
    var reportId: Maybe2<String> = Maybe2.None(),

    @SerializedName("entity_type")
    var entityType: Maybe2<String> = Maybe2.None()
) {
    // Returns true only when entityType holds exactly the string "entity_delta"; any other text,
    // including a different letter case, gives false.
    fun isEntityDelta(): Boolean = entityType.valueOrNull() == "entity_delta"
}
