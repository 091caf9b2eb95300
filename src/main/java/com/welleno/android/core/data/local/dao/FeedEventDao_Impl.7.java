package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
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
import java.util.List;

import org.joda.time.DateTime;

/**
 * Room-backed implementation of FeedEventDao. Each converter instance is created once per DAO and
 * reused for every row it maps.
 */
public final class FeedEventDao_Impl extends FeedEventDao {
  private final RoomDatabase __db;

  private final ReactionsCountConverter __reactionsCountConverter = new ReactionsCountConverter();

  private final CreatorMetadataConverter __creatorMetadataConverter = new CreatorMetadataConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final LiveDataBodyConverter __liveDataBodyConverter = new LiveDataBodyConverter();

  @Override
  public FeedEventModel getLatestStory(String identifier, String userId) {
    final String _sql = "\n"
            + "    \n"
            + "            \n"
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
            + "                        AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n"
            + "                    ELSE 0\n"
            + "               END\n"
            + "           END                                                                                 AS canModerateComments,\n"
            + "       CASE\n"
            + "           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n"
            + "           ELSE CASE\n"
            + "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n"
            + "                        AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n"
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
            + "    ,\n"
            + "            feed_event_state_meta.orderIndex\n"
            + "            FROM feed_events feed_events\n"
            + "            LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n"
            + "            LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "            LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "            LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n"
            + "            LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'\n"
            + "            LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id    \n"
            + "        \n"
            + "    WHERE feed_events.creatorId = ?\n"
            + "    AND feed_event_state_meta.identifier = ?\n"
            + "    AND feed_events.isStory = 1\n"
            + "    GROUP BY feed_event_state_meta.eventId\n"
            + "    ORDER BY feed_events.createdAt DESC\n"
            + "    LIMIT 1\n"
            + "  ";
    // The argument count 2 must equal the number of ? placeholders in _sql.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Placeholders bind in SQL order, not parameter order. The first ? is feed_events.creatorId
    // and takes userId; the second is feed_event_state_meta.identifier and takes identifier.
    // Swapping these makes the query match nothing without raising an error.
    _statement.bindString(_argIndex, userId);
    _argIndex = 2;
    _statement.bindString(_argIndex, identifier);
    // Room rejects this blocking read when a suspending transaction is active on the calling
    // thread. Callers must run it outside such a transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // These indices are positions in the SELECT list above, not lookups by name. Adding,
      // removing or reordering a selected column before one of them shifts every later index, and
      // the reads then silently pick up the wrong column.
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
      final int _cursorIndexOfCardBody = 10;
      final int _cursorIndexOfIsArchived = 11;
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
      final int _cursorIndexOfStory = 24;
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
      final int _cursorIndexOfTranslationText = 53;
      final int _cursorIndexOfTranslationHash = 54;
      final int _cursorIndexOfTranslationLanguage = 55;
      final int _cursorIndexOfTranslationDirection = 56;
      final int _cursorIndexOfOrganisationPermissions = 57;
      final int _cursorIndexOfCanModerateComments = 58;
      final int _cursorIndexOfCanModerate = 59;
      final int _cursorIndexOfCanExpandAudience = 60;
      final int _cursorIndexOfCanEditAllValreLio = 61;
      final int _cursorIndexOfCanFeatureFeedEvent = 62;
      final FeedEventModel _result;
      // No matching row gives null, not an empty model. Callers must handle a missing story.
      if (_cursor.moveToFirst()) {
        final String _tmpEventId;
        // eventId is read with no null check, because every row here comes from a feed_events row
        // keyed by it.
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final String _tmpReportId;
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _tmpReportId = null;
        } else {
          _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final String _tmpBodyState;
        if (_cursor.isNull(_cursorIndexOfBodyState)) {
          _tmpBodyState = null;
        } else {
          _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
        }
        final String _tmpCreatedAt;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmpCreatedAt = null;
        } else {
          _tmpCreatedAt = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        final DateTime _tmpCreatedAt_1;
        // The raw createdAt text, which may be null, is handed to the converter. The model stores
        // only the resulting DateTime.
        _tmpCreatedAt_1 = DateTimeConverter.fromTimestamp(_tmpCreatedAt);
        final String _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
        }
        final String __cardBody;
        if (_cursor.isNull(_cursorIndexOfCardBody)) {
          __cardBody = null;
        } else {
          __cardBody = _cursor.getString(_cursorIndexOfCardBody);
        }
        final Boolean _tmpIsArchived;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsArchived)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsArchived);
        }
        // This is a three-state Boolean: NULL stays null, 0 becomes false and any other integer
        // becomes true, so 2 gives true.
        _tmpIsArchived = _tmp == null ? null : _tmp != 0;
        final String _tmpCommentsId;
        if (_cursor.isNull(_cursorIndexOfCommentsId)) {
          _tmpCommentsId = null;
        } else {
          _tmpCommentsId = _cursor.getString(_cursorIndexOfCommentsId);
        }
        final Integer _tmpCommentCount;
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _tmpCommentCount = null;
        } else {
          _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
        }
        final Integer _tmpTotalReactionCount;
        if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
          _tmpTotalReactionCount = null;
        } else {
          _tmpTotalReactionCount = _cursor.getInt(_cursorIndexOfTotalReactionCount);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfReaction)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfReaction);
        }
        final Boolean _tmpReactionsEnabled;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReactionsEnabled)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfReactionsEnabled);
        }
        _tmpReactionsEnabled = _tmp_2 == null ? null : _tmp_2 != 0;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReactionCounts);
        }
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        final Boolean _tmpArchivable;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfArchivable)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfArchivable);
        }
        _tmpArchivable = _tmp_4 == null ? null : _tmp_4 != 0;
        final boolean _tmpPreview;
        final int _tmp_5;
        // isPreview is read with no null check. On an Android SQLite cursor a NULL reads as 0, so
        // a NULL here becomes false, never null.
        _tmp_5 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_5 != 0;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfTags);
        }
        final List<String> _tmpTags;
        // Tags live in one text column and are turned into a list only here. The recipients and
        // organisation permissions columns are handled the same way.
        _tmpTags = __stringListConverter.convertStringToStringList(_tmp_6);
        final String _tmpFollowStatus;
        if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
          _tmpFollowStatus = null;
        } else {
          _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfRecipients)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfRecipients);
        }
        final List<String> _tmpRecipients;
        _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_7);
        final Boolean _tmpStory;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfStory)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfStory);
        }
        _tmpStory = _tmp_8 == null ? null : _tmp_8 != 0;
        final Boolean _tmpImageFirst;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfImageFirst)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfImageFirst);
        }
        _tmpImageFirst = _tmp_9 == null ? null : _tmp_9 != 0;
        final Boolean _tmpDeleted;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpDeleted = _tmp_10 == null ? null : _tmp_10 != 0;
        final Boolean _tmpFeatured;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        _tmpFeatured = _tmp_11 == null ? null : _tmp_11 != 0;
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfCreatorMetadata);
        }
        final PostType _tmpPostType;
        // The embedded PostType is null only when all twelve of its columns are NULL. A single
        // non-NULL column, such as a color, makes a PostType, and id and name are then read with
        // no null check.
        if (_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId) && _cursor.isNull(_cursorIndexOfPostTypeCategory) && _cursor.isNull(_cursorIndexOfPostTypeName) && _cursor.isNull(_cursorIndexOfPostTypeIcon) && _cursor.isNull(_cursorIndexOfPostTypeColor) && _cursor.isNull(_cursorIndexOfPostTypeCanPost) && _cursor.isNull(_cursorIndexOfPostTypeIsDefault) && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt) && _cursor.isNull(_cursorIndexOfPostTypeLabel) && _cursor.isNull(_cursorIndexOfPostTypePlaceholder) && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
          _tmpPostType = null;
        } else {
          final String _tmpId;
          _tmpId = _cursor.getString(_cursorIndexOfPostTypeId);
          final String _tmpOrganisationId;
          if (_cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) {
            _tmpOrganisationId = null;
          } else {
            _tmpOrganisationId = _cursor.getString(_cursorIndexOfPostTypeOrganisationId);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfPostTypeCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
          }
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfPostTypeName);
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfPostTypeIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfPostTypeColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfPostTypeColor);
          }
          final boolean _tmpCanPost;
          final int _tmp_13;
          // canPost and isDefault are primitive: a NULL in either column reads as 0, so it becomes
          // false.
          _tmp_13 = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
          _tmpCanPost = _tmp_13 != 0;
          final boolean _tmpIsDefault;
          final int _tmp_14;
          _tmp_14 = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
          _tmpIsDefault = _tmp_14 != 0;
          final String _tmpDeletedAt;
          if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
            _tmpDeletedAt = null;
          } else {
            _tmpDeletedAt = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
          }
          final DateTime _tmpDeletedAt_1;
          _tmpDeletedAt_1 = DateTimeConverter.fromTimestamp(_tmpDeletedAt);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfPostTypeLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfPostTypeLabel);
          }
          final String _tmpPlaceholder;
          if (_cursor.isNull(_cursorIndexOfPostTypePlaceholder)) {
            _tmpPlaceholder = null;
          } else {
            _tmpPlaceholder = _cursor.getString(_cursorIndexOfPostTypePlaceholder);
          }
          final Integer _tmpDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfPostTypeDisplayIndex);
          }
          // The constructor order differs from the column order: isDefault comes seventh and
          // canPost comes last. Keep this order if either signature changes.
          _tmpPostType = new PostType(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt_1,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost);
        }
        final FeatureSchedule _tmpFeatureSchedule;
        // The FeatureSchedule is null only when both from and to are NULL. If only one is set, the
        // schedule is still built and the other end is null.
        if (_cursor.isNull(_cursorIndexOfFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfFeatureScheduleTo)) {
          _tmpFeatureSchedule = null;
        } else {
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
        }
        final DeliverySchedule _tmpDeliverySchedule;
        // The DeliverySchedule follows the same rule: it is built whenever sendAt or archiveAt is
        // non-NULL, and the missing one stays null.
        if (_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)) {
          _tmpDeliverySchedule = null;
        } else {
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
        }
        final LiveData _tmpLiveData;
        // LiveData is null only when all three of its columns are NULL. Otherwise the data column
        // goes through the converter even if it is NULL.
        if (_cursor.isNull(_cursorIndexOfLiveDataId) && _cursor.isNull(_cursorIndexOfLiveDataDataType) && _cursor.isNull(_cursorIndexOfLiveDataData)) {
          _tmpLiveData = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfLiveDataId)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfLiveDataId);
          }
          final String _tmpDataType_1;
          if (_cursor.isNull(_cursorIndexOfLiveDataDataType)) {
            _tmpDataType_1 = null;
          } else {
            _tmpDataType_1 = _cursor.getString(_cursorIndexOfLiveDataDataType);
          }
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfLiveDataData);
          }
          final List<LiveData.LiveDataBody> _tmpData;
          _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_15);
          _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType_1,_tmpData);
        }
        // Plain columns are set first. The embedded PostType, schedules and LiveData, already
        // built above, are set at the end.
        _result = new FeedEventModel();
        _result.setEventId(_tmpEventId);
        _result.setStoryId(_tmpStoryId);
        _result.setUserId(_tmpUserId);
        _result.setAliasId(_tmpAliasId);
        _result.setEventType(_tmpEventType);
        _result.setReportId(_tmpReportId);
        _result.setState(_tmpState);
        _result.setBodyState(_tmpBodyState);
        _result.setCreatedAt(_tmpCreatedAt_1);
        _result.setCreatorId(_tmpCreatorId);
        _result.set_cardBody(__cardBody);
        _result.setArchived(_tmpIsArchived);
        _result.setCommentsId(_tmpCommentsId);
        _result.setCommentCount(_tmpCommentCount);
        _result.setTotalReactionCount(_tmpTotalReactionCount);
        // The reaction converter is called statically, while the reaction-count, creator-metadata,
        // string-list and live-data converters use the instances held by this DAO.
        _result.setReaction(ReactionTypeConverter.fromString(_tmp_1));
        _result.setReactionsEnabled(_tmpReactionsEnabled);
        _result.setReactionCounts(__reactionsCountConverter.fromString(_tmp_3));
        _result.setDataType(_tmpDataType);
        _result.setArchivable(_tmpArchivable);
        _result.setPreview(_tmpPreview);
        _result.setTags(_tmpTags);
        _result.setFollowStatus(_tmpFollowStatus);
        _result.setRecipients(_tmpRecipients);
        _result.setStory(_tmpStory);
        _result.setImageFirst(_tmpImageFirst);
        _result.setDeleted(_tmpDeleted);
        _result.setFeatured(_tmpFeatured);
        _result.setCreatorMetadata(__creatorMetadataConverter.fromString(_tmp_12));
        final boolean _tmpCommentsDirty;
        final int _tmp_16;
        // commentsDirty, latestCommentsHasMore and commentsClosed are primitive flags, so a NULL
        // in any of them becomes false.
        _tmp_16 = _cursor.getInt(_cursorIndexOfCommentsDirty);
        _tmpCommentsDirty = _tmp_16 != 0;
        _result.setCommentsDirty(_tmpCommentsDirty);
        final boolean _tmpLatestCommentsHasMore;
        final int _tmp_17;
        _tmp_17 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
        _tmpLatestCommentsHasMore = _tmp_17 != 0;
        _result.setLatestCommentsHasMore(_tmpLatestCommentsHasMore);
        final String _tmpRecipientsText;
        if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
          _tmpRecipientsText = null;
        } else {
          _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
        }
        _result.setRecipientsText(_tmpRecipientsText);
        final boolean _tmpCommentsClosed;
        final int _tmp_18;
        _tmp_18 = _cursor.getInt(_cursorIndexOfCommentsClosed);
        _tmpCommentsClosed = _tmp_18 != 0;
        _result.setCommentsClosed(_tmpCommentsClosed);
        final String _tmpTranslationText;
        if (_cursor.isNull(_cursorIndexOfTranslationText)) {
          _tmpTranslationText = null;
        } else {
          _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
        }
        _result.setTranslationText(_tmpTranslationText);
        final String _tmpTranslationHash;
        if (_cursor.isNull(_cursorIndexOfTranslationHash)) {
          _tmpTranslationHash = null;
        } else {
          _tmpTranslationHash = _cursor.getString(_cursorIndexOfTranslationHash);
        }
        _result.setTranslationHash(_tmpTranslationHash);
        final String _tmpTranslationLanguage;
        if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
          _tmpTranslationLanguage = null;
        } else {
          _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
        }
        _result.setTranslationLanguage(_tmpTranslationLanguage);
        final String _tmpTranslationDirection;
        if (_cursor.isNull(_cursorIndexOfTranslationDirection)) {
          _tmpTranslationDirection = null;
        } else {
          _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
        }
        _result.setTranslationDirection(_tmpTranslationDirection);
        final String _tmp_19;
        if (_cursor.isNull(_cursorIndexOfOrganisationPermissions)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getString(_cursorIndexOfOrganisationPermissions);
        }
        final List<String> _tmpOrganisationPermissions;
        // This is the organisation's raw permission text turned into a list. It is kept alongside
        // the derived can* flags, which were worked out in SQL from the same text.
        _tmpOrganisationPermissions = __stringListConverter.convertStringToStringList(_tmp_19);
        _result.setOrganisationPermissions(_tmpOrganisationPermissions);
        final Boolean _tmpCanModerateComments;
        final Integer _tmp_20;
        if (_cursor.isNull(_cursorIndexOfCanModerateComments)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfCanModerateComments);
        }
        // The SQL CASE gives 0 or 1 in every branch, so this flag is false or true here. The null
        // branch only guards the column read.
        _tmpCanModerateComments = _tmp_20 == null ? null : _tmp_20 != 0;
        _result.setCanModerateComments(_tmpCanModerateComments);
        final Boolean _tmpCanModerate;
        final Integer _tmp_21;
        if (_cursor.isNull(_cursorIndexOfCanModerate)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getInt(_cursorIndexOfCanModerate);
        }
        _tmpCanModerate = _tmp_21 == null ? null : _tmp_21 != 0;
        _result.setCanModerate(_tmpCanModerate);
        final Boolean _tmpCanExpandAudience;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfCanExpandAudience)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfCanExpandAudience);
        }
        _tmpCanExpandAudience = _tmp_22 == null ? null : _tmp_22 != 0;
        _result.setCanExpandAudience(_tmpCanExpandAudience);
        final Boolean _tmpCanEditAllValreLio;
        final Integer _tmp_23;
        if (_cursor.isNull(_cursorIndexOfCanEditAllValreLio)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getInt(_cursorIndexOfCanEditAllValreLio);
        }
        _tmpCanEditAllValreLio = _tmp_23 == null ? null : _tmp_23 != 0;
        _result.setCanEditAllValreLio(_tmpCanEditAllValreLio);
        final Boolean _tmpCanFeatureFeedEvent;
        final Integer _tmp_24;
        if (_cursor.isNull(_cursorIndexOfCanFeatureFeedEvent)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getInt(_cursorIndexOfCanFeatureFeedEvent);
        }
        // The SQL yields 1 only through the full permission or a zero count of lacking groups.
        // Every other path gives 0.
        _tmpCanFeatureFeedEvent = _tmp_24 == null ? null : _tmp_24 != 0;
        _result.setCanFeatureFeedEvent(_tmpCanFeatureFeedEvent);
        _result.setPostType(_tmpPostType);
        _result.setFeatureSchedule(_tmpFeatureSchedule);
        _result.setDeliverySchedule(_tmpDeliverySchedule);
        _result.setLiveData(_tmpLiveData);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
