/*
 * Holds one feed event that belongs to a report as a mutable data class, and builds it from a
 * remote FeedEventResource. fromResource unwraps each optional resource field with orNull, so an
 * absent value becomes null. Timestamp, reaction, reaction counts, creator metadata, post type and
 * live data go through their own converters. Some fields are never read from the resource: tags is
 * set to an empty list, and isNew, isInjected, isPreview, likeCount, like, commentsDirty, isDirty
 * and _oldCreatorMetadata keep their constructor defaults.
 */
package com.welleno.android.core.data.model.entity.feed

import feed.audience.CreatorMetadata

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule
import com.welleno.android.core.data.model.remote.feed.FeedEventResource

import org.joda.time.DateTime

/**
 * reportId is the only parameter without a default, so every construction must name the report. As
 * a data class, equality and hashCode cover every constructor property, including local flags such
 * as commentsDirty and isDirty, so changing one of them changes equality.
 */
data class ReportFeedEvent(
    var eventId: String = "",
    var storyId: String? = null,
    var userId: String? = null,
    var aliasId: String? = null,
    var reportId: String,
    var eventType: String? = null,
    var createdAt: DateTime? = null,
    var creatorId: String? = null,
    var cardBody: String? = null,
    var isArchived: Boolean? = null,
    var commentsId: String? = null,
    var commentCount: Int? = null,
    var totalReactionCount: Int? = null,
    var reaction: ReactionType? = null,
    var reactionCounts: Map<ReactionType, Int>? = null,
    var reactionsEnabled: Boolean? = null,
    var likeCount: Int? = null,
    var like: Boolean? = null,
    var dataType: String? = null,
    var isArchivable: Boolean? = null,
    var creatorMetadata: CreatorMetaData? = null,
    var _oldCreatorMetadata: CreatorMetadata? = null,
    var tags: List<String>? = listOf(),
    var recipients: List<String>? = listOf(),
    var postType: PostType2? = null,
    var liveData: LiveData? = null,
    var isNew: Boolean? = false,
    var isStory: Boolean? = false,
    var isImageFirst: Boolean? = false,
    var isDeleted: Boolean? = false,
    var isFeatured: Boolean? = false,
    var isInjected: Boolean? = false,
    var isPreview: Boolean = false,
    var bodyState: String? = null,
    var state: String? = null,
    var featureSchedule: FeatureSchedule? = null,
    var deliverySchedule: DeliverySchedule? = null,
    var commentsDirty: Boolean = true,
    var latestCommentsHasMore: Boolean = false,
    var recipientsText: String? = null,
    var followStatus: String? = null,
    var commentsClosed: Boolean = false,
    var isDirty: Boolean? = false
) {
    companion object {
        /**
         * The caller supplies reportId because it is not read from the resource.
         */
        fun fromResource(
            reportId: String,
            feedResource: FeedEventResource
        ): ReportFeedEvent {
            // commentsId comes from the resource's conversationId. In reactionCounts, if two raw
            // keys convert to the same ReactionType, mapKeys keeps only the later entry's count
            // rather than adding them. The last two fields are never null: latestCommentsHasMore
            // is false when latestComments is absent, and commentsClosed is true only when the
            // resource value is exactly true. Reaction and creator metadata pass a possibly null
            // value straight to their fromResource, unlike post type and live data.
            return ReportFeedEvent(
                eventId = feedResource.eventId,
                storyId = feedResource.storyId.orNull(),
                userId = feedResource.userId.orNull(),
                aliasId = feedResource.aliasId.orNull(),
                reportId = reportId,
                eventType = feedResource.eventType.orNull(),
                createdAt = DateTimeConverter.fromTimestamp(feedResource.createdAt.orNull()),
                creatorId = feedResource.creatorId.orNull(),
                cardBody = feedResource.cardBody.orNull(),
                isArchived = feedResource.isArchived.orNull(),
                commentsId = feedResource.conversationId.orNull(),
                commentCount = feedResource.commentCount.orNull(),
                totalReactionCount = feedResource.totalReactionCount.orNull(),
                reaction = ReactionType.fromResource(feedResource.reaction.orNull()?.reactionType),
                reactionsEnabled = feedResource.reactionsEnabled.orNull(),
                reactionCounts = feedResource.reactionCounts.orNull()
                    ?.mapKeys { ReactionType.fromResource(it.key) }
                    ?.toMap(),
                dataType = feedResource.dataType.orNull(),
                isArchivable = feedResource.isArchivable.orNull(),
                creatorMetadata = CreatorMetaData.fromResource(feedResource.creatorMetadata.orNull()),
                tags = listOf(),
                recipients = feedResource.recipients.orNull(),
                postType = feedResource.postType.orNull()?.let {
                    // let runs only for a present value, so an absent post type stays null and
                    // PostType2.fromResource never sees null.
                    PostType2.fromResource(it)
                },
                liveData = feedResource.liveData.orNull()?.let {
                    // In the same way, LiveData.fromResource is called only when the resource
                    // carries live data.
                    LiveData.fromResource(it)
                },
                isStory = feedResource.isStory.orNull(),
                isImageFirst = feedResource.isImageFirst.orNull(),
                isDeleted = feedResource.isDeleted.orNull(),
                isFeatured = feedResource.isFeatured.orNull(),
                bodyState = feedResource.bodyState.orNull(),
                state = feedResource.state.orNull(),
                featureSchedule = feedResource.featureSchedule.orNull(),
                deliverySchedule = feedResource.deliverySchedule.orNull(),
                latestCommentsHasMore = feedResource.latestComments.orNull()?.hasMore ?: false,
                recipientsText = feedResource.recipientsText.orNull(),
                followStatus = feedResource.followStatus.orNull(),
                commentsClosed = feedResource.commentsClosed.orNull() == true
            )
        }
    }
}
