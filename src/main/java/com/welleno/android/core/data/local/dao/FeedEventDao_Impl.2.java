package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welleno.android.core.data.local.convertor.CreatorMetadataConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.LiveDataBodyConverter;
import com.welleno.android.core.data.local.convertor.ReactionTypeConverter;
import com.welleno.android.core.data.local.convertor.ReactionsCountConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.feed.LiveData;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.joda.time.DateTime;

/**
 * Room data access for feed events. Every write and query here first checks that the caller is not
 * inside a suspending transaction.
 */
public final class FeedEventDao_Impl extends FeedEventDao {
  private final RoomDatabase __db;

  /**
   * Converter instances are created once per DAO and reused for every row. DateTimeConverter and
   * ReactionTypeConverter are called statically instead.
   */
  private final ReactionsCountConverter __reactionsCountConverter = new ReactionsCountConverter();

  private final CreatorMetadataConverter __creatorMetadataConverter = new CreatorMetadataConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final LiveDataBodyConverter __liveDataBodyConverter = new LiveDataBodyConverter();

  /**
   * Each shared statement is compiled once. acquire() hands it out and release() returns it so the
   * next call of the same method can reuse it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDecrementCommentCountForMessage;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWhereNotInOrderIndex;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  /**
   * These static accessors take the instance explicitly and expose its private converters and
   * database to code in this package.
   */
  static ReactionsCountConverter getReactionsCountConverter(FeedEventDao_Impl _this) {
    return _this.__reactionsCountConverter;
  }

  static CreatorMetadataConverter getCreatorMetadataConverter(FeedEventDao_Impl _this) {
    return _this.__creatorMetadataConverter;
  }

  static RoomDatabase getDb(FeedEventDao_Impl _this) {
    return _this.__db;
  }

  static StringListConverter getStringListConverter(FeedEventDao_Impl _this) {
    return _this.__stringListConverter;
  }

  static LiveDataBodyConverter getLiveDataBodyConverter(FeedEventDao_Impl _this) {
    return _this.__liveDataBodyConverter;
  }

