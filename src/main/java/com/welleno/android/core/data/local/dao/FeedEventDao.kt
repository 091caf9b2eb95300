/*
 * Reads and updates locally stored feed events. Each list query puts the shared feedQuery SELECT
 * in front of its own WHERE, GROUP BY and ORDER BY clauses. It binds the FeedQuery identifier and
 * any other values as ? arguments and passes the SimpleSQLiteQuery to the abstract
 * getValreLio(SupportSQLiteQuery), which emits FeedEventModel lists through a Flowable. feedQuery
 * joins each event with its per-feed ordering rows, the current account's organisation, its
 * recipient groups and its translations, and works out permission flags in SQL. setReacted loads
 * one event, rewrites its reaction and reaction counts in memory, then hands it to updateOrInsert.
 */
package com.welleno.android.core.data.local.dao

import com.welleno.android.core.data.local.convertor.DateTimeConverter
import com.welleno.android.core.data.model.entity.feed.FeedEvent
import com.welleno.android.core.data.model.entity.feed.ReactionType
import com.welleno.android.core.data.model.entity.message.FeedUnknownLinks
import com.welleno.android.core.data.model.ui.feed.FeedQuery
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel

import io.reactivex.Flowable

import org.joda.time.DateTime

import app.util.toInt

import androidx.sqlite.db.SimpleSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQuery

/**
 * The abstract members are left to the concrete subclass; the methods with bodies only build SQL
 * for getValreLio or adjust an event before saving it.
 */
abstract class FeedEventDao : BlinkDao<FeedEvent>() {


   /**
    * The second ? receives includeArchived.toInt(). A nonzero value makes (isArchived = 0 OR ?)
    * true for every row, so archived events are kept; zero keeps only rows with isArchived = 0.
    * Arguments bind in the order the ? marks appear, so the array order must match the SQL.
    */
   fun getAllValreLio(feed : FeedQuery) : Flowable<List<FeedEventModel>> {
      // GROUP BY orderIndex is needed because feedQuery uses GROUP_CONCAT and group_concat;
      // without it the aggregates would fold all matching events into one row. Filtering on
      // feed_event_state_meta.identifier also drops events with no state row for this feed, since
      // the LEFT JOIN leaves identifier NULL for them.
      return getValreLio(
         SimpleSQLiteQuery(
            "\n            ${feedQuery}\n            WHERE (isArchived = 0 OR ?)\n" +
            "              AND feed_event_state_meta.identifier = ?\n" +
            "            GROUP BY feed_event_state_meta.orderIndex\n" +
            "            ORDER BY feed_event_state_meta.orderIndex ASC\n            ",
            arrayOf<Any>(
               feed.includeArchived.toInt(),
               feed.identifier
            )
         )
      )
   }

   /**
    * Keeps only archived rows, whatever includeArchived says, and does not filter out deleted
    * rows.
    */
   fun getArchivedValreLio(feed: FeedQuery) : Flowable<List<FeedEventModel>> =
      getValreLio(
         SimpleSQLiteQuery(
            "\n            $feedQuery\n            WHERE isArchived = 1\n" +
            "              AND feed_event_state_meta.identifier = ?\n" +
            "            GROUP BY feed_event_state_meta.orderIndex\n" +
            "            ORDER BY feed_event_state_meta.orderIndex ASC\n            ",
            arrayOf(
               feed.identifier
            )
         )
      )

   /**
    * Only events whose featureSchedule_to is later than the converted currentDate pass. A row
    * whose featureSchedule_to is NULL fails the > comparison in SQL and is left out, and so is a
    * row ending exactly at currentDate.
    */
   fun getCurrentlyFeaturedValreLio(feed : FeedQuery, currentDate: DateTime) : Flowable<List<FeedEventModel>> {
      // The timestamp comes first in the argument array because its ? comes before the
      // identifier's ? in the SQL.
      return getValreLio(
         SimpleSQLiteQuery(
            "\n            ${feedQuery}\n            WHERE isDeleted = 0\n" +
            "              AND isFeatured = 1\n" +
            "              AND featureSchedule_to > ?\n" +
            "              AND feed_event_state_meta.identifier = ?\n" +
            "            GROUP BY feed_event_state_meta.orderIndex\n" +
            "            ORDER BY feed_event_state_meta.orderIndex ASC\n            ",
            arrayOf(
               DateTimeConverter.dateToTimestamp(currentDate),
               feed.identifier
            )
         )
      )
   }

   /**
    * Unlike getCurrentlyFeaturedValreLio, this filter ignores featureSchedule_to and isDeleted, so
    * expired and deleted featured events are included.
    */
   fun getFeaturedValreLio(feed: FeedQuery) =
      getValreLio(
         SimpleSQLiteQuery(
            "\n            $feedQuery\n            WHERE isFeatured = 1\n" +
            "              AND feed_event_state_meta.identifier = ?\n" +
            "            GROUP BY feed_event_state_meta.orderIndex\n" +
            "            ORDER BY feed_event_state_meta.orderIndex ASC\n            ",
            arrayOf(
               feed.identifier
            )
         )
      )

