package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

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
import dbquery.DbUtil;

public final class FeedEventDao_Impl extends FeedEventDao {
  private final RoomDatabase __db;

  /**
   * Converter instances are created once per DAO and reused across calls. DateTimeConverter and
   * ReactionTypeConverter are used through static methods instead.
   */
  private final ReactionsCountConverter __reactionsCountConverter = new ReactionsCountConverter();

  private final CreatorMetadataConverter __creatorMetadataConverter = new CreatorMetadataConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final LiveDataBodyConverter __liveDataBodyConverter = new LiveDataBodyConverter();

  @Override
  public FeedEventModel getFeedEventModelBlocking(String eventId) {
    // Returns the single event with the given id, joined with its translations, the current
    // account's organisation permissions and its recipient groups, or null if no feed_events row
    // has that id. GROUP BY eventId folds every joined group and translation row into one result
    // row, so the aggregate columns see all of them together.
    final String _sql = "\n        \n            " + 
            "\n    SELECT feed_events.eventId,\n       feed_events.storyId,\n       feed_events.userId,\n       feed_events.aliasId,\n       feed_events.eventType,\n       feed_events.reportId,\n       feed_events.state,\n       feed_events.bodyState,\n       feed_events.createdAt,\n       feed_events.creatorId,\n       feed_events.cardBody                                                                    AS _cardBody,\n       feed_events.isArchived,\n       feed_events.commentsId,\n       feed_events.commentCount,\n       feed_events.totalReactionCount,\n       feed_events.reaction,\n       feed_events.reactionsEnabled,\n       feed_events.reactionCounts,\n       feed_events.dataType,\n       feed_events.isArchivable,\n       feed_events.isPreview,\n       feed_events.tags,\n       feed_events.followStatus,\n       feed_events.recipients,\n       feed_events.isStory,\n       feed_events.isImageFirst,\n       feed_events.isDeleted,\n       feed_events.isFeatured,\n       feed_events.creatorMetadata,\n       feed_events.postType_id,\n       feed_events.postType_organisationId,\n       feed_events.postType_category,\n       feed_events.postType_name,\n       feed_events.postType_icon,\n       feed_events.postType_color,\n       feed_events.postType_canPost,\n       feed_events.postType_isDefault,\n       feed_events.postType_deletedAt,\n       feed_events.postType_label,\n       feed_events.postType_placeholder,\n       feed_events.postType_displayIndex,\n       feed_events.postType_isDirty,\n       feed_events.featureSchedule_from,\n       feed_events.featureSchedule_to,\n       feed_events.deliverySchedule_sendAt,\n       feed_events.deliverySchedule_archiveAt,\n       feed_events.liveData_id,\n       feed_events.liveData_dataType,\n       feed_events.liveData_data,\n       feed_events.commentsDirty,\n       feed_events.latestCommentsHasMore,\n       feed_events.recipientsText,\n       feed_events.commentsClosed,\n       GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n       GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n       GROUP_CONCAT(feed_event_translation_meta.language,\n                    '___,___')                                   AS translationLanguage,\n       GROUP_CONCAT(feed_event_translation_meta.direction,\n                    '___,___')                                   AS translationDirection,\n       organisations.permissions                                                               AS organisationPermissions,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerateComments,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerate,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canExpandAudience,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canEditAllValreLio,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_FEATURE_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_FEATURE_FEED_EVENTS%')\n                        -- when limited, if ANY groups do not have permission then we CANNOT feature\n                        THEN NOT (SELECT COUNT(*) > 0 AS isMissingPermission\n                                  FROM feed_events events\n                                           LEFT JOIN groups g ON events.recipients LIKE '%' || g.id || '%'\n                                  WHERE events.eventId = feed_events.eventId\n                                    AND g.permissions NOT LIKE '%' || 'CAN_FEATURE_FEED_EVENTS' || '%')\n                    ELSE 0 END\n           END                                                                                 AS canFeatureFeedEvent\n    ," + 
            "\n            feed_event_state_meta.orderIndex\n            FROM feed_events feed_events\n            LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n            LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n            LEFT JOIN accounts ON accounts.id = account_states.accountId\n            LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n            LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'\n            LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id    \n        " + 
            "\n        WHERE feed_events.eventId = ?\n        GROUP BY feed_events.eventId\n        ";
    // The statement is taken from Room's pool with one bind slot for eventId. It must be released
    // after use, which the finally block does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, eventId);
    // This blocking read must not run inside a suspending transaction; Room throws here instead of
    // risking a deadlock on the transaction thread.
    __db.assertNotSuspendingTransaction();
    // false means the query is not wrapped in a cancellation signal or a copy of the cursor
    // window. The cursor stays open until the finally block.
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
    try {
      // Each index is the column's fixed position in the SELECT list above, not a lookup by name.
      // Adding, removing or reordering a selected column shifts every later position, and this
      // table must be updated to match.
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
      final int _cursorIndexOfStory = 24;
      final int _cursorIndexOfImageFirst = 25;
      final int _cursorIndexOfDeleted = 26;
      final int _cursorIndexOfFeatured = 27;
      final int _cursorIndexOfCreatorMetadata = 28;
      final int _cursorIndexOfId = 29;
      final int _cursorIndexOfOrganisationId = 30;
      final int _cursorIndexOfCategory = 31;
      final int _cursorIndexOfName = 32;
      final int _cursorIndexOfIcon = 33;
      final int _cursorIndexOfColor = 34;
      final int _cursorIndexOfCanPost = 35;
      final int _cursorIndexOfIsDefault = 36;
      final int _cursorIndexOfDeletedAt = 37;
      final int _cursorIndexOfLabel = 38;
      final int _cursorIndexOfPlaceholder = 39;
      final int _cursorIndexOfDisplayIndex = 40;
      final int _cursorIndexOfFrom = 42;
      final int _cursorIndexOfTo = 43;
      final int _cursorIndexOfSendAt = 44;
      final int _cursorIndexOfArchiveAt = 45;
      final int _cursorIndexOfId_1 = 46;
      final int _cursorIndexOfDataType_1 = 47;
      final int _cursorIndexOfData = 48;
      final int _cursorIndexOfCommentsDirty = 49;
      final int _cursorIndexOfLatestCommentsHasMore = 50;
      final int _cursorIndexOfRecipientsText = 51;
      final int _cursorIndexOfCommentsClosed = 52;
      // The four translation columns are GROUP_CONCAT results joined with the '___,___' separator.
      // They are null when the event has no translation rows, because GROUP_CONCAT over only NULLs
      // gives NULL. For example, rows "en" and "fr" give "en___,___fr".
      final int _cursorIndexOfTranslationText = 53;
      final int _cursorIndexOfTranslationHash = 54;
      final int _cursorIndexOfTranslationLanguage = 55;
      final int _cursorIndexOfTranslationDirection = 56;
      // The permission CASE columns match substrings of the stored permissions text. Quoting the
      // full name, as in '"CAN_MODERATE_FEED"', keeps '"LIMITED_CAN_MODERATE_FEED"' from matching
      // it. When there is no current account or organisation, the permissions are NULL, each LIKE
      // yields NULL, and every CASE falls through to 0.
      final int _cursorIndexOfOrganisationPermissions = 57;
      // canModerateComments and canModerate come from identical CASE expressions, so they always
      // hold the same value.
      final int _cursorIndexOfCanModerateComments = 58;
      final int _cursorIndexOfCanModerate = 59;
      // In the LIMITED branch, group_concat(groups.permissions) comma-joins the permissions of
      // every group whose id occurs as a substring of the recipients text. The check passes if any
      // one of those groups has the permission.
      final int _cursorIndexOfCanExpandAudience = 60;
      final int _cursorIndexOfCanEditAllValreLio = 61;
      // canFeatureFeedEvent is 1 when the organisation holds the quoted full permission. Under the
      // LIMITED variant, it is 1 only when the subquery finds no group matched by the event's
      // recipients whose permissions lack CAN_FEATURE_FEED_EVENTS. Any other organisation
      // permissions give 0.
      final int _cursorIndexOfCanFeatureFeedEvent = 62;
      final FeedEventModel _result;
      // At most one row can come back because of the WHERE on eventId plus GROUP BY. No row means
      // an unknown id and a null result, not an exception.
      if (_cursor.moveToFirst()) {
        final PostType _tmpPostType;
        // The embedded PostType is null only when all twelve of its columns are NULL. If any one
        // is set, the object is built and the other missing columns become null or default values.
        if (_cursor.isNull(_cursorIndexOfId) && _cursor.isNull(_cursorIndexOfOrganisationId) && _cursor.isNull(_cursorIndexOfCategory) && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfIcon) && _cursor.isNull(_cursorIndexOfColor) && _cursor.isNull(_cursorIndexOfCanPost) && _cursor.isNull(_cursorIndexOfIsDefault) && _cursor.isNull(_cursorIndexOfDeletedAt) && _cursor.isNull(_cursorIndexOfLabel) && _cursor.isNull(_cursorIndexOfPlaceholder) && _cursor.isNull(_cursorIndexOfDisplayIndex)) {
          _tmpPostType = null;
        } else {
          final String _tmpId;
          // id and name are read without an isNull check. This relies on them being set whenever
          // any PostType column is set.
          _tmpId = _cursor.getString(_cursorIndexOfId);
          final String _tmpOrganisationId;
          if (_cursor.isNull(_cursorIndexOfOrganisationId)) {
            _tmpOrganisationId = null;
          } else {
            _tmpOrganisationId = _cursor.getString(_cursorIndexOfOrganisationId);
          }
          final String _tmpCategory;
          if (_cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfName);
          final String _tmpIcon;
          if (_cursor.isNull(_cursorIndexOfIcon)) {
            _tmpIcon = null;
          } else {
            _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
          }
          final String _tmpColor;
          if (_cursor.isNull(_cursorIndexOfColor)) {
            _tmpColor = null;
          } else {
            _tmpColor = _cursor.getString(_cursorIndexOfColor);
          }
          // canPost and isDefault are primitive booleans. A NULL column reads as 0 through getInt,
          // so it becomes false rather than null.
          final boolean _tmpCanPost;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfCanPost);
          _tmpCanPost = _tmp != 0;
          final boolean _tmpIsDefault;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsDefault);
          _tmpIsDefault = _tmp_1 != 0;
          final DateTime _tmpDeletedAt;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfDeletedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfDeletedAt);
          }
          // A null deletedAt string is passed to the converter as-is, so the converter decides
          // what a missing timestamp becomes.
          _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_2);
          final String _tmpLabel;
          if (_cursor.isNull(_cursorIndexOfLabel)) {
            _tmpLabel = null;
          } else {
            _tmpLabel = _cursor.getString(_cursorIndexOfLabel);
          }
          final String _tmpPlaceholder;
          if (_cursor.isNull(_cursorIndexOfPlaceholder)) {
            _tmpPlaceholder = null;
          } else {
            _tmpPlaceholder = _cursor.getString(_cursorIndexOfPlaceholder);
          }
          final Integer _tmpDisplayIndex;
          if (_cursor.isNull(_cursorIndexOfDisplayIndex)) {
            _tmpDisplayIndex = null;
          } else {
            _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfDisplayIndex);
          }
          // The constructor argument order (isDefault before canPost, canPost last) differs from
          // the column order, so match it by position when editing.
          _tmpPostType = new PostType(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost);
        }
        final FeatureSchedule _tmpFeatureSchedule;
        // The schedule is built when at least one bound is present. A lone "from" gives a
        // FeatureSchedule whose "to" is null.
        if (_cursor.isNull(_cursorIndexOfFrom) && _cursor.isNull(_cursorIndexOfTo)) {
          _tmpFeatureSchedule = null;
        } else {
          final String _tmpFrom;
          if (_cursor.isNull(_cursorIndexOfFrom)) {
            _tmpFrom = null;
          } else {
            _tmpFrom = _cursor.getString(_cursorIndexOfFrom);
          }
          final String _tmpTo;
          if (_cursor.isNull(_cursorIndexOfTo)) {
            _tmpTo = null;
          } else {
            _tmpTo = _cursor.getString(_cursorIndexOfTo);
          }
          _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
        }
        final DeliverySchedule _tmpDeliverySchedule;
        // The same rule as the feature schedule applies: null only when both sendAt and archiveAt
        // are NULL.
        if (_cursor.isNull(_cursorIndexOfSendAt) && _cursor.isNull(_cursorIndexOfArchiveAt)) {
          _tmpDeliverySchedule = null;
        } else {
          final String _tmpSendAt;
          if (_cursor.isNull(_cursorIndexOfSendAt)) {
            _tmpSendAt = null;
          } else {
            _tmpSendAt = _cursor.getString(_cursorIndexOfSendAt);
          }
          final String _tmpArchiveAt;
          if (_cursor.isNull(_cursorIndexOfArchiveAt)) {
            _tmpArchiveAt = null;
          } else {
            _tmpArchiveAt = _cursor.getString(_cursorIndexOfArchiveAt);
          }
          _tmpDeliverySchedule = new DeliverySchedule(_tmpSendAt,_tmpArchiveAt);
        }
        final LiveData _tmpLiveData;
        // LiveData is null only when id, dataType and data are all NULL. The data string goes
        // through the instance converter, which also receives null when only id or type is set.
        if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfDataType_1) && _cursor.isNull(_cursorIndexOfData)) {
          _tmpLiveData = null;
        } else {
          final String _tmpId_1;
          if (_cursor.isNull(_cursorIndexOfId_1)) {
            _tmpId_1 = null;
          } else {
            _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
          }
          final String _tmpDataType;
          if (_cursor.isNull(_cursorIndexOfDataType_1)) {
            _tmpDataType = null;
          } else {
            _tmpDataType = _cursor.getString(_cursorIndexOfDataType_1);
          }
          final List<LiveData.LiveDataBody> _tmpData;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfData)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfData);
          }
          _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_4);
          _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType,_tmpData);
        }
        // Fields are filled through setters on a no-arg FeedEventModel. The four embedded objects
        // are built first and attached at the end.
        _result = new FeedEventModel();
        // eventId is read without a null check because the WHERE clause matched it against a bound
        // non-null string.
        _result.setEventId(_cursor.getString(_cursorIndexOfEventId));
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _result.setStoryId(null);
        } else {
          _result.setStoryId(_cursor.getString(_cursorIndexOfStoryId));
        }
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _result.setUserId(null);
        } else {
          _result.setUserId(_cursor.getString(_cursorIndexOfUserId));
        }
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _result.setAliasId(null);
        } else {
          _result.setAliasId(_cursor.getString(_cursorIndexOfAliasId));
        }
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _result.setEventType(null);
        } else {
          _result.setEventType(_cursor.getString(_cursorIndexOfEventType));
        }
        if (_cursor.isNull(_cursorIndexOfReportId)) {
          _result.setReportId(null);
        } else {
          _result.setReportId(_cursor.getString(_cursorIndexOfReportId));
        }
        if (_cursor.isNull(_cursorIndexOfState)) {
          _result.setState(null);
        } else {
          _result.setState(_cursor.getString(_cursorIndexOfState));
        }
        if (_cursor.isNull(_cursorIndexOfBodyState)) {
          _result.setBodyState(null);
        } else {
          _result.setBodyState(_cursor.getString(_cursorIndexOfBodyState));
        }
        final DateTime _tmpCreatedAt;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // createdAt uses the same timestamp conversion as PostType.deletedAt, including the null
        // case.
        _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
        _result.setCreatedAt(_tmpCreatedAt);
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _result.setCreatorId(null);
        } else {
          _result.setCreatorId(_cursor.getString(_cursorIndexOfCreatorId));
        }
        if (_cursor.isNull(_cursorIndexOf_cardBody)) {
          _result.set_cardBody(null);
        } else {
          _result.set_cardBody(_cursor.getString(_cursorIndexOf_cardBody));
        }
        // Nullable flags use a boxed Integer. This way a NULL column becomes a null Boolean,
        // keeping "unknown" distinct from false. Any non-zero value counts as true.
        final Boolean _tmpArchived;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfArchived)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfArchived);
        }
        _tmpArchived = _tmp_6 == null ? null : _tmp_6 != 0;
        _result.setArchived(_tmpArchived);
        if (_cursor.isNull(_cursorIndexOfCommentsId)) {
          _result.setCommentsId(null);
        } else {
          _result.setCommentsId(_cursor.getString(_cursorIndexOfCommentsId));
        }
        if (_cursor.isNull(_cursorIndexOfCommentCount)) {
          _result.setCommentCount(null);
        } else {
          _result.setCommentCount(_cursor.getInt(_cursorIndexOfCommentCount));
        }
        if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
          _result.setTotalReactionCount(null);
        } else {
          _result.setTotalReactionCount(_cursor.getInt(_cursorIndexOfTotalReactionCount));
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfReaction)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfReaction);
        }
        // The reaction string, possibly null, is passed straight to the static
        // ReactionTypeConverter. Its result is stored unchanged.
        _result.setReaction(ReactionTypeConverter.fromString(_tmp_7));
        final Boolean _tmpReactionsEnabled;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfReactionsEnabled)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfReactionsEnabled);
        }
        _tmpReactionsEnabled = _tmp_8 == null ? null : _tmp_8 != 0;
        _result.setReactionsEnabled(_tmpReactionsEnabled);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfReactionCounts);
        }
        _result.setReactionCounts(__reactionsCountConverter.fromString(_tmp_9));
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _result.setDataType(null);
        } else {
          _result.setDataType(_cursor.getString(_cursorIndexOfDataType));
        }
        final Boolean _tmpArchivable;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfArchivable)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfArchivable);
        }
        _tmpArchivable = _tmp_10 == null ? null : _tmp_10 != 0;
        _result.setArchivable(_tmpArchivable);
        // isPreview, commentsDirty, latestCommentsHasMore and commentsClosed are primitive. A NULL
        // column reads as 0 and becomes false.
        final boolean _tmpPreview;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_11 != 0;
        _result.setPreview(_tmpPreview);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfTags);
        }
        // tags, recipients and organisationPermissions share one StringListConverter instance and
        // may receive null strings.
        final List<String> _tmpTags;
        _tmpTags = __stringListConverter.convertStringToStringList(_tmp_12);
        _result.setTags(_tmpTags);
        if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
          _result.setFollowStatus(null);
        } else {
          _result.setFollowStatus(_cursor.getString(_cursorIndexOfFollowStatus));
        }
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfRecipients)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfRecipients);
        }
        final List<String> _tmpRecipients;
        _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_13);
        _result.setRecipients(_tmpRecipients);
        final Boolean _tmpIsStory;
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfStory)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfStory);
        }
        _tmpIsStory = _tmp_14 == null ? null : _tmp_14 != 0;
        _result.setStory(_tmpIsStory);
        final Boolean _tmpIsImageFirst;
        final Integer _tmp_15;
        if (_cursor.isNull(_cursorIndexOfImageFirst)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getInt(_cursorIndexOfImageFirst);
        }
        _tmpIsImageFirst = _tmp_15 == null ? null : _tmp_15 != 0;
        _result.setImageFirst(_tmpIsImageFirst);
        final Boolean _tmpIsDeleted;
        final Integer _tmp_16;
        if (_cursor.isNull(_cursorIndexOfDeleted)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getInt(_cursorIndexOfDeleted);
        }
        _tmpIsDeleted = _tmp_16 == null ? null : _tmp_16 != 0;
        _result.setDeleted(_tmpIsDeleted);
        final Boolean _tmpIsFeatured;
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfFeatured)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfFeatured);
        }
        _tmpIsFeatured = _tmp_17 == null ? null : _tmp_17 != 0;
        _result.setFeatured(_tmpIsFeatured);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfCreatorMetadata);
        }
        _result.setCreatorMetadata(__creatorMetadataConverter.fromString(_tmp_18));
        final boolean _tmpCommentsDirty;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfCommentsDirty);
        _tmpCommentsDirty = _tmp_19 != 0;
        _result.setCommentsDirty(_tmpCommentsDirty);
        final boolean _tmpLatestCommentsHasMore;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
        _tmpLatestCommentsHasMore = _tmp_20 != 0;
        _result.setLatestCommentsHasMore(_tmpLatestCommentsHasMore);
        if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
          _result.setRecipientsText(null);
        } else {
          _result.setRecipientsText(_cursor.getString(_cursorIndexOfRecipientsText));
        }
        final boolean _tmpCommentsClosed;
        final int _tmp_21;
        _tmp_21 = _cursor.getInt(_cursorIndexOfCommentsClosed);
        _tmpCommentsClosed = _tmp_21 != 0;
        _result.setCommentsClosed(_tmpCommentsClosed);
        if (_cursor.isNull(_cursorIndexOfTranslationText)) {
          _result.setTranslationText(null);
        } else {
          _result.setTranslationText(_cursor.getString(_cursorIndexOfTranslationText));
        }
        if (_cursor.isNull(_cursorIndexOfTranslationHash)) {
          _result.setTranslationHash(null);
        } else {
          _result.setTranslationHash(_cursor.getString(_cursorIndexOfTranslationHash));
        }
        if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
          _result.setTranslationLanguage(null);
        } else {
          _result.setTranslationLanguage(_cursor.getString(_cursorIndexOfTranslationLanguage));
        }
        if (_cursor.isNull(_cursorIndexOfTranslationDirection)) {
          _result.setTranslationDirection(null);
        } else {
          _result.setTranslationDirection(_cursor.getString(_cursorIndexOfTranslationDirection));
        }
        final String _tmp_22;
        if (_cursor.isNull(_cursorIndexOfOrganisationPermissions)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getString(_cursorIndexOfOrganisationPermissions);
        }
        final List<String> _tmpOrganisationPermissions;
        _tmpOrganisationPermissions = __stringListConverter.convertStringToStringList(_tmp_22);
        _result.setOrganisationPermissions(_tmpOrganisationPermissions);
        // The permission flags come from CASE expressions that always yield 0 or 1, so the null
        // branch only guards the column read. canFeatureFeedEvent can still be NULL when the
        // limited subquery's comparison is NULL.
        final Boolean _tmpCanModerateComments;
        final Integer _tmp_23;
        if (_cursor.isNull(_cursorIndexOfCanModerateComments)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getInt(_cursorIndexOfCanModerateComments);
        }
        _tmpCanModerateComments = _tmp_23 == null ? null : _tmp_23 != 0;
        _result.setCanModerateComments(_tmpCanModerateComments);
        final Boolean _tmpCanModerate;
        final Integer _tmp_24;
        if (_cursor.isNull(_cursorIndexOfCanModerate)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getInt(_cursorIndexOfCanModerate);
        }
        _tmpCanModerate = _tmp_24 == null ? null : _tmp_24 != 0;
        _result.setCanModerate(_tmpCanModerate);
        final Boolean _tmpCanExpandAudience;
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfCanExpandAudience)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfCanExpandAudience);
        }
        _tmpCanExpandAudience = _tmp_25 == null ? null : _tmp_25 != 0;
        _result.setCanExpandAudience(_tmpCanExpandAudience);
        final Boolean _tmpCanEditAllValreLio;
        final Integer _tmp_26;
        if (_cursor.isNull(_cursorIndexOfCanEditAllValreLio)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getInt(_cursorIndexOfCanEditAllValreLio);
        }
        _tmpCanEditAllValreLio = _tmp_26 == null ? null : _tmp_26 != 0;
        _result.setCanEditAllValreLio(_tmpCanEditAllValreLio);
        final Boolean _tmpCanFeatureFeedEvent;
        final Integer _tmp_27;
        if (_cursor.isNull(_cursorIndexOfCanFeatureFeedEvent)) {
          _tmp_27 = null;
        } else {
          _tmp_27 = _cursor.getInt(_cursorIndexOfCanFeatureFeedEvent);
        }
        _tmpCanFeatureFeedEvent = _tmp_27 == null ? null : _tmp_27 != 0;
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
      // The cursor is closed and the statement returned to the pool even when mapping throws.
      // Releasing the statement before closing the cursor would hand a statement still in use back
      // to the pool.
      _cursor.close();
      _statement.release();
    }
  }
}
