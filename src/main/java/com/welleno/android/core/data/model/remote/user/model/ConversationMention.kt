/*
 * Models a conversation mention for the mentions library. It shows as "@" plus the display name,
 * deletes as one unit, and round-trips through an Android Parcel in a fixed field order.
 */
package com.welleno.android.core.data.model.remote.user.model

import mentions.MentionData

import android.os.Parcel
import android.os.Parcelable

data class ConversationMention @JvmOverloads constructor(
    override var id: String,
    var displayName: String?,
    override var initials: String?,
    override var profilePhotoId: String? = null,
    override var userPresenceStatus: String? = null
) : Mention {

    override fun getDeleteStyle(): MentionData.DeleteStyle {
        return MentionData.DeleteStyle.FULL_DELETE
    }

    override fun getTextForDisplayMode(mode: MentionData.DisplayMode): String {
        // A null display name gives just "@". The mode is not consulted, so every display mode
        // shows the same text.
        return "@" + (displayName ?: "")
    }

    override fun getSuggestibleId(): Int {
        // Equal ids always yield equal suggestion ids.
        return id.hashCode()
    }

    override fun getSuggestiblePrimaryText(): String {
        return displayName ?: ""
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * createFromParcel reads the fields back in this same order, so changing the order on one side
     * alone corrupts restored mentions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(id)
        dest.writeString(displayName)
        dest.writeString(initials)
        dest.writeString(profilePhotoId)
        dest.writeString(userPresenceStatus)
    }

    companion object CREATOR : Parcelable.Creator<ConversationMention> {
        override fun createFromParcel(parcel: Parcel): ConversationMention = ConversationMention(
            parcel.readString()!!,
            parcel.readString(),
            parcel.readString(),
            parcel.readString(),
            parcel.readString()
        )

        override fun newArray(size: Int): Array<ConversationMention?> = arrayOfNulls(size)
    }

    override fun description(): String? {
        return null
    }
}
