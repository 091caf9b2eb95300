/*
 * Gson models for one user's reaction, as a sealed family with two cases: one tied to a comment by
 * message_id and one tied to a feed event by event_id. Both carry the same optional profile fields
 * for showing who reacted, and only the feed event case records a reaction type. Because the
 * hierarchy is sealed, a when over ReactionResource can cover both cases without an else branch.
 */
package com.welleno.android.core.data.model.remote.feed

import com.google.gson.annotations.SerializedName

sealed class ReactionResource {

    /**
     * This is a plain class, not a data class, so equals and toString fall back to identity,
     * unlike the feed event case.
     */
    class CommentReactionResource(
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("message_id")
        val messageId: String,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("display_name")
        val displayName: String? = null,
        @SerializedName("profile_photo_id")
        val profilePhotoId: String? = null,
        @SerializedName("job_title")
        val jobTitle: String? = null,
        @SerializedName("department_name")
        val departmentName: String? = null,
        @SerializedName("initials")
        val initials: String? = null,
        @SerializedName("company_name")
        val companyName: String? = null
    ) : ReactionResource()

    data class FeedEventReactionResource(
        @SerializedName("user_id")
        val userId: String,
        @SerializedName("event_id")
        val eventId: String,
        @SerializedName("created_at")
        val createdAt: String? = null,
        @SerializedName("display_name")
        val displayName: String? = null,
        @SerializedName("profile_photo_id")
        val profilePhotoId: String? = null,
        @SerializedName("job_title")
        val jobTitle: String? = null,
        @SerializedName("department_name")
        val departmentName: String? = null,
        @SerializedName("initials")
        val initials: String? = null,
        @SerializedName("company_name")
        val companyName: String? = null,
        @SerializedName("reaction_type")
        val reactionType: String? = null
    ) : ReactionResource()
}
