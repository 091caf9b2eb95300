package com.welleno.android.core.data.model.remote.user.model

import android.os.Parcelable
import mentions.MentionData

/**
 * Someone who can be mentioned in a message or comment.
 */
interface Mention : MentionData, Parcelable {
    val id: String
    val initials: String?
    val profilePhotoId: String?
    val userPresenceStatus: String?

    /** True for the mention that addresses everyone in the conversation. */
    val isAllMention: Boolean
        get() = false

    /** A line about the person shown under the name, or null. */
    fun description(): String?
}
