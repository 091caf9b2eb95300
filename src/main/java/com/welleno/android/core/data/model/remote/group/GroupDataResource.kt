/*
 * Holds a group as read from remote JSON, each @SerializedName key filling one mutable property.
 * Every field except id starts as Maybe.None(), and nested conversations and the connection keep
 * their own resource types.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName
import option.Maybe

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor. A reflective
 * parser such as Gson can then build an instance, and any key missing from the JSON keeps its
 * default: an empty id or Maybe.None(). The display name is read from "display_name".
 */
data class GroupDataResource(
    @SerializedName("id")
    var id: String = "",
    @SerializedName("display_name")
    var displayName: Maybe<String> = Maybe.None(),
    @SerializedName("description")
    var description: Maybe<String> = Maybe.None(),
    @SerializedName("profile_photo_id")
    var profilePhotoId: Maybe<String> = Maybe.None(),
    @SerializedName("is_protected")
    var isProtected: Maybe<Boolean> = Maybe.None(),
    @SerializedName("is_organisation")
    var isOrganisation: Maybe<Boolean> = Maybe.None(),
    @SerializedName("is_scim_managed")
    var isScimManaged: Maybe<Boolean> = Maybe.None(),
    @SerializedName("is_default")
    var isDefault: Maybe<Boolean> = Maybe.None(),
    @SerializedName("created_at")
    var createdAt: Maybe<String> = Maybe.None(),
    @SerializedName("updated_at")
    var updatedAt: Maybe<String> = Maybe.None(),
    @SerializedName("member_count")
    var memberCount: Maybe<Int> = Maybe.None(),
    @SerializedName("permissions")
    var permissions: Maybe<List<String>> = Maybe.None(),
    @SerializedName("conversations")
    var groupConversationResources: Maybe<List<GroupConversationResource>> = Maybe.None(),
    @SerializedName("conversation_count")
    var conversationCount: Maybe<Int> = Maybe.None(),
    @SerializedName("admins")
    var admins: Maybe<List<String>> = Maybe.None(),
    @SerializedName("initials")
    var initials: Maybe<String> = Maybe.None(),
    @SerializedName("connection")
    var connectionResource: Maybe<ConnectionResource> = Maybe.None(),
    @SerializedName("feed_posting_restriction")
    var feedPostingRestriction: Maybe<String> = Maybe.None(),
    @SerializedName("is_member")
    var isMember: Maybe<Boolean> = Maybe.None(),
    @SerializedName("type")
    var type: Maybe<String> = Maybe.None()
)
