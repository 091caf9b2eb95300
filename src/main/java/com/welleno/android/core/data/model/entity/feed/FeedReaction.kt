package com.welleno.android.core.data.model.entity.feed

import com.welleno.android.core.data.model.remote.feed.ReactionResource
import com.welleno.android.core.data.model.ui.base.ContactDetailsLine
import com.welleno.android.core.data.model.ui.feed.BasicFeedUser

/**
 * One person's reaction to a feed event or a comment (parentId is the event or message id). id is
 * the row id Room assigns; isFromAll marks rows loaded for the "all" page.
 */
data class FeedReaction(
    val id: Long = 0,
    val parentId: String? = null,
    val createdAt: String? = null,
    val displayName: String? = null,
    val profilePhotoId: String? = null,
    override val jobTitle: String? = null,
    val initials: String? = null,
    override val companyName: String? = null,
    override val departmentName: String? = null,
    val userId: String,
    val isDirty: Boolean? = false,
    val reactionType: ReactionType? = null,
    val isFromAll: Boolean? = false
) : ContactDetailsLine {

    /** The same for a person's reaction to one parent, whatever its row id. */
    val stableId: Long
        get() = "$parentId$userId".hashCode().toLong()

    fun toFeedUser() = BasicFeedUser(
        id = userId,
        displayName = displayName,
        profilePhotoId = profilePhotoId,
        initials = initials,
        jobTitle = jobTitle,
        departmentName = departmentName,
        companyName = companyName
    )

    companion object {
        /**
         * A comment reaction has no reaction type; a feed event reaction keeps its own.
         */
        fun fromResource(resource: ReactionResource, isFromAll: Boolean): FeedReaction = when (resource) {
            is ReactionResource.CommentReactionResource -> FeedReaction(
                parentId = resource.messageId,
                createdAt = resource.createdAt,
                displayName = resource.displayName,
                profilePhotoId = resource.profilePhotoId,
                jobTitle = resource.jobTitle,
                initials = resource.initials,
                companyName = resource.companyName,
                departmentName = resource.departmentName,
                userId = resource.userId,
                isFromAll = isFromAll
            )
            is ReactionResource.FeedEventReactionResource -> FeedReaction(
                parentId = resource.eventId,
                createdAt = resource.createdAt,
                displayName = resource.displayName,
                profilePhotoId = resource.profilePhotoId,
                jobTitle = resource.jobTitle,
                initials = resource.initials,
                companyName = resource.companyName,
                departmentName = resource.departmentName,
                userId = resource.userId,
                reactionType = ReactionType.fromString(resource.reactionType),
                isFromAll = isFromAll
            )
        }

        fun fromResources(resources: List<ReactionResource>, isFromAll: Boolean) =
            resources.map { fromResource(it, isFromAll) }
    }
}
