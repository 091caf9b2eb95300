/*
 * FeedEvent holds the state of one feed card, built from a FeedEventResource in one of two ways.
 * fromResource creates a new event and fills every field through orNull. applyResource patches an
 * existing event in place, changing only the fields the resource reports through ifPresent. The
 * mutable fields exist for that in-place merge, and both paths finish with isDirty set to false.
 * The companion also builds synthetic rows: loading-more placeholders, and end-of-feed ids keyed
 * by the FeedQuery.
 */
package com.welleno.android.core.data.model.entity.feed

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule
import com.welleno.android.core.data.model.remote.feed.FeedEventResource
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import feed.audience.CreatorMetadata
import org.joda.time.DateTime

/**
 * Almost every field is nullable, so null means the value is unknown. Only applyResource reassigns
 * fields after construction, while eventId stays fixed as the row's identity.
 */
data class FeedEvent(
    val eventId: String = "",
    var storyId: String? = null,
    var userId: String? = null,
    var aliasId: String? = null,
    var reportId: String? = null,
    var eventType: String? = null,
    var createdAt: DateTime? = null,
    var creatorId: String? = null,
    var cardBody: String? = null,
    var isArchived: Boolean? = null,
    var commentsId: String? = null,
    var commentCount: Int? = null,
    var totalReactionCount: Int? = null,
    var reaction: ReactionType? = null,
    var reactionCounts: Map<ReactionType, Int?>? = null,
    var reactionsEnabled: Boolean? = null,
    val likeCount: Int? = null,
    val like: Boolean? = null,
    var dataType: String? = null,
    var isArchivable: Boolean? = null,
    var creatorMetadata: CreatorMetaData? = null,
    val _oldCreatorMetadata: CreatorMetadata? = null,
    val tags: List<String>? = listOf(),
    var recipients: List<String>? = listOf(),
    var postType: PostType2? = null,
    var liveData: LiveData? = null,
    val isNew: Boolean? = false,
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
    val commentsDirty: Boolean = true,
    var latestCommentsHasMore: Boolean = false,
    var recipientsText: String? = null,
    var followStatus: String? = null,
    var commentsClosed: Boolean = false,
    var isDirty: Boolean? = false,
) {

    // Creates an event filled with empty placeholder values
    constructor() : this("", "", "", "", null, "", null, "",
        "", false, "", 0, 0, null, null,
        null, null, null, null, false,
        null, null, listOf(), listOf(), null, null,
        false, false, false, false, false,
        false, false, null, null, null,
        null, false, false, "", "", false, false)

    // Mutates this instance and returns it, so a caller can patch a cached event and pass it on in
    // one expression. eventId, tags, likeCount, like, isNew and commentsDirty are never touched
    // here.
    fun applyResource(feedResource: FeedEventResource): FeedEvent {
        // Each line below runs its block only through ifPresent, so a field the resource does not
        // report keeps its current value.
        feedResource.storyId.ifPresent { this.storyId = it }
        feedResource.userId.ifPresent { this.userId = it }
        feedResource.aliasId.ifPresent { this.aliasId = it }
        feedResource.reportId.ifPresent { this.reportId = it }
        feedResource.eventType.ifPresent { this.eventType = it }
        feedResource.createdAt.ifPresent { this.createdAt = DateTimeConverter.fromTimestamp(it) }
        feedResource.creatorId.ifPresent { this.creatorId = it }
        feedResource.cardBody.ifPresent { this.cardBody = it }
        feedResource.isArchived.ifPresent { this.isArchived = it }
        // The resource's conversationId is stored under commentsId.
        feedResource.conversationId.ifPresent { this.commentsId = it }
        feedResource.commentCount.ifPresent { this.commentCount = it }
        feedResource.totalReactionCount.ifPresent { this.totalReactionCount = it }
        // The nested reaction's type string goes to ReactionType.fromString even when the reaction
        // or its type is null.
        feedResource.reaction.ifPresent { this.reaction = ReactionType.fromString(it?.reactionType) }
        feedResource.reactionsEnabled.ifPresent { this.reactionsEnabled = it }
        // associate keeps the last entry when two keys convert to the same ReactionType, so those
        // counts are replaced, not summed. A null map clears reactionCounts.
        feedResource.reactionCounts.ifPresent { reactionCounts ->
            this.reactionCounts = reactionCounts?.entries?.associate { entry ->  ReactionType.fromString(entry.key) to entry.value }
        }
        feedResource.dataType.ifPresent { this.dataType = it }
        // Elvis binds tighter than ||, so this reads (it ?: true) || hasBodyStateError(). With it
        // = false and a body state error, the result is true. With it = null, the result is true.
        feedResource.isArchivable.ifPresent { this.isArchivable = it ?: true || feedResource.hasBodyStateError() }
        feedResource.creatorMetadata.ifPresent { this.creatorMetadata = CreatorMetaData.fromResource(it) }
        feedResource.recipients.ifPresent { this.recipients = it }
        // A present but null postType clears the field, so it does not keep the old value.
        feedResource.postType.ifPresent { this.postType = if (it != null) PostType2.fromResource(it) else null }
        // The current liveData is passed in alongside the resource, so LiveData.fromResource can
        // build the new value from both.
        feedResource.liveData.ifPresent { this.liveData = LiveData.fromResource(it, this.liveData) }
        feedResource.isDeleted.ifPresent { this.isDeleted = it }
        feedResource.isStory.ifPresent { this.isStory = it }
        feedResource.isImageFirst.ifPresent { this.isImageFirst = it }
        feedResource.isFeatured.ifPresent { this.isFeatured = it }
        feedResource.isInjected.ifPresent { this.isInjected = it }
        feedResource.bodyState.ifPresent { this.bodyState = it }
        feedResource.state.ifPresent { this.state = it }
        feedResource.featureSchedule.ifPresent { this.featureSchedule = it }
        feedResource.deliverySchedule.ifPresent { this.deliverySchedule = it }
        // Only the hasMore flag of latestComments is kept. A null latestComments or null hasMore
        // gives false.
        feedResource.latestComments.ifPresent { this.latestCommentsHasMore = (it?.hasMore ?: false) }
        feedResource.recipientsText.ifPresent { this.recipientsText = it }
        feedResource.followStatus.ifPresent { this.followStatus = it }
        // A null value counts as open, because only an explicit true closes comments.
        feedResource.commentsClosed.ifPresent { this.commentsClosed = it == true }

        // A patched event is no longer treated as a preview, even if fromResource built it with
        // fromComments = true. It is also no longer dirty.
        isPreview = false
        isDirty = false
        return this
    }

    // The constant is on the left, so a null bodyState gives false instead of throwing.
    fun isBodyStateError() : Boolean {
        return "error" == bodyState
    }

    // Like isBodyStateError, a null state simply gives false.
    fun isDelivered() : Boolean {
        return "delivered" == state
    }
    // Factories for events decoded from resources, plus ids and rows for synthetic list entries.
    companion object {
        /** The id of the row that marks the end of a query's feed (its important part or the rest). */
        fun endOfFeedEventId(important: Boolean, feedQuery: FeedQuery): String =
            "end_of_feed_${feedQuery.filterId}_$important"

        /**
         * Every optional field is read with orNull, so anything absent becomes null. The
         * exceptions are latestCommentsHasMore and commentsClosed, which fall back to false.
         * isInjected, tags and isNew are not read and keep their defaults. fromComments becomes
         * isPreview.
         */
        fun fromResource(feedResource: FeedEventResource, fromComments: Boolean): FeedEvent {
            return FeedEvent(
                eventId = feedResource.eventId,
                storyId = feedResource.storyId.orNull(),
                userId = feedResource.userId.orNull(),
                aliasId = feedResource.aliasId.orNull(),
                reportId = feedResource.reportId.orNull(),
                eventType = feedResource.eventType.orNull(),
                createdAt = DateTimeConverter.fromTimestamp(feedResource.createdAt.orNull()),
                creatorId = feedResource.creatorId.orNull(),
                cardBody = feedResource.cardBody.orNull(),
                isArchived = feedResource.isArchived.orNull(),
                commentsId = feedResource.conversationId.orNull(),
                commentCount = feedResource.commentCount.orNull(),
                totalReactionCount = feedResource.totalReactionCount.orNull(),
                reaction  = ReactionType.fromString(feedResource.reaction.orNull()?.reactionType),
                reactionCounts = feedResource.reactionCounts.orNull()
                    ?.entries?.associate { entry -> ReactionType.fromString(entry.key) to entry.value },
                reactionsEnabled = feedResource.reactionsEnabled.orNull(),
                dataType = feedResource.dataType.orNull(),
                isArchivable = feedResource.isArchivable.orNull(),
                creatorMetadata = CreatorMetaData.fromResource(feedResource.creatorMetadata.orNull()),
                recipients = feedResource.recipients.orNull(),
                postType = feedResource.postType.orNull()?.let { PostType2.fromResource(it) },
                liveData = feedResource.liveData.orNull()?.let { LiveData.fromResource(it) },
                isStory = feedResource.isStory.orNull(),
                isImageFirst = feedResource.isImageFirst.orNull(),
                isDeleted = feedResource.isDeleted.orNull(),
                isFeatured = feedResource.isFeatured.orNull(),
                bodyState = feedResource.bodyState.orNull(),
                isPreview = fromComments,
                state = feedResource.state.orNull(),
                featureSchedule = feedResource.featureSchedule.orNull(),
                deliverySchedule = feedResource.deliverySchedule.orNull(),
                latestCommentsHasMore = feedResource.latestComments.orNull()?.hasMore == true,
                recipientsText = feedResource.recipientsText.orNull(),
                followStatus = feedResource.followStatus.orNull(),
                commentsClosed = feedResource.commentsClosed.orNull() == true,
                isDirty = false
            )
        }

        /**
         * Converts the list in order, and every element gets the same fromComments flag.
         */
        fun fromResources(feedResource: List<FeedEventResource>, fromComments: Boolean): List<FeedEvent> {
            return feedResource.map {
                fromResource(it, fromComments)
            }
        }

        /**
         * These prefixes separate normal loading-more rows from archived ones. loadingMoreId then
         * appends the query's identifier.
         */
        private const val FEED_LOADING_MORE_ID = "FEED_LOADING_MORE_ID"
        private const val FEED_ARCHIVED_LOADING_MORE_ID = "FEED_ARCHIVED_LOADING_MORE_ID"

        /**
         * Builds a placeholder row that carries only an id and the archived flag. isArchivable is
         * false, so the row itself cannot be archived.
         */
        fun createLoadingMore(archived: Boolean, feedQuery: FeedQuery) : FeedEvent {
            return FeedEvent(eventId = loadingMoreId(archived, feedQuery), isArchived = archived, isArchivable = false)
        }

        /**
         * Id of the loading-more row for one query and section. The same inputs always give the
         * same id, so the row can be found again and replaced.
         */
        fun loadingMoreId(archived: Boolean, feedQuery: FeedQuery): String {
            // For example, archived = true and an identifier of "abc" give
            // "FEED_ARCHIVED_LOADING_MORE_IDabc", while archived = false gives
            // "FEED_LOADING_MORE_IDabc".
            return (if (archived) FEED_ARCHIVED_LOADING_MORE_ID else FEED_LOADING_MORE_ID) + feedQuery.identifier
        }
    }
}
