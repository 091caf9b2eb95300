/*
 * Holds a conversation group's identity and display fields as read by Gson from the JSON keys in
 * @SerializedName.
 */
package com.welleno.android.core.data.model.remote.conversation

import com.google.gson.annotations.SerializedName

/**
 * Only id is required; every other field defaults to null.
 */
data class ConversationGroupResource(
    @SerializedName("id")
    var id: String,
    @SerializedName("display_name")
    var displayName: String? = null,
    @SerializedName("profile_photo_id")
    var profilePhotoId: String? = null,
    @SerializedName("initials")
    var initials: String? = null
)
