/*
 * Holds one recipient that Gson decodes and that Android passes between components as a
 * Parcelable, and lets the mentions library show and suggest it. The MentionData overrides build
 * their text from displayName, with an empty string when it is null, and key each suggestion on
 * the id's hash. description reuses the details line from ContactDetailsLine. The from factory
 * builds a recipient out of a UserDataResource by unwrapping each of its optional fields with
 * orNull.
 */
package com.welleno.android.core.data.model.remote.user.model

import com.google.gson.annotations.SerializedName
import com.welleno.android.core.data.model.remote.user.UserDataResource
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import kotlinx.parcelize.Parcelize
import mentions.MentionData

/**
 * A member of a conversation or group, as the recipient lists return it; it can also be mentioned.
 */
@Parcelize
data class RecipientItem @JvmOverloads constructor(
    @SerializedName("id") override var id: String,
    @SerializedName("display_name") var displayName: String? = null,
    @SerializedName("profile_photo_id") override var profilePhotoId: String? = null,
    @SerializedName("initials") override var initials: String? = null,
    @SerializedName("state") var state: String? = null,
    @SerializedName("job_title") override var jobTitle: String? = null,
    @SerializedName("company_name") override var companyName: String? = null,
    @SerializedName("department_id") var departmentId: String? = null,
    @SerializedName("department_name") override var departmentName: String? = null,
    @SerializedName("manager_id") var managerId: String? = null,
    @SerializedName("is_admin") var isAdmin: Boolean? = null,
    @SerializedName("is_dynamic") var isDynamic: Boolean? = null,
    @SerializedName("user_presence_status") override var userPresenceStatus: String? = null
) : Mention, ContactDetailsLine {

    /**
     * Returns FULL_DELETE for every recipient, whatever its state.
     */
    override fun getDeleteStyle(): MentionData.DeleteStyle = MentionData.DeleteStyle.FULL_DELETE

    /**
     * Gives the same text in every mode, so a null displayName yields just "@".
     */
    override fun getTextForDisplayMode(mode: MentionData.DisplayMode): String = "@" + (displayName ?: "")

    /**
     * Ids with equal hashes give equal suggestion ids, since only the hash is kept.
     */
    override fun getSuggestibleId(): Int = id.hashCode()

    override fun getSuggestiblePrimaryText(): String = displayName ?: ""

    /** The details line, or null when it would be empty. */
    override fun description(): String? = detailsLine.ifEmpty { null }

    companion object {
        /**
         * The state, isAdmin and isDynamic fields are not taken from the user and stay null.
         */
        fun from(user: UserDataResource) = RecipientItem(
            id = user.id,
            displayName = user.displayName.orNull(),
            profilePhotoId = user.profilePhotoId.orNull(),
            initials = user.initials.orNull(),
            jobTitle = user.jobTitle.orNull(),
            companyName = user.companyName.orNull(),
            departmentId = user.departmentId.orNull(),
            departmentName = user.departmentName.orNull(),
            managerId = user.managerId.orNull(),
            userPresenceStatus = user.userPresenceStatus.orNull()
        )
    }
}