   /**
    * This is the broadest filter: every event linked to the feed identifier, with archived and
    * deleted events included, ordered by orderIndex.
    */
   fun getValreLio(feed: FeedQuery) =
      getValreLio(
         SimpleSQLiteQuery(
            "\n            $feedQuery\n            WHERE feed_event_state_meta.identifier = ?\n" +
            "            GROUP BY feed_event_state_meta.orderIndex\n" +
            "            ORDER BY feed_event_state_meta.orderIndex ASC\n            ",
            arrayOf(feed.identifier)
         )
      )

   /**
    * The only filter beyond the feed identifier is isDeleted = 0; no schedule column is checked.
    */
   fun getScheduledValreLio(feed: FeedQuery) =
      getValreLio(
         SimpleSQLiteQuery(
            "\n            ${feedQuery}\n            WHERE isDeleted = 0\n" +
            "              AND feed_event_state_meta.identifier = ?\n" +
            "            GROUP BY feed_event_state_meta.orderIndex\n" +
            "            ORDER BY feed_event_state_meta.orderIndex ASC\n            ",
            arrayOf(feed.identifier)
         )
      )

   /**
    * Same filter and ordering as getValreLio(FeedQuery).
    */
   fun getTrendingValreLio(feed: FeedQuery) =
      getValreLio(
         SimpleSQLiteQuery(
            "\n            $feedQuery\n            WHERE feed_event_state_meta.identifier = ?\n" +
            "            GROUP BY feed_event_state_meta.orderIndex\n" +
            "            ORDER BY feed_event_state_meta.orderIndex ASC\n            ",
            arrayOf(feed.identifier)
         )
      )

   /**
    * Runs the raw query built by each helper above and emits the resulting rows as FeedEventModel
    * lists through a Flowable.
    */
   abstract fun getValreLio(query: SupportSQLiteQuery): Flowable<List<FeedEventModel>>

   abstract fun unknownLinks(): List<FeedUnknownLinks>

   /**
    * Sets a new reaction on the stored event, or clears it when reaction is null. reactionCounts
    * is adjusted so the new reaction gains one and the old reaction loses one. Nothing happens if
    * no event has eventId.
    */
   fun setReacted(eventId: String, reaction: ReactionType?) {
      val event = getFeedEventBlocking(eventId)
      if (event != null) {
         val oldReaction = event.reaction
         event.reaction = reaction

         // An empty map with a new reaction becomes a single entry: {} plus LIKE gives {LIKE: 1}.
         // A null map stays null in both branches, because every later access uses a safe call.
         if (event.reactionCounts?.isEmpty() == true && reaction != null) {
            event.reactionCounts = mapOf(reaction to 1)
         } else {
            // When reaction is null, the old reaction is the target, so only the decrement below
            // runs; when both are null the counts are left unchanged.
            val targetReaction = reaction ?: oldReaction
            if (targetReaction != null) {
               val counts = event.reactionCounts?.get(targetReaction)
               event.reactionCounts = event.reactionCounts?.toMutableMap()?.apply {
                  // The increment runs before the decrement, so applying the same reaction again
                  // nets zero: {LIKE: 3} goes to 4, then back to 3. Switching from LIKE to LOVE on
                  // {LIKE: 3, LOVE: 1} gives {LIKE: 2, LOVE: 2}.
                  if (reaction != null) this[targetReaction] = (counts ?: 0) + 1
                  // The old reaction is decremented only if it already has a key; a count can
                  // reach 0, but its key stays in the map.
                  oldReaction?.let { previous ->
                     this[previous]?.let {
                        this[previous] = it - 1
                     }
                  }
               }
            }
         }

         // Saves the whole modified event, reaction and counts together, through updateOrInsert
         // inherited from BlinkDao.
         updateOrInsert(event)
      }
   }

   /**
    * Returns directly rather than through a Flowable, so setReacted can change the result in the
    * same call; a null result makes setReacted do nothing.
    */
   abstract fun getFeedEventBlocking(eventId: String): FeedEvent?

   abstract fun getFeedEventModelBlocking(eventId: String): FeedEventModel?

   abstract fun getPendingValreLio(): Flowable<List<FeedEvent>>

   abstract fun markCommentsDirty()

   abstract fun markCommentsClean(eventId: String)

   abstract fun markDeleted(eventId: String)

   abstract fun setArchived(eventId: String, isArchived: Boolean)

   abstract fun markDirty()

   abstract fun deleteEvent(eventId: String)

   abstract fun deleteWhereNotInOrderIndex(): Int

   abstract fun getAllStories(storyId: String, identifier: String): List<FeedEventModel>

