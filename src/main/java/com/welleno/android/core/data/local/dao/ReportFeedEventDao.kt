/*
 * Reads report feed events from Room in three shapes: one event expanded into a FeedEventModel,
 * every stored event as a raw ReportFeedEvent sorted newest first, and the profile links whose
 * user has no row in users or user_stories. The expanded read is feedQuery with a WHERE clause
 * appended. That query joins the event to the current account's organisation, to every group whose
 * id appears inside the event's recipients text, and to the event's translation rows. Aggregates
 * then fold the joined rows back into one result, turning translations into delimited strings and
 * permissions into 0/1 flags.
 */
package com.welleno.android.core.data.local.dao

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Transaction
import com.welleno.android.core.data.model.entity.feed.ReportFeedEvent
import com.welleno.android.core.data.model.entity.message.FeedUnknownLinks
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

/**
 * Room generates the body of each abstract query, and the class extends BlinkDao for the
 * ReportFeedEvent entity.
 */
@Dao
abstract class ReportFeedEventDao : BlinkDao<ReportFeedEvent>() {

    /**
     * feedQuery ends after its joins, so every caller appends its own WHERE. A permission flag is
     * 1 when the organisation's permissions text holds the quoted name, such as
     * "CAN_MODERATE_FEED"; the leading quote keeps "LIMITED_CAN_MODERATE_FEED" from matching,
     * because there an underscore comes before CAN. Failing that, the LIMITED_ name grants the
     * flag only if the concatenated permissions of the joined recipient groups hold the quoted
     * name, so one such group is enough. Featuring is stricter: its subquery counts recipient
     * groups whose permissions lack CAN_FEATURE_FEED_EVENTS, and any count above zero gives 0.
     * canModerateComments repeats canModerate's rule.
     */
    companion object {
        //language=SQL
        const val feedQuery = """
            
    SELECT feed_events.eventId,
       feed_events.storyId,
       feed_events.userId,
       feed_events.aliasId,
       feed_events.eventType,
       feed_events.reportId,
       feed_events.state,
       feed_events.bodyState,
       feed_events.createdAt,
       feed_events.creatorId,
       feed_events.cardBody                                                                    AS _cardBody,
       feed_events.isArchived,
       feed_events.commentsId,
       feed_events.commentCount,
       feed_events.totalReactionCount,
       feed_events.reaction,
       feed_events.reactionsEnabled,
       feed_events.reactionCounts,
       feed_events.dataType,
       feed_events.isArchivable,
       feed_events.isPreview,
       feed_events.tags,
       feed_events.followStatus,
       feed_events.recipients,
       feed_events.isStory,
       feed_events.isImageFirst,
       feed_events.isDeleted,
       feed_events.isFeatured,
       feed_events.creatorMetadata,
       feed_events.postType_id,
       feed_events.postType_organisationId,
       feed_events.postType_category,
       feed_events.postType_name,
       feed_events.postType_icon,
       feed_events.postType_color,
       feed_events.postType_canPost,
       feed_events.postType_isDefault,
       feed_events.postType_deletedAt,
       feed_events.postType_label,
       feed_events.postType_placeholder,
       feed_events.postType_displayIndex,
       feed_events.postType_isDirty,
       feed_events.featureSchedule_from,
       feed_events.featureSchedule_to,
       feed_events.deliverySchedule_sendAt,
       feed_events.deliverySchedule_archiveAt,
       feed_events.liveData_id,
       feed_events.liveData_dataType,
       feed_events.liveData_data,
       feed_events.commentsDirty,
       feed_events.latestCommentsHasMore,
       feed_events.recipientsText,
       feed_events.commentsClosed,
       GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,
       GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,
       GROUP_CONCAT(feed_event_translation_meta.language,
                    '___,___')                                   AS translationLanguage,
       GROUP_CONCAT(feed_event_translation_meta.direction,
                    '___,___')                                   AS translationDirection,
       organisations.permissions                                                               AS organisationPermissions,
       CASE
           WHEN organisations.permissions LIKE '%"CAN_MODERATE_FEED"%' THEN 1
           ELSE CASE
                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'
                        AND group_concat(groups.permissions) LIKE '%"CAN_MODERATE_FEED"%') THEN 1
                    ELSE 0
               END
           END                                                                                 AS canModerateComments,
       CASE
           WHEN organisations.permissions LIKE '%"CAN_MODERATE_FEED"%' THEN 1
           ELSE CASE
                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'
                        AND group_concat(groups.permissions) LIKE '%"CAN_MODERATE_FEED"%') THEN 1
                    ELSE 0
               END
           END                                                                                 AS canModerate,
       CASE
           WHEN organisations.permissions LIKE '%"CAN_EXPAND_FEED_AUDIENCE"%' THEN 1
           ELSE CASE
                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'
                        AND group_concat(groups.permissions) LIKE '%"CAN_EXPAND_FEED_AUDIENCE"%') THEN 1
                    ELSE 0
               END
           END                                                                                 AS canExpandAudience,
       CASE
           WHEN organisations.permissions LIKE '%"CAN_EDIT_ALL_FEED_EVENTS"%' THEN 1
           ELSE CASE
                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'
                        AND group_concat(groups.permissions) LIKE '%"CAN_EDIT_ALL_FEED_EVENTS"%') THEN 1
                    ELSE 0
               END
           END                                                                                 AS canEditAllValreLio,
       CASE
           WHEN organisations.permissions LIKE '%"CAN_FEATURE_FEED_EVENTS"%' THEN 1
           ELSE CASE
                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_FEATURE_FEED_EVENTS%')
                        -- when limited, if ANY groups do not have permission then we CANNOT feature
                        THEN NOT (SELECT COUNT(*) > 0 AS isMissingPermission
                                  FROM report_feed_events events
                                           LEFT JOIN groups g ON events.recipients LIKE '%' || g.id || '%'
                                  WHERE events.eventId = feed_events.eventId
                                    AND g.permissions NOT LIKE '%' || 'CAN_FEATURE_FEED_EVENTS' || '%')
                    ELSE 0 END
           END                                                                                 AS canFeatureFeedEvent
    
            FROM report_feed_events feed_events
            LEFT JOIN account_states ON account_states.isCurrentAccount = 1
            LEFT JOIN accounts ON accounts.id = account_states.accountId
            LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid
            LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'
            LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id    
        """
    }

    @Transaction
    @Query("$feedQuery WHERE eventId = :eventId")
    abstract fun getFeedEvent(eventId: String): FeedEventModel?

    @Transaction
    @Query("SELECT * FROM report_feed_events ORDER BY createdAt DESC")
    abstract fun getValreLio(): List<ReportFeedEvent>

    /**
     * Returns each profile link whose userId matches neither a users row nor a user_stories row,
     * so a user known only through a story does not count as unknown.
     */
    @Query("""
          SELECT links.* FROM feed_event_profile_links links
               LEFT JOIN feed_events ON links.eventId = feed_events.eventId
               WHERE links.userId NOT IN (SELECT id from users) AND links.userId NOT IN (SELECT id from user_stories)
        """
    )
    abstract fun unknownLinks(): List<FeedUnknownLinks>
}