  /**
   * The list is empty, so no converter instance has to be handed in from outside. The converters
   * used here are either created in place or called statically.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Binds the id and runs the shared update inside its own transaction. If execution throws,
   * setTransactionSuccessful is skipped, so endTransaction rolls the change back.
   */
  @Override
  public void decrementCommentCountForMessage(String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDecrementCommentCountForMessage.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, eventId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        // This must come after the update and before endTransaction. Without it the transaction
        // ends without committing.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      // This sits in finally so the shared statement is returned even when the update or the
      // transaction throws.
      __preparedStmtOfDecrementCommentCountForMessage.release(_stmt);
    }
  }

  /**
   * Returns the row count reported by executeUpdateDelete, which is 0 when nothing matched.
   */
  @Override
  public int deleteWhereNotInOrderIndex() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteWhereNotInOrderIndex.acquire();
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        // The return happens inside try, so endTransaction in the finally block commits before the
        // caller receives the count.
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteWhereNotInOrderIndex.release(_stmt);
    }
  }

  /**
   * Uses the same transaction and release pattern as decrementCommentCountForMessage. Nothing is
   * returned, so the caller cannot tell whether any row matched.
   */
  @Override
  public void deleteEvent(String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteEvent.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, eventId);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteEvent.release(_stmt);
    }
  }

  /**
   * Loads story events for one creator, with one row per event and the oldest createdAt first.
   * When no row matches, the result is an empty list.
   */
  @Override
  public List<FeedEventModel> getAllStories(String userId, String aliasId) {
    // The WHERE test on feed_event_state_meta.identifier drops events with no state-meta row, even
    // though that table is LEFT JOINed. Organisation permissions come from the account flagged
    // isCurrentAccount = 1. A group counts as a recipient when its id appears anywhere in the
    // recipients text. Each matching group or translation adds joined rows, and GROUP BY folds
    // them back into one row per event, so columns outside the aggregates come from one of those
    // rows. The fixed cursor indices below depend on the column order in this SELECT.
    final String _sql = "\n" +
            "    \n" +
            "            \n" +
            "    SELECT feed_events.eventId,\n" +
            "       feed_events.storyId,\n" +
            "       feed_events.userId,\n" +
            "       feed_events.aliasId,\n" +
            "       feed_events.eventType,\n" +
            "       feed_events.reportId,\n" +
            "       feed_events.state,\n" +
            "       feed_events.bodyState,\n" +
            "       feed_events.createdAt,\n" +
            "       feed_events.creatorId,\n" +
            "       feed_events.cardBody                                                                    AS _cardBody,\n" +
            "       feed_events.isArchived,\n" +
            "       feed_events.commentsId,\n" +
            "       feed_events.commentCount,\n" +
            "       feed_events.totalReactionCount,\n" +
            "       feed_events.reaction,\n" +
            "       feed_events.reactionsEnabled,\n" +
            "       feed_events.reactionCounts,\n" +
            "       feed_events.dataType,\n" +
            "       feed_events.isArchivable,\n" +
            "       feed_events.isPreview,\n" +
            "       feed_events.tags,\n" +
            "       feed_events.followStatus,\n" +
            "       feed_events.recipients,\n" +
            "       feed_events.isStory,\n" +
            "       feed_events.isImageFirst,\n" +
            "       feed_events.isDeleted,\n" +
            "       feed_events.isFeatured,\n" +
            "       feed_events.creatorMetadata,\n" +
            "       feed_events.postType_id,\n" +
            "       feed_events.postType_organisationId,\n" +
            "       feed_events.postType_category,\n" +
            "       feed_events.postType_name,\n" +
            "       feed_events.postType_icon,\n" +
            "       feed_events.postType_color,\n" +
            "       feed_events.postType_canPost,\n" +
            "       feed_events.postType_isDefault,\n" +
            "       feed_events.postType_deletedAt,\n" +
            "       feed_events.postType_label,\n" +
            "       feed_events.postType_placeholder,\n" +
            "       feed_events.postType_displayIndex,\n" +
            "       feed_events.postType_isDirty,\n" +
            "       feed_events.featureSchedule_from,\n" +
            "       feed_events.featureSchedule_to,\n" +
            "       feed_events.deliverySchedule_sendAt,\n" +
            "       feed_events.deliverySchedule_archiveAt,\n" +
            "       feed_events.liveData_id,\n" +
            "       feed_events.liveData_dataType,\n" +
            "       feed_events.liveData_data,\n" +
            "       feed_events.commentsDirty,\n" +
            "       feed_events.latestCommentsHasMore,\n" +
            "       feed_events.recipientsText,\n" +
            "       feed_events.commentsClosed,\n" +
            "       GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n" +
            "       GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n" +
            "       GROUP_CONCAT(feed_event_translation_meta.language,\n" +
            "                    '___,___')                                   AS translationLanguage,\n" +
            "       GROUP_CONCAT(feed_event_translation_meta.direction,\n" +
            "                    '___,___')                                   AS translationDirection,\n" +
            "       organisations.permissions                                                               AS organisationPermissions,\n" +
            "       CASE\n" +
            "           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n" +
            "           ELSE CASE\n" +
            "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n" +
            "                        AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n" +
            "                    ELSE 0\n" +
            "               END\n" +
            "           END                                                                                 AS canModerateComments,\n" +
            "       CASE\n" +
            "           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n" +
            "           ELSE CASE\n" +
            "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n" +
            "                        AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n" +
            "                    ELSE 0\n" +
            "               END\n" +
            "           END                                                                                 AS canModerate,\n" +
            "       CASE\n" +
            "           WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n" +
            "           ELSE CASE\n" +
            "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n" +
            "                        AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n" +
            "                    ELSE 0\n" +
            "               END\n" +
            "           END                                                                                 AS canExpandAudience,\n" +
            "       CASE\n" +
            "           WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n" +
            "           ELSE CASE\n" +
            "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n" +
            "                        AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n" +
            "                    ELSE 0\n" +
            "               END\n" +
            "           END                                                                                 AS canEditAllValreLio,\n" +
            "       CASE\n" +
            "           WHEN organisations.permissions LIKE '%\"CAN_FEATURE_FEED_EVENTS\"%' THEN 1\n" +
            "           ELSE CASE\n" +
            "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_FEATURE_FEED_EVENTS%')\n" +
            "                        -- when limited, if ANY groups do not have permission then we CANNOT feature\n" +
            "                        THEN NOT (SELECT COUNT(*) > 0 AS isMissingPermission\n" +
            "                                  FROM feed_events events\n" +
            "                                           LEFT JOIN groups g ON events.recipients LIKE '%' || g.id || '%'\n" +
            "                                  WHERE events.eventId = feed_events.eventId\n" +
            "                                    AND g.permissions NOT LIKE '%' || 'CAN_FEATURE_FEED_EVENTS' || '%')\n" +
            "                    ELSE 0 END\n" +
            "           END                                                                                 AS canFeatureFeedEvent\n" +
            "    ,\n" +
            "            feed_event_state_meta.orderIndex\n" +
            "            FROM feed_events feed_events\n" +
            "            LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n" +
            "            LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n" +
            "            LEFT JOIN accounts ON accounts.id = account_states.accountId\n" +
            "            LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n" +
            "            LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'\n" +
            "            LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id    \n" +
            "        \n" +
            "    WHERE feed_events.creatorId = ?\n" +
            "    AND feed_event_state_meta.identifier = ?\n" +
            "    AND feed_events.isStory = 1\n" +
            "    GROUP BY feed_event_state_meta.eventId\n" +
            "    ORDER BY feed_events.createdAt ASC\n" +
            "  ";
    // The 2 must equal the number of ? placeholders in the query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // The creator id placeholder takes the second argument, the state-meta identifier the first.
    int _argIndex = 1;
    // The first placeholder, feed_events.creatorId, is matched against aliasId. The second, the
    // state-meta identifier, is matched against userId.
    _statement.bindString(_argIndex, aliasId);
    _argIndex = 2;
    _statement.bindString(_argIndex, userId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Each index is the column's position in the SELECT list, counted from 0. For example,
      // eventId is 0 and canFeatureFeedEvent is 62. Adding, removing or reordering a selected
      // column shifts every later index, and the jump from 40 to 42 skips postType_isDirty.
      final int _cursorIndexOfEventId = 0;
      final int _cursorIndexOfStoryId = 1;
      final int _cursorIndexOfUserId = 2;
      final int _cursorIndexOfAliasId = 3;
      final int _cursorIndexOfEventType = 4;
      final int _cursorIndexOfReportId = 5;
      final int _cursorIndexOfState = 6;
      final int _cursorIndexOfBodyState = 7;
      final int _cursorIndexOfCreatedAt = 8;
      final int _cursorIndexOfCreatorId = 9;
      final int _cursorIndexOf_cardBody = 10;
      final int _cursorIndexOfArchived = 11;
      final int _cursorIndexOfCommentsId = 12;
      final int _cursorIndexOfCommentCount = 13;
      final int _cursorIndexOfTotalReactionCount = 14;
      final int _cursorIndexOfReaction = 15;
      final int _cursorIndexOfReactionsEnabled = 16;
      final int _cursorIndexOfReactionCounts = 17;
      final int _cursorIndexOfDataType = 18;
      final int _cursorIndexOfArchivable = 19;
      final int _cursorIndexOfPreview = 20;
      final int _cursorIndexOfTags = 21;
      final int _cursorIndexOfFollowStatus = 22;
      final int _cursorIndexOfRecipients = 23;
      final int _cursorIndexOfIsStory = 24;
      final int _cursorIndexOfImageFirst = 25;
      final int _cursorIndexOfDeleted = 26;
      final int _cursorIndexOfFeatured = 27;
      final int _cursorIndexOfCreatorMetadata = 28;
      final int _cursorIndexOfPostTypeId = 29;
      final int _cursorIndexOfPostTypeOrganisationId = 30;
      final int _cursorIndexOfPostTypeCategory = 31;
      final int _cursorIndexOfPostTypeName = 32;
      final int _cursorIndexOfPostTypeIcon = 33;
      final int _cursorIndexOfPostTypeColor = 34;
      final int _cursorIndexOfPostTypeCanPost = 35;
      final int _cursorIndexOfPostTypeIsDefault = 36;
      final int _cursorIndexOfPostTypeDeletedAt = 37;
      final int _cursorIndexOfPostTypeLabel = 38;
      final int _cursorIndexOfPostTypePlaceholder = 39;
      final int _cursorIndexOfPostTypeDisplayIndex = 40;
      final int _cursorIndexOfFeatureScheduleFrom = 42;
      final int _cursorIndexOfFeatureScheduleTo = 43;
      final int _cursorIndexOfDeliveryScheduleSendAt = 44;
      final int _cursorIndexOfDeliveryScheduleArchiveAt = 45;
      final int _cursorIndexOfLiveDataId = 46;
      final int _cursorIndexOfLiveDataDataType = 47;
      final int _cursorIndexOfLiveDataData = 48;
      final int _cursorIndexOfCommentsDirty = 49;
      final int _cursorIndexOfLatestCommentsHasMore = 50;
      final int _cursorIndexOfRecipientsText = 51;
      final int _cursorIndexOfCommentsClosed = 52;
      // The four translation columns are GROUP_CONCAT results joined with '___,___'. For example,
      // texts "Hola" and "Salut" arrive as "Hola___,___Salut". They are NULL, and so null here,
      // when the event has no translation rows. SQLite does not fix the order of the concatenated
      // pieces.
      final int _cursorIndexOfTranslationText = 53;
      final int _cursorIndexOfTranslationHash = 54;
      final int _cursorIndexOfTranslationLanguage = 55;
      final int _cursorIndexOfTranslationDirection = 56;
      // This is the same permissions text that the flags below are matched against with LIKE; here
      // it is turned into a list.
      final int _cursorIndexOfOrganisationPermissions = 57;
      // Both moderation flags come from the same expression, so they always hold the same value. A
      // flag is 1 when the organisation permissions contain the quoted token, such as
      // "CAN_MODERATE_FEED" with its quotes, which keeps LIMITED_CAN_MODERATE_FEED from matching
      // it. If the organisation has only the LIMITED_ form, the flag is 1 when the concatenated
      // permissions of the recipient groups contain the token that CASE names. One such group is
      // enough; for example, one of three groups holding it gives 1.
      final int _cursorIndexOfCanModerateComments = 58;
      final int _cursorIndexOfCanModerate = 59;
      final int _cursorIndexOfCanExpandAudience = 60;
      final int _cursorIndexOfCanEditAllValreLio = 61;
      // Featuring is stricter under the limited permission. It is 1 only when no matching
      // recipient group's permissions lack CAN_FEATURE_FEED_EVENTS. For example, three groups
      // where one lacks it give a count of 1 and a flag of 0. An event that matches no group, or
      // whose groups have NULL permissions, counts nothing as missing and gets 1. Every flag's
      // CASE ends in ELSE 0, so these columns are always 0 or 1. With no current account or
      // organisation they read as false rather than null.
      final int _cursorIndexOfCanFeatureFeedEvent = 62;
      // The list is presized to the cursor's row count.
      final List<FeedEventModel> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FeedEventModel _item;
        final PostType _tmpPostType;
        // A PostType is built only if at least one of the listed post-type columns is non-NULL.
        // Otherwise the event gets a null post type.
        if (!(_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId) && _cursor.isNull(_cursorIndexOfPostTypeCategory) && _cursor.isNull(_cursorIndexOfPostTypeName) && _cursor.isNull(_cursorIndexOfPostTypeIcon) && _cursor.isNull(_cursorIndexOfPostTypeColor) && _cursor.isNull(_cursorIndexOfPostTypeCanPost) && _cursor.isNull(_cursorIndexOfPostTypeIsDefault) && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt) && _cursor.isNull(_cursorIndexOfPostTypeLabel) && _cursor.isNull(_cursorIndexOfPostTypePlaceholder) && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex))) {
          final String _tmpPostTypeId;
          _tmpPostTypeId = _cursor.getString(_cursorIndexOfPostTypeId);
          final String _tmpPostTypeOrganisationId;
          if (_cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) {
            _tmpPostTypeOrganisationId = null;
          } else {
            _tmpPostTypeOrganisationId = _cursor.getString(_cursorIndexOfPostTypeOrganisationId);
          }
          final String _tmpPostTypeCategory;
          if (_cursor.isNull(_cursorIndexOfPostTypeCategory)) {
            _tmpPostTypeCategory = null;
          } else {
            _tmpPostTypeCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
          }
          final String _tmpPostTypeName;
          _tmpPostTypeName = _cursor.getString(_cursorIndexOfPostTypeName);
          final String _tmpPostTypeIcon;
          if (_cursor.isNull(_cursorIndexOfPostTypeIcon)) {
            _tmpPostTypeIcon = null;
          } else {
            _tmpPostTypeIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
          }
          final String _tmpPostTypeColor;
          if (_cursor.isNull(_cursorIndexOfPostTypeColor)) {
            _tmpPostTypeColor = null;
          } else {
            _tmpPostTypeColor = _cursor.getString(_cursorIndexOfPostTypeColor);
          }
          final boolean _tmpPostTypeCanPost;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
          // The value is stored as an integer, and any non-zero value, such as 2, becomes true.
          _tmpPostTypeCanPost = _tmp != 0;
          final boolean _tmpPostTypeIsDefault;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
          _tmpPostTypeIsDefault = _tmp_1 != 0;
          final DateTime _tmpPostTypeDeletedAt;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
          }
          _tmpPostTypeDeletedAt = DateTimeConverter.fromTimestamp(_tmp_2);
          final String _tmpPostTypeLabel;
          if (_cursor.isNull(_cursorIndexOfPostTypeLabel)) {
            _tmpPostTypeLabel = null;
          } else {
            _tmpPostTypeLabel = _cursor.getString(_cursorIndexOfPostTypeLabel);
          }
          final String _tmpPostTypePlaceholder;
          if (_cursor.isNull(_cursorIndexOfPostTypePlaceholder)) {
            _tmpPostTypePlaceholder = null;
          } else {
            _tmpPostTypePlaceholder = _cursor.getString(_cursorIndexOfPostTypePlaceholder);
          }
          final Integer _tmpPostTypeDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
            _tmpPostTypeDisplayIndex = null;
          } else {
            _tmpPostTypeDisplayIndex = _cursor.getInt(_cursorIndexOfPostTypeDisplayIndex);
          }
          // The argument order differs from the column order: canPost goes last, after
          // displayIndex.
          _tmpPostType = new PostType(_tmpPostTypeId,_tmpPostTypeOrganisationId,_tmpPostTypeCategory,_tmpPostTypeName,_tmpPostTypeIcon,_tmpPostTypeColor,_tmpPostTypeIsDefault,_tmpPostTypeDeletedAt,_tmpPostTypeLabel,_tmpPostTypePlaceholder,_tmpPostTypeDisplayIndex,_tmpPostTypeCanPost);
        }  else  {
          _tmpPostType = null;
        }
        final FeatureSchedule _tmpFeatureSchedule;
        // The schedule is null only when both of its columns are NULL. If just one is set, the
        // other half is passed as null.
        if (!(_cursor.isNull(_cursorIndexOfFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfFeatureScheduleTo))) {
          final String _tmpFrom;
          if (_cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _cursor.getString(_cursorIndexOfFeatureScheduleFrom);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfFeatureScheduleTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfFeatureScheduleTo);
          }
          _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
        }  else  {
          _tmpFeatureSchedule = null;
        }
        final DeliverySchedule _tmpDeliverySchedule;
        // The same rule applies here: both columns NULL gives a null schedule, while one non-NULL
        // column builds it with the other half null.
        if (!(_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt))) {
          final String _tmpSendAt;
          if (_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) {
            _tmpSendAt = null;
          } else {
            _tmpSendAt = _cursor.getString(_cursorIndexOfDeliveryScheduleSendAt);
          }
          final String _tmpArchiveAt;
          if (_cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)) {
            _tmpArchiveAt = null;
          } else {
            _tmpArchiveAt = _cursor.getString(_cursorIndexOfDeliveryScheduleArchiveAt);
          }
          _tmpDeliverySchedule = new DeliverySchedule(_tmpSendAt,_tmpArchiveAt);
        }  else  {
          _tmpDeliverySchedule = null;
        }
        final LiveData _tmpLiveData;
        // LiveData is built when any of its three columns is non-NULL, with the missing parts
        // passed as null.
        if (!(_cursor.isNull(_cursorIndexOfLiveDataId) && _cursor.isNull(_cursorIndexOfLiveDataDataType) && _cursor.isNull(_cursorIndexOfLiveDataData))) {
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfLiveDataId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfLiveDataId);
          }
          final String _tmpDataType;
          if (_cursor.isNull(_cursorIndexOfLiveDataDataType)) {
            _tmpDataType = null;
          } else {
            _tmpDataType = _cursor.getString(_cursorIndexOfLiveDataDataType);
          }
          final List<LiveData.LiveDataBody> _tmpData;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfLiveDataData);
          }
          // The converter receives null when the data column is NULL.
          _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_3);
          _tmpLiveData = new LiveData(_tmpId,_tmpDataType,_tmpData);
        }  else  {
          _tmpLiveData = null;
        }
        _item = new FeedEventModel();
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        _item.setEventId(_tmpEventId);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        _item.setStoryId(_tmpStoryId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        _item.setAliasId(_tmpAliasId);
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        _item.setEventType(_tmpEventType);
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        _item.setReportId(_tmpReportId);
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _item.setState(_tmpState);
        final String _tmpBodyState;
        if (_cursor.isNull(_cursorIndexOfBodyState)) {
          _tmpBodyState = null;
        } else {
          _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
        }
        _item.setBodyState(_tmpBodyState);
        final DateTime _tmpCreatedAt;
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
        _item.setCreatedAt(_tmpCreatedAt);
        final String _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
        }
        _item.setCreatorId(_tmpCreatorId);
        final String _tmp_cardBody;
        if (_cursor.isNull(_cursorIndexOf_cardBody)) {
          _tmp_cardBody = null;
        } else {
          _tmp_cardBody = _cursor.getString(_cursorIndexOf_cardBody);
        }
        _item.set_cardBody(_tmp_cardBody);
        final Boolean _tmpArchived;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfArchived)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfArchived);
        }
        // For nullable flags, NULL stays null, 0 becomes false and any other integer becomes true.
        // This keeps a missing value distinct from false.
        _tmpArchived = _tmp_5 == null ? null : _tmp_5 != 0;
        _item.setArchived(_tmpArchived);
        final String _tmpCommentsId;
        if (_cursor.isNull(_cursorIndexOfCommentsId)) {
          _tmpCommentsId = null;
        } else {
          _tmpCommentsId = _cursor.getString(_cursorIndexOfCommentsId);
        }
        _item.setCommentsId(_tmpCommentsId);
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        _item.setCommentCount(_tmpCommentCount);
        final Integer _tmpTotalReactionCount;
        if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
          _tmpTotalReactionCount = null;
        } else {
          _tmpTotalReactionCount = _cursor.getInt(_cursorIndexOfTotalReactionCount);
        }
        _item.setTotalReactionCount(_tmpTotalReactionCount);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfReaction)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfReaction);
        }
        // The stored reaction text is mapped through the static converter, with null passed on
        // when the column is NULL.
        _item.setReaction(ReactionTypeConverter.fromString(_tmp_6));
        final Boolean _tmpReactionsEnabled;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfReactionsEnabled)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfReactionsEnabled);
        }
        _tmpReactionsEnabled = _tmp_7 == null ? null : _tmp_7 != 0;
        _item.setReactionsEnabled(_tmpReactionsEnabled);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfReactionCounts);
        }
        _item.setReactionCounts(__reactionsCountConverter.fromString(_tmp_8));
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _item.setDataType(_tmpDataType);
        final Boolean _tmpArchivable;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfArchivable)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfArchivable);
        }
        _tmpArchivable = _tmp_9 == null ? null : _tmp_9 != 0;
        _item.setArchivable(_tmpArchivable);
        // This flag is read as a primitive with no NULL check, unlike the nullable flags above, so
        // it can only be true or false.
        final boolean _tmpPreview;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_10 != 0;
        _item.setPreview(_tmpPreview);
        final List<String> _tmpTags;
        final String _tmp_11;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getString(_cursorIndexOfTags);
        }
        _tmpTags = __stringListConverter.convertStringToStringList(_tmp_11);
        _item.setTags(_tmpTags);
        final String _tmpFollowStatus;
        if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
          _tmpFollowStatus = null;
        } else {
          _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
        }
        _item.setFollowStatus(_tmpFollowStatus);
        final List<String> _tmpRecipients;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfRecipients)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfRecipients);
        }
        _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_12);
        _item.setRecipients(_tmpRecipients);
        final Boolean _tmpStory;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfIsStory)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsStory);
        }
        _tmpStory = _tmp_13 == null ? null : _tmp_13 != 0;
        _item.setStory(_tmpStory);
        final Boolean _tmpImageFirst;
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfImageFirst)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfImageFirst);
        }
        _tmpImageFirst = _tmp_14 == null ? null : _tmp_14 != 0;
        _item.setImageFirst(_tmpImageFirst);
        final Boolean _tmpDeleted;
        final Integer _tmp_15;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp_15 == null ? null : _tmp_15 != 0;
        _item.setDeleted(_tmpDeleted);
        final Boolean _tmpFeatured;
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        _tmpFeatured = _tmp_16 == null ? null : _tmp_16 != 0;
        _item.setFeatured(_tmpFeatured);
        final String _tmp_17;
        if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getString(_cursorIndexOfCreatorMetadata);
        }
        _item.setCreatorMetadata(__creatorMetadataConverter.fromString(_tmp_17));
        final boolean _tmpCommentsDirty;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfCommentsDirty);
        _tmpCommentsDirty = _tmp_18 != 0;
        _item.setCommentsDirty(_tmpCommentsDirty);
        final boolean _tmpLatestCommentsHasMore;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
        _tmpLatestCommentsHasMore = _tmp_19 != 0;
        _item.setLatestCommentsHasMore(_tmpLatestCommentsHasMore);
        final String _tmpRecipientsText;
        if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
          _tmpRecipientsText = null;
        } else {
          _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
        }
        _item.setRecipientsText(_tmpRecipientsText);
        final boolean _tmpCommentsClosed;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfCommentsClosed);
        _tmpCommentsClosed = _tmp_20 != 0;
        _item.setCommentsClosed(_tmpCommentsClosed);
        final String _tmpTranslationText;
        if (_cursor.isNull(_cursorIndexOfTranslationText)) {
          _tmpTranslationText = null;
        } else {
          _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
        }
        _item.setTranslationText(_tmpTranslationText);
        final String _tmpTranslationHash;
        if (_cursor.isNull(_cursorIndexOfTranslationHash)) {
          _tmpTranslationHash = null;
        } else {
          _tmpTranslationHash = _cursor.getString(_cursorIndexOfTranslationHash);
        }
        _item.setTranslationHash(_tmpTranslationHash);
        final String _tmpTranslationLanguage;
        if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
          _tmpTranslationLanguage = null;
        } else {
          _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
        }
        _item.setTranslationLanguage(_tmpTranslationLanguage);
        final String _tmpTranslationDirection;
        if (_cursor.isNull(_cursorIndexOfTranslationDirection)) {
          _tmpTranslationDirection = null;
        } else {
          _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
        }
        _item.setTranslationDirection(_tmpTranslationDirection);
        final List<String> _tmpOrganisationPermissions;
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfOrganisationPermissions)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfOrganisationPermissions);
        }
        // The organisation permissions text is parsed by the same string-list converter used for
        // tags and recipients.
        _tmpOrganisationPermissions = __stringListConverter.convertStringToStringList(_tmp_21);
        _item.setOrganisationPermissions(_tmpOrganisationPermissions);
        final Boolean _tmpCanModerateComments;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfCanModerateComments)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfCanModerateComments);
        }
        _tmpCanModerateComments = _tmp_22 == null ? null : _tmp_22 != 0;
        _item.setCanModerateComments(_tmpCanModerateComments);
        final Boolean _tmpCanModerate;
        final Integer _tmp_23;
        if (_cursor.isNull(_cursorIndexOfCanModerate)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getInt(_cursorIndexOfCanModerate);
        }
        _tmpCanModerate = _tmp_23 == null ? null : _tmp_23 != 0;
        _item.setCanModerate(_tmpCanModerate);
        final Boolean _tmpCanExpandAudience;
        final Integer _tmp_24;
        if (_cursor.isNull(_cursorIndexOfCanExpandAudience)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getInt(_cursorIndexOfCanExpandAudience);
        }
        _tmpCanExpandAudience = _tmp_24 == null ? null : _tmp_24 != 0;
        _item.setCanExpandAudience(_tmpCanExpandAudience);
        final Boolean _tmpCanEditAllValreLio;
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfCanEditAllValreLio)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfCanEditAllValreLio);
        }
        _tmpCanEditAllValreLio = _tmp_25 == null ? null : _tmp_25 != 0;
        _item.setCanEditAllValreLio(_tmpCanEditAllValreLio);
        final Boolean _tmpCanFeatureFeedEvent;
        final Integer _tmp_26;
        if (_cursor.isNull(_cursorIndexOfCanFeatureFeedEvent)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getInt(_cursorIndexOfCanFeatureFeedEvent);
        }
        _tmpCanFeatureFeedEvent = _tmp_26 == null ? null : _tmp_26 != 0;
        _item.setCanFeatureFeedEvent(_tmpCanFeatureFeedEvent);
        // The embedded objects built before the scalar fields are attached last. Each is null when
        // all of its columns were NULL.
        _item.setPostType(_tmpPostType);
        _item.setFeatureSchedule(_tmpFeatureSchedule);
        _item.setDeliverySchedule(_tmpDeliverySchedule);
        _item.setLiveData(_tmpLiveData);
        _result.add(_item);
      }
      return _result;
    } finally {
      // This runs on every path, including an exception while mapping. The cursor is closed and
      // the query object goes back to Room, after which _statement must not be used.
      _cursor.close();
      _statement.release();
    }
  }
}