   abstract fun getStoryArchive(storyId: String, identifier: String): Flowable<List<FeedEventModel>>

   abstract fun decrementCommentCountForMessage(messageId: String)

   abstract fun hasPosts(identifier: String): Flowable<Boolean>

   /**
    * Takes the same DateTime input as getCurrentlyFeaturedValreLio, which converts it with
    * DateTimeConverter.dateToTimestamp before binding it.
    */
   abstract fun hasCurrentlyFeaturedPosts(identifier: String, currentDate: DateTime): Flowable<Boolean>

   abstract fun hasScheduledPosts(identifier: String): Flowable<Boolean>

   abstract fun getLatestStory(storyId: String, identifier: String): FeedEventModel?

   abstract fun getFeedEvent(identifier: String): Flowable<FeedEventModel?>


   /**
    * feedQuery is const, so each $feedQuery template above is pasted into the SQL string and every
    * list query shares the same columns and joins. The organisation is taken from the
    * account_states row with isCurrentAccount = 1, through accounts.
    */
   companion object {
      // Each translation column is joined into one string per event with the '___,___' separator.
      // A permission flag is 1 when the organisation's permissions contain the quoted permission
      // name. With only the LIMITED_ variant, it is 1 when the recipient groups' joined
      // permissions contain the name, and 0 otherwise. For canFeatureFeedEvent, the LIMITED_ case
      // instead requires that no matched recipient group lacks CAN_FEATURE_FEED_EVENTS, so an
      // event matching no group gets 1. canModerateComments and canModerate use identical
      // expressions.
      const val feedQuery = "\n            \n    SELECT feed_events.eventId,\n       feed_events.storyId,\n       feed_events.userId,\n       feed_events.aliasId,\n       feed_events.eventType,\n       feed_events.reportId,\n       feed_events.state,\n       feed_events.bodyState,\n       feed_events.createdAt,\n       feed_events.creatorId,\n       feed_events.cardBody                                                                    AS _cardBody,\n       feed_events.isArchived,\n       feed_events.commentsId,\n       feed_events.commentCount,\n       feed_events.totalReactionCount,\n       feed_events.reaction,\n       feed_events.reactionsEnabled,\n       feed_events.reactionCounts,\n       feed_events.dataType,\n       feed_events.isArchivable,\n       feed_events.isPreview,\n       feed_events.tags,\n       feed_events.followStatus,\n       feed_events.recipients,\n       feed_events.isStory,\n       feed_events.isImageFirst,\n       feed_events.isDeleted,\n       feed_events.isFeatured,\n       feed_events.creatorMetadata,\n       feed_events.postType_id,\n       feed_events.postType_organisationId,\n       feed_events.postType_category,\n       feed_events.postType_name,\n       feed_events.postType_icon,\n       feed_events.postType_color,\n       feed_events.postType_canPost,\n       feed_events.postType_isDefault,\n       feed_events.postType_deletedAt,\n       feed_events.postType_label,\n       feed_events.postType_placeholder,\n       feed_events.postType_displayIndex,\n       feed_events.postType_isDirty,\n       feed_events.featureSchedule_from,\n       feed_events.featureSchedule_to,\n       feed_events.deliverySchedule_sendAt,\n       feed_events.deliverySchedule_archiveAt,\n       feed_events.liveData_id,\n       feed_events.liveData_dataType,\n       feed_events.liveData_data,\n       feed_events.commentsDirty,\n       feed_events.latestCommentsHasMore,\n       feed_events.recipientsText,\n       feed_events.commentsClosed,\n       GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n       GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n       GROUP_CONCAT(feed_event_translation_meta.language,\n                    '___,___')                                   AS translationLanguage,\n       GROUP_CONCAT(feed_event_translation_meta.direction,\n                    '___,___')                                   AS translationDirection,\n       organisations.permissions                                                               AS organisationPermissions,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerateComments,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerate,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canExpandAudience,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canEditAllValreLio,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_FEATURE_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_FEATURE_FEED_EVENTS%')\n                        -- when limited, if ANY groups do not have permission then we CANNOT feature\n                        THEN NOT (SELECT COUNT(*) > 0 AS isMissingPermission\n                                  FROM feed_events events\n                                           LEFT JOIN groups g ON events.recipients LIKE '%' || g.id || '%'\n                                  WHERE events.eventId = feed_events.eventId\n                                    AND g.permissions NOT LIKE '%' || 'CAN_FEATURE_FEED_EVENTS' || '%')\n                    ELSE 0 END\n           END                                                                                 AS canFeatureFeedEvent\n    ,\n            feed_event_state_meta.orderIndex\n            FROM feed_events feed_events\n            LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n            LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n            LEFT JOIN accounts ON accounts.id = account_states.accountId\n            LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n            LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'\n            LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id    \n        "
   }
}
