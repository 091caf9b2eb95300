package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.ReactionTypeConverter;
import com.welleno.android.core.data.model.entity.feed.LiveData;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import roomutil.DbUtil;

/**
 * Maps feed event queries to RxJava Flowables backed by Room. Each query re-emits whenever one of
 * the tables it reads is written.
 */
public final class FeedEventDao_Impl extends FeedEventDao {
  private final RoomDatabase __db;

  /**
   * Emits the stories posted by creatorId under a given state meta identifier, newest createdAt
   * first, each with its post type, schedules, live data, translations and permission flags for
   * the current account.
   */
  @Override
  public Flowable<List<FeedEventModel>> getStoryArchive(final String creatorId, final String identifier) {
    // Column order in this SELECT is the contract for the reader below, which fetches every value
    // by fixed index (eventId at 0, postType_id at 29, organisationPermissions at 57,
    // canFeatureFeedEvent at 62). Inserting, removing or reordering a column here shifts every
    // later index, so each getX call must be renumbered with it.
    final String _sql = "\n"
            + "    "
            + "\n"
            + "            "
            + "\n"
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
            + "  ";
    // The 2 must equal the number of ? placeholders: creatorId first, then identifier.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, creatorId);
    _argIndex = 2;
    _statement.bindString(_argIndex, identifier);
    // Every table the query reads is listed here, because a write to any of them makes the
    // Flowable run the query again and emit. A table added to the joins must also be added to this
    // array, or changes to it will not refresh the result.
    return RxRoom.createFlowable(this.__db, false, new String[] {"feed_events","groups","feed_event_state_meta","account_states","accounts","organisations","feed_event_translation_meta"}, new Callable<List<FeedEventModel>>() {
      // The same bound statement is reused on every re-run of call(), so it can only be handed
      // back to the pool once the callable itself is discarded.
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<FeedEventModel> call() throws Exception {
        // The cursor is closed in the finally block even if a converter throws partway through the
        // rows.
        final Cursor _cursor = DbUtil.query(FeedEventDao_Impl.getDatabase(FeedEventDao_Impl.this), _statement, false, null);
        try {
          // The list is sized to the row count, so an empty result gives an empty list rather than
          // null.
          final List<FeedEventModel> _result = new ArrayList<FeedEventModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final FeedEventModel _item;
            // The embedded post type is absent only when all of its columns are null
            final PostType _tmpPostType;
            // A post type is built if any of columns 29 to 40 is non-null. Columns that were
            // skipped become null fields, or false for the two primitive flags.
            if (! ((_cursor.isNull(29) && _cursor.isNull(30) && _cursor.isNull(31) && _cursor.isNull(32) && _cursor.isNull(33) && _cursor.isNull(34) && _cursor.isNull(35) && _cursor.isNull(36) && _cursor.isNull(37) && _cursor.isNull(38) && _cursor.isNull(39) && _cursor.isNull(40)))) {
              final String _tmpId;
              _tmpId = _cursor.getString(29);
              final String _tmpOrganisationId;
              if (_cursor.isNull(30)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(30);
              }
              final String _tmpCategory;
              if (_cursor.isNull(31)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(31);
              }
              final String _tmpName;
              _tmpName = _cursor.getString(32);
              final String _tmpIcon;
              if (_cursor.isNull(33)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(33);
              }
              final String _tmpColor;
              if (_cursor.isNull(34)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(34);
              }
              // canPost and isDefault are read with no null check, so a NULL in either column
              // becomes false.
              final boolean _tmpCanPost;
              final int _tmp;
              _tmp = _cursor.getInt(35);
              _tmpCanPost = _tmp != 0;
              final boolean _tmpIsDefault;
              final int _tmp_1;
              _tmp_1 = _cursor.getInt(36);
              _tmpIsDefault = _tmp_1 != 0;
              final DateTime _tmpDeletedAt;
              final String _tmp_2;
              if (_cursor.isNull(37)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(37);
              }
              _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_2);
              final String _tmpLabel;
              if (_cursor.isNull(38)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(38);
              }
              final String _tmpPlaceholder;
              if (_cursor.isNull(39)) {
                _tmpPlaceholder = null;
              } else {
                _tmpPlaceholder = _cursor.getString(39);
              }
              final Integer _tmpDisplayIndex;
              if (_cursor.isNull(40)) {
                _tmpDisplayIndex = null;
              } else {
                _tmpDisplayIndex = _cursor.getInt(40);
              }
              // The constructor takes canPost last, after displayIndex, not in the column order.
              // Keep that position if the argument list changes.
              _tmpPostType = new PostType(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost);
            }  else  {
              _tmpPostType = null;
            }
            final FeatureSchedule _tmpFeatureSchedule;
            // A schedule is built when either bound is present. If only one is present, the other
            // is passed as null.
            if (! (_cursor.isNull(42) && _cursor.isNull(43))) {
              final String _tmpFrom;
              if (_cursor.isNull(42)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _cursor.getString(42);
              }
              final String _tmpTo;
              if (_cursor.isNull(43)) {
                _tmpTo = null;
              } else {
                _tmpTo = _cursor.getString(43);
              }
              _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
            }  else  {
              _tmpFeatureSchedule = null;
            }
            final DeliverySchedule _tmpDeliverySchedule;
            if (! (_cursor.isNull(44) && _cursor.isNull(45))) {
              final String _tmpSendAt;
              if (_cursor.isNull(44)) {
                _tmpSendAt = null;
              } else {
                _tmpSendAt = _cursor.getString(44);
              }
              final String _tmpArchiveAt;
              if (_cursor.isNull(45)) {
                _tmpArchiveAt = null;
              } else {
                _tmpArchiveAt = _cursor.getString(45);
              }
              _tmpDeliverySchedule = new DeliverySchedule(_tmpSendAt,_tmpArchiveAt);
            }  else  {
              _tmpDeliverySchedule = null;
            }
            final LiveData _tmpLiveData;
            // LiveData is built when any of its three columns is non-null. The raw data string is
            // parsed into a list of bodies before construction.
            if (! (_cursor.isNull(46) && _cursor.isNull(47) && _cursor.isNull(48))) {
              final String _tmpId_1;
              if (_cursor.isNull(46)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(46);
              }
              final String _tmpDataType;
              if (_cursor.isNull(47)) {
                _tmpDataType = null;
              } else {
                _tmpDataType = _cursor.getString(47);
              }
              final String _tmpData;
              if (_cursor.isNull(48)) {
                _tmpData = null;
              } else {
                _tmpData = _cursor.getString(48);
              }
              final List<LiveData.LiveDataBody> _tmpData_1;
              _tmpData_1 = FeedEventDao_Impl.getLiveDataBodyConverter(FeedEventDao_Impl.this).convertStringToLiveDataBodyList(_tmpData);
              _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType,_tmpData_1);
            }  else  {
              _tmpLiveData = null;
            }
            _item = new FeedEventModel();
            final String _tmpEventId;
            // eventId is read with no null check. It is the grouping key, so every row carries
            // one.
            _tmpEventId = _cursor.getString(0);
            _item.setEventId(_tmpEventId);
            final String _tmpStoryId;
            if (_cursor.isNull(1)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(1);
            }
            _item.setStoryId(_tmpStoryId);
            final String _tmpUserId;
            if (_cursor.isNull(2)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(2);
            }
            _item.setUserId(_tmpUserId);
            final String _tmpAliasId;
            if (_cursor.isNull(3)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(3);
            }
            _item.setAliasId(_tmpAliasId);
            final String _tmpEventType;
            if (_cursor.isNull(4)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(4);
            }
            _item.setEventType(_tmpEventType);
            final String _tmpReportId;
            if (_cursor.isNull(5)) {
              _tmpReportId = null;
            } else {
              _tmpReportId = _cursor.getString(5);
            }
            _item.setReportId(_tmpReportId);
            final String _tmpState;
            if (_cursor.isNull(6)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(6);
            }
            _item.setState(_tmpState);
            final String _tmpBodyState;
            if (_cursor.isNull(7)) {
              _tmpBodyState = null;
            } else {
              _tmpBodyState = _cursor.getString(7);
            }
            _item.setBodyState(_tmpBodyState);
            final DateTime _tmpCreatedAt;
            final String _tmp_3;
            if (_cursor.isNull(8)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(8);
            }
            _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_3);
            _item.setCreatedAt(_tmpCreatedAt);
            final String _tmpCreatorId;
            if (_cursor.isNull(9)) {
              _tmpCreatorId = null;
            } else {
              _tmpCreatorId = _cursor.getString(9);
            }
            _item.setCreatorId(_tmpCreatorId);
            final String _tmpCardBody;
            if (_cursor.isNull(10)) {
              _tmpCardBody = null;
            } else {
              _tmpCardBody = _cursor.getString(10);
            }
            _item.set_cardBody(_tmpCardBody);
            // Nullable integer flags map to Boolean in three ways: NULL stays null, 0 becomes
            // false, and any other value becomes true.
            final Boolean _tmpIsArchived;
            final Integer _tmp_4;
            if (_cursor.isNull(11)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(11);
            }
            if (_tmp_4 == null) {
              _tmpIsArchived = null;
            } else {
              _tmpIsArchived = _tmp_4 != 0;
            }
            _item.setArchived(_tmpIsArchived);
            final String _tmpCommentsId;
            if (_cursor.isNull(12)) {
              _tmpCommentsId = null;
            } else {
              _tmpCommentsId = _cursor.getString(12);
            }
            _item.setCommentsId(_tmpCommentsId);
            final Integer _tmpCommentCount;
            if (_cursor.isNull(13)) {
              _tmpCommentCount = null;
            } else {
              _tmpCommentCount = _cursor.getInt(13);
            }
            _item.setCommentCount(_tmpCommentCount);
            final Integer _tmpTotalReactionCount;
            if (_cursor.isNull(14)) {
              _tmpTotalReactionCount = null;
            } else {
              _tmpTotalReactionCount = _cursor.getInt(14);
            }
            _item.setTotalReactionCount(_tmpTotalReactionCount);
            final String _tmp_5;
            if (_cursor.isNull(15)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(15);
            }
            _item.setReaction(ReactionTypeConverter.fromString(_tmp_5));
            final Boolean _tmpReactionsEnabled;
            final Integer _tmp_6;
            if (_cursor.isNull(16)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(16);
            }
            if (_tmp_6 == null) {
              _tmpReactionsEnabled = null;
            } else {
              _tmpReactionsEnabled = _tmp_6 != 0;
            }
            _item.setReactionsEnabled(_tmpReactionsEnabled);
            final String _tmp_7;
            if (_cursor.isNull(17)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(17);
            }
            _item.setReactionCounts(FeedEventDao_Impl.getReactionsCountConverter(FeedEventDao_Impl.this).fromString(_tmp_7));
            final String _tmpDataType_1;
            if (_cursor.isNull(18)) {
              _tmpDataType_1 = null;
            } else {
              _tmpDataType_1 = _cursor.getString(18);
            }
            _item.setDataType(_tmpDataType_1);
            final Boolean _tmpArchivable;
            final Integer _tmp_8;
            if (_cursor.isNull(19)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(19);
            }
            if (_tmp_8 == null) {
              _tmpArchivable = null;
            } else {
              _tmpArchivable = _tmp_8 != 0;
            }
            _item.setArchivable(_tmpArchivable);
            // isPreview, commentsDirty, latestCommentsHasMore and commentsClosed are primitive,
            // and they are read without a null check.
            final boolean _tmpIsPreview;
            final int _tmp_9;
            _tmp_9 = _cursor.getInt(20);
            _tmpIsPreview = _tmp_9 != 0;
            _item.setPreview(_tmpIsPreview);
            final List<String> _tmpTags;
            final String _tmp_10;
            if (_cursor.isNull(21)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(21);
            }
            _tmpTags = FeedEventDao_Impl.getStringListConverter(FeedEventDao_Impl.this).convertStringToStringList(_tmp_10);
            _item.setTags(_tmpTags);
            final String _tmpFollowStatus;
            if (_cursor.isNull(22)) {
              _tmpFollowStatus = null;
            } else {
              _tmpFollowStatus = _cursor.getString(22);
            }
            _item.setFollowStatus(_tmpFollowStatus);
            final List<String> _tmpRecipients;
            final String _tmp_11;
            if (_cursor.isNull(23)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(23);
            }
            _tmpRecipients = FeedEventDao_Impl.getStringListConverter(FeedEventDao_Impl.this).convertStringToStringList(_tmp_11);
            _item.setRecipients(_tmpRecipients);
            final Boolean _tmpIsStory;
            final Integer _tmp_12;
            if (_cursor.isNull(24)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(24);
            }
            if (_tmp_12 == null) {
              _tmpIsStory = null;
            } else {
              _tmpIsStory = _tmp_12 != 0;
            }
            _item.setStory(_tmpIsStory);
            final Boolean _tmpIsImageFirst;
            final Integer _tmp_13;
            if (_cursor.isNull(25)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(25);
            }
            if (_tmp_13 == null) {
              _tmpIsImageFirst = null;
            } else {
              _tmpIsImageFirst = _tmp_13 != 0;
            }
            _item.setImageFirst(_tmpIsImageFirst);
            final Boolean _tmpIsDeleted;
            final Integer _tmp_14;
            if (_cursor.isNull(26)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getInt(26);
            }
            if (_tmp_14 == null) {
              _tmpIsDeleted = null;
            } else {
              _tmpIsDeleted = _tmp_14 != 0;
            }
            _item.setDeleted(_tmpIsDeleted);
            final Boolean _tmpIsFeatured;
            final Integer _tmp_15;
            if (_cursor.isNull(27)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getInt(27);
            }
            if (_tmp_15 == null) {
              _tmpIsFeatured = null;
            } else {
              _tmpIsFeatured = _tmp_15 != 0;
            }
            _item.setFeatured(_tmpIsFeatured);
            final String _tmp_16;
            if (_cursor.isNull(28)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(28);
            }
            _item.setCreatorMetadata(FeedEventDao_Impl.getCreatorMetadataConverter(FeedEventDao_Impl.this).fromString(_tmp_16));
            final boolean _tmpCommentsDirty;
            final int _tmp_17;
            _tmp_17 = _cursor.getInt(49);
            _tmpCommentsDirty = _tmp_17 != 0;
            _item.setCommentsDirty(_tmpCommentsDirty);
            final boolean _tmpLatestCommentsHasMore;
            final int _tmp_18;
            _tmp_18 = _cursor.getInt(50);
            _tmpLatestCommentsHasMore = _tmp_18 != 0;
            _item.setLatestCommentsHasMore(_tmpLatestCommentsHasMore);
            final String _tmpRecipientsText;
            if (_cursor.isNull(51)) {
              _tmpRecipientsText = null;
            } else {
              _tmpRecipientsText = _cursor.getString(51);
            }
            _item.setRecipientsText(_tmpRecipientsText);
            final boolean _tmpCommentsClosed;
            final int _tmp_19;
            _tmp_19 = _cursor.getInt(52);
            _tmpCommentsClosed = _tmp_19 != 0;
            _item.setCommentsClosed(_tmpCommentsClosed);
            final String _tmpTranslationText;
            if (_cursor.isNull(53)) {
              _tmpTranslationText = null;
            } else {
              _tmpTranslationText = _cursor.getString(53);
            }
            _item.setTranslationText(_tmpTranslationText);
            final String _tmpTranslationHash;
            if (_cursor.isNull(54)) {
              _tmpTranslationHash = null;
            } else {
              _tmpTranslationHash = _cursor.getString(54);
            }
            _item.setTranslationHash(_tmpTranslationHash);
            final String _tmpTranslationLanguage;
            if (_cursor.isNull(55)) {
              _tmpTranslationLanguage = null;
            } else {
              _tmpTranslationLanguage = _cursor.getString(55);
            }
            _item.setTranslationLanguage(_tmpTranslationLanguage);
            final String _tmpTranslationDirection;
            if (_cursor.isNull(56)) {
              _tmpTranslationDirection = null;
            } else {
              _tmpTranslationDirection = _cursor.getString(56);
            }
            _item.setTranslationDirection(_tmpTranslationDirection);
            // The permissions text is parsed into a list here. The SQL above only matches
            // substrings against that raw text.
            final List<String> _tmpOrganisationPermissions;
            final String _tmp_20;
            if (_cursor.isNull(57)) {
              _tmp_20 = null;
            } else {
              _tmp_20 = _cursor.getString(57);
            }
            _tmpOrganisationPermissions = FeedEventDao_Impl.getStringListConverter(FeedEventDao_Impl.this).convertStringToStringList(_tmp_20);
            _item.setOrganisationPermissions(_tmpOrganisationPermissions);
            // canModerateComments and canModerate come from identical CASE expressions, so they
            // always hold the same value.
            final Boolean _tmpCanModerateComments;
            final Integer _tmp_21;
            if (_cursor.isNull(58)) {
              _tmp_21 = null;
            } else {
              _tmp_21 = _cursor.getInt(58);
            }
            if (_tmp_21 == null) {
              _tmpCanModerateComments = null;
            } else {
              _tmpCanModerateComments = _tmp_21 != 0;
            }
            _item.setCanModerateComments(_tmpCanModerateComments);
            final Boolean _tmpCanModerate;
            final Integer _tmp_22;
            if (_cursor.isNull(59)) {
              _tmp_22 = null;
            } else {
              _tmp_22 = _cursor.getInt(59);
            }
            if (_tmp_22 == null) {
              _tmpCanModerate = null;
            } else {
              _tmpCanModerate = _tmp_22 != 0;
            }
            _item.setCanModerate(_tmpCanModerate);
            final Boolean _tmpCanExpandAudience;
            final Integer _tmp_23;
            if (_cursor.isNull(60)) {
              _tmp_23 = null;
            } else {
              _tmp_23 = _cursor.getInt(60);
            }
            if (_tmp_23 == null) {
              _tmpCanExpandAudience = null;
            } else {
              _tmpCanExpandAudience = _tmp_23 != 0;
            }
            _item.setCanExpandAudience(_tmpCanExpandAudience);
            final Boolean _tmpCanEditAllValreLio;
            final Integer _tmp_24;
            if (_cursor.isNull(61)) {
              _tmp_24 = null;
            } else {
              _tmp_24 = _cursor.getInt(61);
            }
            if (_tmp_24 == null) {
              _tmpCanEditAllValreLio = null;
            } else {
              _tmpCanEditAllValreLio = _tmp_24 != 0;
            }
            _item.setCanEditAllValreLio(_tmpCanEditAllValreLio);
            final Boolean _tmpCanFeatureFeedEvent;
            final Integer _tmp_25;
            if (_cursor.isNull(62)) {
              _tmp_25 = null;
            } else {
              _tmp_25 = _cursor.getInt(62);
            }
            if (_tmp_25 == null) {
              _tmpCanFeatureFeedEvent = null;
            } else {
              _tmpCanFeatureFeedEvent = _tmp_25 != 0;
            }
            _item.setCanFeatureFeedEvent(_tmpCanFeatureFeedEvent);
            _item.setPostType(_tmpPostType);
            _item.setFeatureSchedule(_tmpFeatureSchedule);
            _item.setDeliverySchedule(_tmpDeliverySchedule);
            _item.setLiveData(_tmpLiveData);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  /**
   * Emits true while at least one non-deleted event under the identifier has featureSchedule_to
   * later than currentTime, and false otherwise. The time is bound once, so re-emissions keep
   * comparing against that same instant.
   */
  @Override
  public Flowable<Boolean> hasCurrentlyFeaturedPosts(final String organisationGuid,
      final DateTime currentTime) {
    // isDeleted = 0 also excludes rows whose isDeleted is NULL, not only the ones marked deleted.
    final String _sql = "\n"
            + "        SELECT CASE\n"
            + "                   WHEN COUNT(*) > 0 THEN 1\n"
            + "                   ELSE 0\n"
            + "               END\n"
            + "        FROM feed_events\n"
            + "        LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n"
            + "        WHERE feed_event_state_meta.identifier = ?\n"
            + "          AND featureSchedule_to > ?\n"
            + "          AND isDeleted = " + "0"
            + "\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindString(_argIndex, organisationGuid);
    _argIndex = 2;
    // If the converter returns null, NULL is bound. `featureSchedule_to > NULL` is never true in
    // SQL, so the count is 0 and the result is false. Rows with a NULL featureSchedule_to are
    // excluded the same way.
    final String _tmp = DateTimeConverter.dateToTimestamp(currentTime);
    if (_tmp == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, _tmp);
    }
    return RxRoom.createFlowable(this.__db, false, new String[] {"feed_events","feed_event_state_meta"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DbUtil.query(FeedEventDao_Impl.getDatabase(FeedEventDao_Impl.this), _statement, false, null);
        try {
          final Boolean _result;
          // COUNT(*) always returns one row, so the false branch only guards against an empty
          // cursor.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = false;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }
}
