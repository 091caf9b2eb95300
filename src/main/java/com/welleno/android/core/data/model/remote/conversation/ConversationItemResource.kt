package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.message.MessageDataResource
import com.welleno.android.core.data.model.ui.search.MatchResource
import option.Maybe

/**
 * A conversation as the server sends it. Every field but id is a Maybe, so an update can tell a
 * missing key (leave as is) from a null value.
 */
data class ConversationItemResource(
    @SerializedName("id") val id: String,
    @SerializedName("created_at") val createdAt: Maybe<String> = Maybe.None(),
    @SerializedName("updated_at") val updatedAt: Maybe<String> = Maybe.None(),
    @SerializedName("subject") val subject: Maybe<String> = Maybe.None(),
    @SerializedName("description") val description: Maybe<String> = Maybe.None(),
    @SerializedName("profile_photo_id") val profilePhotoId: Maybe<String> = Maybe.None(),
    @SerializedName("is_read") val isRead: Maybe<Boolean> = Maybe.None(),
    @SerializedName("position_date") val positionDate: Maybe<String> = Maybe.None(),
    @SerializedName("volume_frequency") val volumeFrequency: Maybe<String> = Maybe.None(),
    @SerializedName("messenger_list") val messengerList: Maybe<String> = Maybe.None(),
    @SerializedName("first_reply_id") val firstReplyId: Maybe<String> = Maybe.None(),
    @SerializedName("message_preview") val messagePreview: Maybe<String> = Maybe.None(),
    @SerializedName("is_unread") val isUnread: Maybe<Boolean> = Maybe.None(),
    @SerializedName("is_important") val isImportant: Maybe<Boolean> = Maybe.None(),
    @SerializedName("latest_message") val latestMessageResource: Maybe<LatestMessageResource> = Maybe.None(),
    @SerializedName("unread_messages_count") val unreadMessagesCount: Maybe<Int> = Maybe.None(),
    @SerializedName("unread_mentions_count") val unreadMentionsCount: Maybe<Int> = Maybe.None(),
    @SerializedName("is_group") val isGroup: Maybe<Boolean> = Maybe.None(),
    @SerializedName("messages") val messages: Maybe<List<MessageDataResource>> = Maybe.None(),
    @SerializedName("archived") val archived: Maybe<Boolean> = Maybe.None(),
    @SerializedName("permissions") val permissions: Maybe<List<String>> = Maybe.None(),
    @SerializedName("direct_chat") val directChat: Maybe<String> = Maybe.None(),
    @SerializedName("last_read") val lastRead: Maybe<String> = Maybe.None(),
    @SerializedName("is_favourite") val isFavourite: Maybe<Boolean> = Maybe.None(),
    @SerializedName("actions") val actionResources: Maybe<List<ActionResource>> = Maybe.None(),
    @SerializedName("state") val state: Maybe<String> = Maybe.None(),
    @SerializedName("type") val type: Maybe<String> = Maybe.None(),
    @SerializedName("is_restricted") val isRestricted: Maybe<Boolean> = Maybe.None(),
    @SerializedName("matches") val matches: Maybe<List<MatchResource>> = Maybe.None(),
    @SerializedName("recipient") val recipientResources: Maybe<RecipientResource> = Maybe.None()
)
