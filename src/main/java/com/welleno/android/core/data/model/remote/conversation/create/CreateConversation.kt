/*
 * Gson-mapped payload describing a new conversation. It carries a subject, a description and an
 * optional profile photo id. Members are listed as identifier objects, one list for users and one
 * for groups, rather than as bare id strings.
 */
package com.welleno.android.core.data.model.remote.conversation.create

import com.google.gson.annotations.SerializedName

data class CreateConversation(
        @SerializedName("subject") var subject: String? = null,
        @SerializedName("description") var description: String? = null,
        @SerializedName("users") var users: List<UserIdentifier>? = null,
        @SerializedName("groups") var groups: List<GroupIdentifier>? = null,
        @SerializedName("profile_photo_id")
        var profilePhotoId: String? = null
)
