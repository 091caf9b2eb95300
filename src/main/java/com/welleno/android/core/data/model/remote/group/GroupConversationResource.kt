/*
 * Summarises a group conversation through its id, subject, profile photo id, state and unread
 * flag, mapped by Gson.
 */
package com.welleno.android.core.data.model.remote.group

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so unread starts false and the strings start null.
 */
data class GroupConversationResource(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("subject")
    var subject: String? = null,
    @SerializedName("profile_photo_id")
    var profilePhotoId: String? = null,
    @SerializedName("state")
    var state: String? = null,
    @SerializedName("unread")
    var unread: Boolean = false,
)
