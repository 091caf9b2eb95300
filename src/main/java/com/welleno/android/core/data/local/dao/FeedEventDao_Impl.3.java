package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.DBUtil;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.ReactionTypeConverter;
import com.welleno.android.core.data.model.entity.feed.LiveData;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import io.reactivex.Flowable;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

/**
 * Room's implementation of FeedEventDao. Each query maps the cursor to columns by fixed position,
 * so the cursor index constants must follow the SELECT list exactly.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedEventDao_Impl extends FeedEventDao {
  private final RoomDatabase __db;

  @Override
  public Flowable<FeedEventModel> getFeedEvent(final String eventId) {
    // GROUP BY feed_events.eventId is needed because the joins to groups and
    // feed_event_translation_meta can match several rows for one event. The GROUP_CONCAT columns
    // gather those rows into one row, with '___,___' between values. It also makes an unknown
    // eventId return no rows at all. An aggregate query without GROUP BY always returns exactly
    // one row, even when the WHERE matches nothing, and that row would be all NULLs.
    final String _sql = "\n        \n            \n    SELECT feed_events.eventId,\n       feed_events.storyId,\n       feed_events.userId,\n       feed_events.aliasId,\n       feed_events.eventType,\n       feed_events.reportId,\n       feed_events.state,\n       feed_events.bodyState,\n       feed_events.createdAt,\n       feed_events.creatorId,\n       feed_events.cardBody                                                                    AS _cardBody,\n       feed_events.isArchived,\n       feed_events.commentsId,\n       feed_events.commentCount,\n       feed_events.totalReactionCount,\n       feed_events.reaction,\n       feed_events.reactionsEnabled,\n       feed_events.reactionCounts,\n       feed_events.dataType,\n       feed_events.isArchivable,\n       feed_events.isPreview,\n       feed_events.tags,\n       feed_events.followStatus,\n       feed_events.recipients,\n       feed_events.isStory,\n       feed_events.isImageFirst,\n       feed_events.isDeleted,\n       feed_events.isFeatured,\n       feed_events.creatorMetadata,\n       feed_events.postType_id,\n       feed_events.postType_organisationId,\n       feed_events.postType_category,\n       feed_events.postType_name,\n       feed_events.postType_icon,\n       feed_events.postType_color,\n       feed_events.postType_canPost,\n       feed_events.postType_isDefault,\n       feed_events.postType_deletedAt,\n       feed_events.postType_label,\n       feed_events.postType_placeholder,\n       feed_events.postType_displayIndex,\n       feed_events.postType_isDirty,\n       feed_events.featureSchedule_from,\n       feed_events.featureSchedule_to,\n       feed_events.deliverySchedule_sendAt,\n       feed_events.deliverySchedule_archiveAt,\n       feed_events.liveData_id,\n       feed_events.liveData_dataType,\n       feed_events.liveData_data,\n       feed_events.commentsDirty,\n       feed_events.latestCommentsHasMore,\n       feed_events.recipientsText,\n       feed_events.commentsClosed,\n       GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n       GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n       GROUP_CONCAT(feed_event_translation_meta.language,\n                    '___,___')                                   AS translationLanguage,\n       GROUP_CONCAT(feed_event_translation_meta.direction,\n                    '___,___')                                   AS translationDirection,\n       organisations.permissions                                                               AS organisationPermissions,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerateComments,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%LIMITED_CAN_MODERATE_FEED%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerate,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canExpandAudience,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canEditAllValreLio,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_FEATURE_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_FEATURE_FEED_EVENTS%')\n                        -- when limited, if ANY groups do not have permission then we CANNOT feature\n                        THEN NOT (SELECT COUNT(*) > 0 AS isMissingPermission\n                                  FROM feed_events events\n                                           LEFT JOIN groups g ON events.recipients LIKE '%' || g.id || '%'\n                                  WHERE events.eventId = feed_events.eventId\n                                    AND g.permissions NOT LIKE '%' || 'CAN_FEATURE_FEED_EVENTS' || '%')\n                    ELSE 0 END\n           END                                                                                 AS canFeatureFeedEvent\n    ,\n            feed_event_state_meta.orderIndex\n            FROM feed_events feed_events\n            LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n            LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n            LEFT JOIN accounts ON accounts.id = account_states.accountId\n            LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n            LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'\n            LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id    \n        \n        WHERE feed_events.eventId = ?\n        GROUP BY feed_events.eventId\n        ";
    // The second argument is the number of '?' placeholders in _sql. It must change if parameters
    // are added.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, eventId);
    // The callable runs again whenever any of these tables is invalidated, and the new result is
    // emitted. A table that is joined in the SQL but left off this list would not trigger a
    // refresh. Passing false means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[] {"feed_events","groups","feed_event_state_meta","account_states","accounts","organisations","feed_event_translation_meta"}, new Callable<FeedEventModel>() {
      // The statement is reused by every re-run of call(). It can only be released once the
      // callable itself is no longer reachable, which is why the release is here.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public FeedEventModel call() throws Exception {
        // The false means the cursor is not copied into memory first, and null means no
        // cancellation signal. The cursor must be closed in the finally block below.
        final Cursor _cursor = DBUtil.query(FeedEventDao_Impl.getDb(FeedEventDao_Impl.this), _statement, false, null);
        try {
          // Positions 0 to 62 follow the SELECT list in order. Adding, removing or reordering a
          // column in _sql shifts every index after it.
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
          final int _cursorIndexOfIsArchivable = 19;
          final int _cursorIndexOfPreview = 20;
          final int _cursorIndexOfTags = 21;
          final int _cursorIndexOfFollowStatus = 22;
          final int _cursorIndexOfRecipients = 23;
          final int _cursorIndexOfIsStory = 24;
          final int _cursorIndexOfIsImageFirst = 25;
          final int _cursorIndexOfIsDeleted = 26;
          final int _cursorIndexOfIsFeatured = 27;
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
          // Position 41 is postType_isDirty, which is selected but not read here, so the index
          // jumps from 40 to 42. The trailing orderIndex column (position 63) is not read either.
          final int _cursorIndexOfFeatureSchedulefrom = 42;
          final int _cursorIndexOfFeatureScheduleto = 43;
          final int _cursorIndexOfDeliveryScheduleSendAt = 44;
          final int _cursorIndexOfDeliveryScheduleArchiveAt = 45;
          final int _cursorIndexOfLiveDataId = 46;
          final int _cursorIndexOfLiveDataDataType = 47;
          final int _cursorIndexOfLiveDataData = 48;
          final int _cursorIndexOfCommentsDirty = 49;
          final int _cursorIndexOfLatestCommentsHasMore = 50;
          final int _cursorIndexOfRecipientsText = 51;
          final int _cursorIndexOfCommentsClosed = 52;
          // Positions 53 to 56 hold GROUP_CONCAT results, so each one is a single
          // '___,___'-separated string covering every matched translation row. If there are no
          // translation rows, the value is NULL.
          final int _cursorIndexOfTranslationText = 53;
          final int _cursorIndexOfTranslationHash = 54;
          final int _cursorIndexOfTranslationLanguage = 55;
          final int _cursorIndexOfTranslationDirection = 56;
          final int _cursorIndexOfOrganisationPermissions = 57;
          // Positions 58 to 62 are the 0/1 results of the permission CASE expressions. They are
          // never NULL, because every branch ends in 0 or 1.
          final int _cursorIndexOfCanModerateComments = 58;
          final int _cursorIndexOfCanModerate = 59;
          final int _cursorIndexOfCanExpandAudience = 60;
          final int _cursorIndexOfCanEditAllValreLio = 61;
          final int _cursorIndexOfCanFeatureFeedEvent = 62;
          final FeedEventModel _result;
          // At most one row can come back, because of the WHERE on eventId plus the GROUP BY. If
          // no row is found, the result is null.
          if (_cursor.moveToFirst()) {
            final PostType _tmpPostType;
            // The embedded PostType is left null only when every one of its columns is NULL. If
            // even one column has a value, a PostType is built, and id, name, canPost and
            // isDefault are read without a null check.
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
              final int _tmp;
              _tmp = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
              // SQLite has no boolean type. Any non-zero stored value counts as true, so 2 becomes
              // true.
              _tmpCanPost = _tmp != 0;
              final boolean _tmpIsDefault;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
              _tmpIsDefault = _tmp_1 != 0;
              final DateTime _tmpDeletedAt;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
              }
              // deletedAt is stored as text and turned into a DateTime by the converter. A NULL
              // column passes null to the converter.
              _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_2);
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
              // Constructor arguments are not in column order: canPost goes last, after
              // displayIndex. Keep them matched to the PostType constructor, not to the SELECT
              // list.
              _tmpPostType = new PostType(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost);
            }
            final FeatureSchedule _tmpFeatureSchedule;
            // Same rule as PostType. The schedule is null only when both from and to are NULL.
            // Otherwise it is built with whichever side is present, and the other side stays null.
            if (_cursor.isNull(_cursorIndexOfFeatureSchedulefrom) && _cursor.isNull(_cursorIndexOfFeatureScheduleto)) {
              _tmpFeatureSchedule = null;
            } else {
              final String _tmpFrom;
              if (_cursor.isNull(_cursorIndexOfFeatureSchedulefrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _cursor.getString(_cursorIndexOfFeatureSchedulefrom);
              }
              final String _tmpTo;
              if (_cursor.isNull(_cursorIndexOfFeatureScheduleto)) {
                _tmpTo = null;
              } else {
                _tmpTo = _cursor.getString(_cursorIndexOfFeatureScheduleto);
              }
              _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
            }
            final DeliverySchedule _tmpDeliverySchedule;
            // The delivery schedule follows the same all-NULL rule, so a row that has only sendAt
            // still gets a DeliverySchedule whose archiveAt is null.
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
            // LiveData is null only when id, dataType and data are all NULL.
            if (_cursor.isNull(_cursorIndexOfLiveDataId) && _cursor.isNull(_cursorIndexOfLiveDataDataType) && _cursor.isNull(_cursorIndexOfLiveDataData)) {
              _tmpLiveData = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfLiveDataId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfLiveDataId);
              }
              final String _tmpDataType;
              if (_cursor.isNull(_cursorIndexOfLiveDataDataType)) {
                _tmpDataType = null;
              } else {
                _tmpDataType = _cursor.getString(_cursorIndexOfLiveDataDataType);
              }
              final String _tmpData;
              if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
                _tmpData = null;
              } else {
                _tmpData = _cursor.getString(_cursorIndexOfLiveDataData);
              }
              // liveData_data is stored as one string and expanded here into a list of bodies by
              // the converter from FeedEventDao. A NULL column passes null to it.
              final List<LiveData.LiveDataBody> _tmpDataList = FeedEventDao_Impl.getLiveDataBodyConverter(FeedEventDao_Impl.this).convertStringToLiveDataBodyList(_tmpData);
              _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType,_tmpDataList);
            }
            // The embedded objects are built before the model exists and are attached at the end,
            // after all the scalar setters have run.
            _result = new FeedEventModel();
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            _result.setEventId(_tmpEventId);
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
            }
            _result.setStoryId(_tmpStoryId);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result.setUserId(_tmpUserId);
            final String _tmpAliasId;
            if (_cursor.isNull(_cursorIndexOfAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
            }
            _result.setAliasId(_tmpAliasId);
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            _result.setEventType(_tmpEventType);
            final String _tmpReportId;
            if (_cursor.isNull(_cursorIndexOfReportId)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
            }
            _result.setReportId(_tmpReportId);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(_tmpState);
            final String _tmpBodyState;
            if (_cursor.isNull(_cursorIndexOfBodyState)) {
              _tmpBodyState = null;
            } else {
              _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
            }
            _result.setBodyState(_tmpBodyState);
            final DateTime _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
            _result.setCreatedAt(_tmpCreatedAt);
            final String _tmpCreatorId;
            if (_cursor.isNull(_cursorIndexOfCreatorId)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
            }
            _result.setCreatorId(_tmpCreatorId);
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCardBody)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCardBody);
            }
            // The column is selected under the alias _cardBody and goes into the raw card body
            // field, not through a converter.
            _result.set_cardBody(_tmp_4);
            final Boolean _tmpIsArchived;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsArchived)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchived);
            }
            // Nullable flags keep three states: NULL stays null, 0 becomes false, and any other
            // value becomes true.
            _tmpIsArchived = _tmp_5 == null ? null : _tmp_5 != 0;
            _result.setArchived(_tmpIsArchived);
            final String _tmpCommentsId;
            if (_cursor.isNull(_cursorIndexOfCommentsId)) {
              _tmpCommentsId = null;
            } else {
              _tmpCommentsId = _cursor.getString(_cursorIndexOfCommentsId);
            }
            _result.setCommentsId(_tmpCommentsId);
            final Integer _tmpCommentCount;
            if (_cursor.isNull(_cursorIndexOfCommentCount)) {
              _tmpCommentCount = null;
            } else {
              _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
            }
            _result.setCommentCount(_tmpCommentCount);
            final Integer _tmpTotalReactionCount;
            if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
              _tmpTotalReactionCount = null;
            } else {
              _tmpTotalReactionCount = _cursor.getInt(_cursorIndexOfTotalReactionCount);
            }
            _result.setTotalReactionCount(_tmpTotalReactionCount);
            // The reaction is stored as a string and mapped by ReactionTypeConverter. A NULL
            // column passes null to it.
            _result.setReaction(ReactionTypeConverter.fromString(_cursor.isNull(_cursorIndexOfReaction) ? null : _cursor.getString(_cursorIndexOfReaction)));
            final Boolean _tmpReactionsEnabled;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfReactionsEnabled)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfReactionsEnabled);
            }
            _tmpReactionsEnabled = _tmp_6 == null ? null : _tmp_6 != 0;
            _result.setReactionsEnabled(_tmpReactionsEnabled);
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfReactionCounts);
            }
            // Reaction counts, tags, recipients and creator metadata are each stored as one
            // serialized string and decoded by their converters.
            _result.setReactionCounts(FeedEventDao_Impl.getReactionsCountConverter(FeedEventDao_Impl.this).fromString(_tmp_7));
            final String _tmpDataType_1;
            if (_cursor.isNull(_cursorIndexOfDataType)) {
              _tmpDataType_1 = null;
            } else {
              _tmpDataType_1 = _cursor.getString(_cursorIndexOfDataType);
            }
            _result.setDataType(_tmpDataType_1);
            final Boolean _tmpIsArchivable;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsArchivable);
            }
            _tmpIsArchivable = _tmp_8 == null ? null : _tmp_8 != 0;
            _result.setArchivable(_tmpIsArchivable);
            // isPreview is read as a primitive with no null check, unlike the nullable flags
            // around it. The same goes for commentsDirty, latestCommentsHasMore and commentsClosed
            // below.
            _result.setPreview(_cursor.getInt(_cursorIndexOfPreview) != 0);
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTags)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTags);
            }
            _result.setTags(FeedEventDao_Impl.getStringListConverter(FeedEventDao_Impl.this).convertStringToStringList(_tmp_9));
            final String _tmpFollowStatus;
            if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
              _tmpFollowStatus = null;
            } else {
              _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
            }
            _result.setFollowStatus(_tmpFollowStatus);
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfRecipients)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfRecipients);
            }
            _result.setRecipients(FeedEventDao_Impl.getStringListConverter(FeedEventDao_Impl.this).convertStringToStringList(_tmp_10));
            final Boolean _tmpStory;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfIsStory)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfIsStory);
            }
            _tmpStory = _tmp_11 == null ? null : _tmp_11 != 0;
            _result.setStory(_tmpStory);
            final Boolean _tmpImageFirst;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIsImageFirst)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsImageFirst);
            }
            _tmpImageFirst = _tmp_12 == null ? null : _tmp_12 != 0;
            _result.setImageFirst(_tmpImageFirst);
            final Boolean _tmpIsDeleted;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsDeleted);
            }
            _tmpIsDeleted = _tmp_13 == null ? null : _tmp_13 != 0;
            _result.setDeleted(_tmpIsDeleted);
            final Boolean _tmpIsFeatured;
            final Integer _tmp_14;
            if (_cursor.isNull(_cursorIndexOfIsFeatured)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(_cursorIndexOfIsFeatured);
            }
            _tmpIsFeatured = _tmp_14 == null ? null : _tmp_14 != 0;
            _result.setFeatured(_tmpIsFeatured);
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfCreatorMetadata);
            }
            _result.setCreatorMetadata(FeedEventDao_Impl.getCreatorMetadataConverter(FeedEventDao_Impl.this).fromString(_tmp_15));
            _result.setCommentsDirty(_cursor.getInt(_cursorIndexOfCommentsDirty) != 0);
            _result.setLatestCommentsHasMore(_cursor.getInt(_cursorIndexOfLatestCommentsHasMore) != 0);
            final String _tmpRecipientsText;
            if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
              _tmpRecipientsText = null;
            } else {
              _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
            }
            _result.setRecipientsText(_tmpRecipientsText);
            _result.setCommentsClosed(_cursor.getInt(_cursorIndexOfCommentsClosed) != 0);
            final String _tmpTranslationText;
            if (_cursor.isNull(_cursorIndexOfTranslationText)) {
              _tmpTranslationText = null;
            } else {
              _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
            }
            // The translation fields are stored as the joined '___,___' strings, not split here.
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
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfOrganisationPermissions)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfOrganisationPermissions);
            }
            // This is the raw organisation permission text, decoded into a list. It is the same
            // value the SQL matches with LIKE to work out the permission flags.
            _result.setOrganisationPermissions(FeedEventDao_Impl.getStringListConverter(FeedEventDao_Impl.this).convertStringToStringList(_tmp_16));
            final Boolean _tmpCanModerateComments;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfCanModerateComments)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfCanModerateComments);
            }
            // Although the column cannot be NULL, the null branch is kept so the field type can
            // stay a nullable Boolean.
            _tmpCanModerateComments = _tmp_17 == null ? null : _tmp_17 != 0;
            _result.setCanModerateComments(_tmpCanModerateComments);
            final Boolean _tmpCanModerate;
            final Integer _tmp_18;
            if (_cursor.isNull(_cursorIndexOfCanModerate)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getInt(_cursorIndexOfCanModerate);
            }
            _tmpCanModerate = _tmp_18 == null ? null : _tmp_18 != 0;
            _result.setCanModerate(_tmpCanModerate);
            final Boolean _tmpCanExpandAudience;
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfCanExpandAudience)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfCanExpandAudience);
            }
            _tmpCanExpandAudience = _tmp_19 == null ? null : _tmp_19 != 0;
            _result.setCanExpandAudience(_tmpCanExpandAudience);
            final Boolean _tmpCanEditAllValreLio;
            final Integer _tmp_20;
            if (_cursor.isNull(_cursorIndexOfCanEditAllValreLio)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getInt(_cursorIndexOfCanEditAllValreLio);
            }
            _tmpCanEditAllValreLio = _tmp_20 == null ? null : _tmp_20 != 0;
            _result.setCanEditAllValreLio(_tmpCanEditAllValreLio);
            final Boolean _tmpCanFeatureFeedEvent;
            final Integer _tmp_21;
            if (_cursor.isNull(_cursorIndexOfCanFeatureFeedEvent)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(_cursorIndexOfCanFeatureFeedEvent);
            }
            _tmpCanFeatureFeedEvent = _tmp_21 == null ? null : _tmp_21 != 0;
            _result.setCanFeatureFeedEvent(_tmpCanFeatureFeedEvent);
            _result.setPostType(_tmpPostType);
            _result.setFeatureSchedule(_tmpFeatureSchedule);
            _result.setDeliverySchedule(_tmpDeliverySchedule);
            _result.setLiveData(_tmpLiveData);
          } else {
            // No row means the event does not exist locally.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a converter throws.
          _cursor.close();
        }
      }
    });
  }

}
