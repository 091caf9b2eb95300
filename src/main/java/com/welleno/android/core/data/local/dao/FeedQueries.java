/*
 * Holds SQL fragments that callers combine into full statements over feed_events. feedQuerySelect
 * is a select list with aggregate functions but no FROM, so the caller must append a FROM
 * feed_events clause with joins to feed_event_translation_meta, organisations and groups, plus a
 * grouping. feedUnknownLinks and feedUnknownLinksJoin are the select list and the join-and-filter
 * tail of a second query; the FROM clause naming feed_events goes between them.
 */
package com.welleno.android.core.data.local.dao;

public final class FeedQueries {
    /**
     * Single shared instance; the private constructor below prevents any other, and every field is
     * a static constant.
     */
    public static final FeedQueries INSTANCE = new FeedQueries();

    private FeedQueries() {
    }

    /**
     * Each permission flag is 1 when the organisation permissions contain the name wrapped in
     * double quotes. The quotes matter: the text LIMITED_CAN_MODERATE_FEED contains
     * CAN_MODERATE_FEED but not "CAN_MODERATE_FEED", so a limited grant falls through to the inner
     * CASE. That CASE gives 1 only when the concatenated permissions of the joined groups hold the
     * quoted name, and otherwise 0. canModerateComments and canModerate use the same expression.
     */
    public static final String feedQuerySelect = "\n"
            + "    SELECT feed_events.eventId,\n"
            + "       feed_events.storyId,\n"
            + "       feed_events.userId,\n"
            + "       feed_events.aliasId,\n"
            + "       feed_events.eventType,\n"
            + "       feed_events.reportId,\n"
            + "       feed_events.state,\n"
            + "       feed_events.bodyState,\n"
            + "       feed_events.createdAt,\n"
            + "       feed_events.creatorId,\n"
            + "       feed_events.cardBody                                                                    AS _cardBody,\n"
            + "       feed_events.isArchived,\n"
            + "       feed_events.commentsId,\n"
            + "       feed_events.commentCount,\n"
            + "       feed_events.totalReactionCount,\n"
            + "       feed_events.reaction,\n"
            + "       feed_events.reactionsEnabled,\n"
            + "       feed_events.reactionCounts,\n"
            + "       feed_events.dataType,\n"
            + "       feed_events.isArchivable,\n"
            + "       feed_events.isPreview,\n"
            + "       feed_events.tags,\n"
            + "       feed_events.followStatus,\n"
            + "       feed_events.recipients,\n"
            + "       feed_events.isStory,\n"
            + "       feed_events.isImageFirst,\n"
            + "       feed_events.isDeleted,\n"
            + "       feed_events.isFeatured,\n"
            + "       feed_events.creatorMetadata,\n"
            + "       feed_events.postType_id,\n"
            + "       feed_events.postType_organisationId,\n"
            + "       feed_events.postType_category,\n"
            + "       feed_events.postType_name,\n"
            + "       feed_events.postType_icon,\n"
            + "       feed_events.postType_color,\n"
            + "       feed_events.postType_canPost,\n"
            + "       feed_events.postType_isDefault,\n"
            + "       feed_events.postType_deletedAt,\n"
            + "       feed_events.postType_label,\n"
            + "       feed_events.postType_placeholder,\n"
            + "       feed_events.postType_displayIndex,\n"
            + "       feed_events.postType_isDirty,\n"
            + "       feed_events.featureSchedule_from,\n"
            + "       feed_events.featureSchedule_to,\n"
            + "       feed_events.deliverySchedule_sendAt,\n"
            + "       feed_events.deliverySchedule_archiveAt,\n"
            + "       feed_events.liveData_id,\n"
            + "       feed_events.liveData_dataType,\n"
            + "       feed_events.liveData_data,\n"
            + "       feed_events.commentsDirty,\n"
            + "       feed_events.latestCommentsHasMore,\n"
            + "       feed_events.recipientsText,\n"
            + "       feed_events.commentsClosed,\n"
            + "       GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n"
            + "       GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n"
            + "       GROUP_CONCAT(feed_event_translation_meta.language,\n"
            + "                    '___,___')                                   AS translationLanguage,\n"
            + "       GROUP_CONCAT(feed_event_translation_meta.direction,\n"
            + "                    '___,___')                                   AS translationDirection,\n"
            + "       organisations.permissions                                                               AS organisationPermissions,\n"
            + "       CASE\n"
            + "           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n"
            + "           ELSE CASE\n"
            + "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n"
            + "                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n"
            + "                    ELSE 0\n"
            + "               END\n"
            + "           END                                                                                 AS canModerateComments,\n"
            + "       CASE\n"
            + "           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n"
            + "           ELSE CASE\n"
            + "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n"
            + "                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n"
            + "                    ELSE 0\n"
            + "               END\n"
            + "           END                                                                                 AS canModerate,\n"
            + "       CASE\n"
            + "           WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n"
            + "           ELSE CASE\n"
            + "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n"
            + "                        AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n"
            + "                    ELSE 0\n"
            + "               END\n"
            + "           END                                                                                 AS canExpandAudience,\n"
            + "       CASE\n"
            + "           WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n"
            + "           ELSE CASE\n"
            + "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n"
            + "                        AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n"
            + "                    ELSE 0\n"
            + "               END\n"
            + "           END                                                                                 AS canEditAllValreLio,\n"
            + "       CASE\n"
            + "           WHEN organisations.permissions LIKE '%\"CAN_FEATURE_FEED_EVENTS\"%' THEN 1\n"
            + "           ELSE CASE\n"
            + "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_FEATURE_FEED_EVENTS%')\n"
            + "                        -- when limited, if ANY groups do not have permission then we CANNOT feature\n"
            + "                        THEN NOT (SELECT COUNT(*) > 0 AS isMissingPermission\n"
            + "                                  FROM feed_events events\n"
            + "                                           LEFT JOIN groups g ON events.recipients LIKE '%' || g.id || '%'\n"
            + "                                  WHERE events.eventId = feed_events.eventId\n"
            + "                                    AND g.permissions NOT LIKE '%' || 'CAN_FEATURE_FEED_EVENTS' || '%')\n"
            + "                    ELSE 0 END\n"
            + "           END                                                                                 AS canFeatureFeedEvent\n"
            + "    ";
    /**
     * Select list of the unknown-links query: for each event, its raw recipients text and the id
     * of a group whose id occurs in that text.
     */
    public static final String feedUnknownLinks = "        \n"
            + "        SELECT feed_events.recipients AS recipientIds,\n"
            + "        groups.id                     AS groupId\n"
            + "    ";
    /**
     * A link counts as unknown when no group id occurs in the recipients text (groupId is NULL
     * after the LEFT JOIN) or when the matched group is flagged isDirty. Events with NULL
     * recipients are skipped, and newest events come first. The filter uses the groupId alias
     * declared in feedUnknownLinks, so the two fragments must be used together.
     */
    public static final String feedUnknownLinksJoin = "\n"
            + "        LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'\n"
            + "        WHERE (groupId ISNULL OR groups.isDirty)\n"
            + "        AND feed_events.recipients IS NOT NULL\n"
            + "        ORDER BY feed_events.createdAt\n"
            + "        DESC\n"
            + "    ";
}
