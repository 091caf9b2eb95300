package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.RoomDatabase;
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

import t4.CursorUtil;
import t4.DBUtil;

import v4.SupportSQLiteQuery;

/**
 * Room DAO implementation that maps rows from a caller-supplied query onto FeedEventModel,
 * including its embedded PostType, FeatureSchedule, DeliverySchedule and LiveData objects.
 */
public final class FeedEventDao_Impl extends FeedEventDao {
  private final RoomDatabase __db;

  /**
   * Returns a stream of the full list each time a watched table changes. Each emission is built
   * from scratch, not patched from the previous one.
   */
  @Override
  public Flowable<List<FeedEventModel>> getValreLio(final SupportSQLiteQuery query) {
    // The Flowable re-runs this query and emits a fresh list whenever any of these tables is
    // invalidated. If the raw query reads a table missing from this array, changes to that table
    // will not trigger a new emission. Keep the array in step with every table the query can join.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta","messages","accounts","users","conversations","groups","feed_event_translation_meta","message_translation_meta"}, new Callable<List<FeedEventModel>>() {
      @Override
      public List<FeedEventModel> call() throws Exception {
        // Each emission runs a new query with the same SupportSQLiteQuery. Every re-run after a
        // table change sees the current data, not a cached copy.
        final Cursor _cursor = DBUtil.query(FeedEventDao_Impl.getDatabase(FeedEventDao_Impl.this), query, false, null);
        try {
          // The query is built at runtime, so any column may be absent from the result.
          // getColumnIndex then returns -1, and every read below checks for -1 first. The caller
          // can select a subset of columns without causing an error.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndex(_cursor, "eventId");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndex(_cursor, "storyId");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndex(_cursor, "userId");
          final int _cursorIndexOfAliasId = CursorUtil.getColumnIndex(_cursor, "aliasId");
          final int _cursorIndexOfReportId = CursorUtil.getColumnIndex(_cursor, "reportId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndex(_cursor, "eventType");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndex(_cursor, "createdAt");
          final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndex(_cursor, "creatorId");
          final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndex(_cursor, "isArchived");
          final int _cursorIndexOfCommentsId = CursorUtil.getColumnIndex(_cursor, "commentsId");
          final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndex(_cursor, "commentCount");
          final int _cursorIndexOfTotalReactionCount = CursorUtil.getColumnIndex(_cursor, "totalReactionCount");
          final int _cursorIndexOfReaction = CursorUtil.getColumnIndex(_cursor, "reaction");
          final int _cursorIndexOfReactionsEnabled = CursorUtil.getColumnIndex(_cursor, "reactionsEnabled");
          final int _cursorIndexOfReactionCounts = CursorUtil.getColumnIndex(_cursor, "reactionCounts");
          final int _cursorIndexOfDataType = CursorUtil.getColumnIndex(_cursor, "dataType");
          final int _cursorIndexOfLiveDataType = CursorUtil.getColumnIndex(_cursor, "liveDataType");
          final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndex(_cursor, "isArchivable");
          final int _cursorIndexOfCreatorMetadata = CursorUtil.getColumnIndex(_cursor, "creatorMetadata");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndex(_cursor, "tags");
          final int _cursorIndexOfRecipients = CursorUtil.getColumnIndex(_cursor, "recipients");
          final int _cursorIndexOfIsStory = CursorUtil.getColumnIndex(_cursor, "isStory");
          final int _cursorIndexOfIsImageFirst = CursorUtil.getColumnIndex(_cursor, "isImageFirst");
          final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(_cursor, "isDeleted");
          final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndex(_cursor, "isFeatured");
          final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndex(_cursor, "isPreview");
          final int _cursorIndexOfState = CursorUtil.getColumnIndex(_cursor, "state");
          final int _cursorIndexOfBodyState = CursorUtil.getColumnIndex(_cursor, "bodyState");
          final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndex(_cursor, "isDirty");
          final int _cursorIndexOf_cardBody = CursorUtil.getColumnIndex(_cursor, "_cardBody");
          final int _cursorIndexOfCanModerate = CursorUtil.getColumnIndex(_cursor, "canModerate");
          final int _cursorIndexOfCanEditAllValreLio = CursorUtil.getColumnIndex(_cursor, "canEditAllValreLio");
          final int _cursorIndexOfCanModerateComments = CursorUtil.getColumnIndex(_cursor, "canModerateComments");
          final int _cursorIndexOfCanExpandAudience = CursorUtil.getColumnIndex(_cursor, "canExpandAudience");
          final int _cursorIndexOfCanFeatureFeedEvent = CursorUtil.getColumnIndex(_cursor, "canFeatureFeedEvent");
          final int _cursorIndexOfLatestCommentsHasMore = CursorUtil.getColumnIndex(_cursor, "latestCommentsHasMore");
          final int _cursorIndexOfRecipientsText = CursorUtil.getColumnIndex(_cursor, "recipientsText");
          final int _cursorIndexOfOrganisationPermissions = CursorUtil.getColumnIndex(_cursor, "organisationPermissions");
          final int _cursorIndexOfCommentsDirty = CursorUtil.getColumnIndex(_cursor, "commentsDirty");
          final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndex(_cursor, "followStatus");
          final int _cursorIndexOfTranslationText = CursorUtil.getColumnIndex(_cursor, "translationText");
          final int _cursorIndexOfTranslationHash = CursorUtil.getColumnIndex(_cursor, "translationHash");
          final int _cursorIndexOfTranslationLanguage = CursorUtil.getColumnIndex(_cursor, "translationLanguage");
          final int _cursorIndexOfTranslationDirection = CursorUtil.getColumnIndex(_cursor, "translationDirection");
          final int _cursorIndexOfCommentsClosed = CursorUtil.getColumnIndex(_cursor, "commentsClosed");
          final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndex(_cursor, "postType_id");
          final int _cursorIndexOfPostTypeOrganisationId = CursorUtil.getColumnIndex(_cursor, "postType_organisationId");
          final int _cursorIndexOfPostTypeCategory = CursorUtil.getColumnIndex(_cursor, "postType_category");
          final int _cursorIndexOfPostTypeName = CursorUtil.getColumnIndex(_cursor, "postType_name");
          final int _cursorIndexOfPostTypeIcon = CursorUtil.getColumnIndex(_cursor, "postType_icon");
          final int _cursorIndexOfPostTypeColor = CursorUtil.getColumnIndex(_cursor, "postType_color");
          final int _cursorIndexOfPostTypeIsDefault = CursorUtil.getColumnIndex(_cursor, "postType_isDefault");
          final int _cursorIndexOfPostTypeDeletedAt = CursorUtil.getColumnIndex(_cursor, "postType_deletedAt");
          final int _cursorIndexOfPostTypeLabel = CursorUtil.getColumnIndex(_cursor, "postType_label");
          final int _cursorIndexOfPostTypePlaceholder = CursorUtil.getColumnIndex(_cursor, "postType_placeholder");
          final int _cursorIndexOfPostTypeDisplayIndex = CursorUtil.getColumnIndex(_cursor, "postType_displayIndex");
          final int _cursorIndexOfPostTypeCanPost = CursorUtil.getColumnIndex(_cursor, "postType_canPost");
          final int _cursorIndexOfFeatureScheduleFrom = CursorUtil.getColumnIndex(_cursor, "featureSchedule_from");
          final int _cursorIndexOfFeatureScheduleTo = CursorUtil.getColumnIndex(_cursor, "featureSchedule_to");
          final int _cursorIndexOfDeliveryScheduleSendAt = CursorUtil.getColumnIndex(_cursor, "deliverySchedule_sendAt");
          final int _cursorIndexOfDeliveryScheduleArchiveAt = CursorUtil.getColumnIndex(_cursor, "deliverySchedule_archiveAt");
          final int _cursorIndexOfLiveDataId = CursorUtil.getColumnIndex(_cursor, "liveData_id");
          final int _cursorIndexOfLiveDataDataType = CursorUtil.getColumnIndex(_cursor, "liveData_dataType");
          final int _cursorIndexOfLiveDataData = CursorUtil.getColumnIndex(_cursor, "liveData_data");
          // The list is pre-sized to the row count. A query that returns no rows produces an empty
          // list, never null.
          final List<FeedEventModel> _result = new ArrayList<FeedEventModel>(_cursor.getCount());
          // moveToNext starts before the first row, so the loop visits each row exactly once and
          // in cursor order. The SQL's ORDER BY determines the order of the list.
          while(_cursor.moveToNext()) {
            // Embedded objects are only built when at least one of their columns exists and is non-null.
            final PostType _tmpPostType;
            // PostType is built when at least one of its twelve columns is present and holds a
            // value. If all of them are missing or NULL, postType is null rather than an object
            // with empty fields. Adding a column to PostType means adding it to this condition as
            // well.
            if (_cursorIndexOfPostTypeId != -1 && !_cursor.isNull(_cursorIndexOfPostTypeId) || _cursorIndexOfPostTypeOrganisationId != -1 && !_cursor.isNull(_cursorIndexOfPostTypeOrganisationId) || _cursorIndexOfPostTypeCategory != -1 && !_cursor.isNull(_cursorIndexOfPostTypeCategory) || _cursorIndexOfPostTypeName != -1 && !_cursor.isNull(_cursorIndexOfPostTypeName) || _cursorIndexOfPostTypeIcon != -1 && !_cursor.isNull(_cursorIndexOfPostTypeIcon) || _cursorIndexOfPostTypeColor != -1 && !_cursor.isNull(_cursorIndexOfPostTypeColor) || _cursorIndexOfPostTypeIsDefault != -1 && !_cursor.isNull(_cursorIndexOfPostTypeIsDefault) || _cursorIndexOfPostTypeDeletedAt != -1 && !_cursor.isNull(_cursorIndexOfPostTypeDeletedAt) || _cursorIndexOfPostTypeLabel != -1 && !_cursor.isNull(_cursorIndexOfPostTypeLabel) || _cursorIndexOfPostTypePlaceholder != -1 && !_cursor.isNull(_cursorIndexOfPostTypePlaceholder) || _cursorIndexOfPostTypeDisplayIndex != -1 && !_cursor.isNull(_cursorIndexOfPostTypeDisplayIndex) || _cursorIndexOfPostTypeCanPost != -1 && !_cursor.isNull(_cursorIndexOfPostTypeCanPost)) {
              final String _tmpId;
              // Only a missing column yields null here; no isNull check is made before getString.
              if (_cursorIndexOfPostTypeId == -1) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfPostTypeId);
              }
              final String _tmpOrganisationId;
              if (_cursorIndexOfPostTypeOrganisationId == -1 || _cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfPostTypeOrganisationId);
              }
              final String _tmpCategory;
              if (_cursorIndexOfPostTypeCategory == -1 || _cursor.isNull(_cursorIndexOfPostTypeCategory)) {
                _tmpCategory = null;
              } else {
                _tmpCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
              }
              final String _tmpName;
              // Like the id above, this is guarded only for a missing column, not for a NULL
              // value.
              if (_cursorIndexOfPostTypeName == -1) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfPostTypeName);
              }
              final String _tmpIcon;
              if (_cursorIndexOfPostTypeIcon == -1 || _cursor.isNull(_cursorIndexOfPostTypeIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
              }
              final String _tmpColor;
              if (_cursorIndexOfPostTypeColor == -1 || _cursor.isNull(_cursorIndexOfPostTypeColor)) {
                _tmpColor = null;
              } else {
                _tmpColor = _cursor.getString(_cursorIndexOfPostTypeColor);
              }
              // A missing column gives false. Otherwise the value is read with getInt, with no
              // NULL check, and any non-zero value becomes true; for example 1 and 5 both give
              // true.
              final boolean _tmpIsDefault;
              if (_cursorIndexOfPostTypeIsDefault == -1) {
                _tmpIsDefault = false;
              } else {
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
                _tmpIsDefault = _tmp != 0;
              }
              // A missing column gives null without calling the converter. A present column passes
              // its string, or null for NULL, to DateTimeConverter.fromTimestamp.
              final DateTime _tmpDeletedAt;
              if (_cursorIndexOfPostTypeDeletedAt == -1) {
                _tmpDeletedAt = null;
              } else {
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
                }
                _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_1);
              }
              final String _tmpLabel;
              if (_cursorIndexOfPostTypeLabel == -1 || _cursor.isNull(_cursorIndexOfPostTypeLabel)) {
                _tmpLabel = null;
              } else {
                _tmpLabel = _cursor.getString(_cursorIndexOfPostTypeLabel);
              }
              final String _tmpPlaceholder;
              if (_cursorIndexOfPostTypePlaceholder == -1 || _cursor.isNull(_cursorIndexOfPostTypePlaceholder)) {
                _tmpPlaceholder = null;
              } else {
                _tmpPlaceholder = _cursor.getString(_cursorIndexOfPostTypePlaceholder);
              }
              // A boxed Integer is used so that a NULL display index stays null instead of
              // becoming 0.
              final Integer _tmpDisplayIndex;
              if (_cursorIndexOfPostTypeDisplayIndex == -1 || _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
                _tmpDisplayIndex = null;
              } else {
                _tmpDisplayIndex = _cursor.getInt(_cursorIndexOfPostTypeDisplayIndex);
              }
              // Same rule as isDefault: a missing column gives false, and any non-zero stored
              // value gives true.
              final boolean _tmpCanPost;
              if (_cursorIndexOfPostTypeCanPost == -1) {
                _tmpCanPost = false;
              } else {
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
                _tmpCanPost = _tmp_2 != 0;
              }
              _tmpPostType = new PostType(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost);
            } else {
              _tmpPostType = null;
            }
            final FeatureSchedule _tmpFeatureSchedule;
            // FeatureSchedule is built unless both from and to are missing or NULL. A row with
            // only "to" set yields a schedule whose "from" is null. The same pattern is used for
            // DeliverySchedule and LiveData below.
            if (! ((_cursorIndexOfFeatureScheduleFrom == -1 || _cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) && (_cursorIndexOfFeatureScheduleTo == -1 || _cursor.isNull(_cursorIndexOfFeatureScheduleTo)))) {
              final String _tmpFrom;
              if (_cursorIndexOfFeatureScheduleFrom == -1 || _cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) {
                _tmpFrom = null;
              } else {
                _tmpFrom = _cursor.getString(_cursorIndexOfFeatureScheduleFrom);
              }
              final String _tmpTo;
              if (_cursorIndexOfFeatureScheduleTo == -1 || _cursor.isNull(_cursorIndexOfFeatureScheduleTo)) {
                _tmpTo = null;
              } else {
                _tmpTo = _cursor.getString(_cursorIndexOfFeatureScheduleTo);
              }
              _tmpFeatureSchedule = new FeatureSchedule(_tmpFrom,_tmpTo);
            } else {
              _tmpFeatureSchedule = null;
            }
            final DeliverySchedule _tmpDeliverySchedule;
            // DeliverySchedule is null only when sendAt and archiveAt are both missing or NULL.
            if (! ((_cursorIndexOfDeliveryScheduleSendAt == -1 || _cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) && (_cursorIndexOfDeliveryScheduleArchiveAt == -1 || _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)))) {
              final String _tmpSendAt;
              if (_cursorIndexOfDeliveryScheduleSendAt == -1 || _cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) {
                _tmpSendAt = null;
              } else {
                _tmpSendAt = _cursor.getString(_cursorIndexOfDeliveryScheduleSendAt);
              }
              final String _tmpArchiveAt;
              if (_cursorIndexOfDeliveryScheduleArchiveAt == -1 || _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt)) {
                _tmpArchiveAt = null;
              } else {
                _tmpArchiveAt = _cursor.getString(_cursorIndexOfDeliveryScheduleArchiveAt);
              }
              _tmpDeliverySchedule = new DeliverySchedule(_tmpSendAt,_tmpArchiveAt);
            } else {
              _tmpDeliverySchedule = null;
            }
            final LiveData _tmpLiveData;
            // LiveData is null only when its id, dataType and data columns are all missing or
            // NULL. If any one has a value, the object is built and the others may be null.
            if (! ((_cursorIndexOfLiveDataId == -1 || _cursor.isNull(_cursorIndexOfLiveDataId)) && (_cursorIndexOfLiveDataDataType == -1 || _cursor.isNull(_cursorIndexOfLiveDataDataType)) && (_cursorIndexOfLiveDataData == -1 || _cursor.isNull(_cursorIndexOfLiveDataData)))) {
              final String _tmpId_1;
              if (_cursorIndexOfLiveDataId == -1 || _cursor.isNull(_cursorIndexOfLiveDataId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfLiveDataId);
              }
              final String _tmpDataType;
              if (_cursorIndexOfLiveDataDataType == -1 || _cursor.isNull(_cursorIndexOfLiveDataDataType)) {
                _tmpDataType = null;
              } else {
                _tmpDataType = _cursor.getString(_cursorIndexOfLiveDataDataType);
              }
              final List<LiveData.LiveDataBody> _tmpData;
              // A missing data column gives a null list and skips the converter. A present but
              // NULL column still calls the converter, passing null.
              if (_cursorIndexOfLiveDataData == -1) {
                _tmpData = null;
              } else {
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfLiveDataData);
                }
                // The list converter is an instance held by the DAO, reached through a getter,
                // rather than a static method like DateTimeConverter.
                _tmpData = FeedEventDao_Impl.getLiveDataBodyConverter(FeedEventDao_Impl.this).convertStringToLiveDataBodyList(_tmp_3);
              }
              _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType,_tmpData);
            } else {
              _tmpLiveData = null;
            }
            // The model is created with its no-arg constructor, and each setter runs only when its
            // column exists. A field whose column is absent keeps the default that FeedEventModel
            // gives it, not null.
            final FeedEventModel _item = new FeedEventModel();
            if (_cursorIndexOfEventId != -1) {
              final String _tmpEventId;
              // Unlike the other text columns, eventId is read without an isNull check once the
              // column exists.
              _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
              _item.setEventId(_tmpEventId);
            }
            if (_cursorIndexOfStoryId != -1) {
              final String _tmpStoryId;
              if (_cursor.isNull(_cursorIndexOfStoryId)) {
                _tmpStoryId = null;
              } else {
                _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
              }
              _item.setStoryId(_tmpStoryId);
            }
            if (_cursorIndexOfUserId != -1) {
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
              }
              _item.setUserId(_tmpUserId);
            }
            if (_cursorIndexOfAliasId != -1) {
              final String _tmpAliasId;
              if (_cursor.isNull(_cursorIndexOfAliasId)) {
                _tmpAliasId = null;
              } else {
                _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
              }
              _item.setAliasId(_tmpAliasId);
            }
            if (_cursorIndexOfReportId != -1) {
              final String _tmpReportId;
              if (_cursor.isNull(_cursorIndexOfReportId)) {
                _tmpReportId = null;
              } else {
                _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
              }
              _item.setReportId(_tmpReportId);
            }
            if (_cursorIndexOfEventType != -1) {
              final String _tmpEventType;
              if (_cursor.isNull(_cursorIndexOfEventType)) {
                _tmpEventType = null;
              } else {
                _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
              }
              _item.setEventType(_tmpEventType);
            }
            // createdAt is set even when the stored value is NULL. The converter receives null in
            // that case, and whatever it returns is stored.
            if (_cursorIndexOfCreatedAt != -1) {
              final DateTime _tmpCreatedAt;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_4);
              _item.setCreatedAt(_tmpCreatedAt);
            }
            if (_cursorIndexOfCreatorId != -1) {
              final String _tmpCreatorId;
              if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                _tmpCreatorId = null;
              } else {
                _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
              }
              _item.setCreatorId(_tmpCreatorId);
            }
            // Nullable flags are tri-state: NULL gives null, 0 gives false, and any other integer
            // gives true. This lets callers tell "unknown" apart from "false".
            if (_cursorIndexOfIsArchived != -1) {
              final Boolean _tmpIsArchived;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfIsArchived)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchived);
              }
              _tmpIsArchived = _tmp_5 == null ? null : _tmp_5 != 0;
              _item.setArchived(_tmpIsArchived);
            }
            if (_cursorIndexOfCommentsId != -1) {
              final String _tmpCommentsId;
              if (_cursor.isNull(_cursorIndexOfCommentsId)) {
                _tmpCommentsId = null;
              } else {
                _tmpCommentsId = _cursor.getString(_cursorIndexOfCommentsId);
              }
              _item.setCommentsId(_tmpCommentsId);
            }
            // Counts stay boxed, so a NULL count reaches the model as null rather than 0.
            if (_cursorIndexOfCommentCount != -1) {
              final Integer _tmpCommentCount;
              if (_cursor.isNull(_cursorIndexOfCommentCount)) {
                _tmpCommentCount = null;
              } else {
                _tmpCommentCount = _cursor.getInt(_cursorIndexOfCommentCount);
              }
              _item.setCommentCount(_tmpCommentCount);
            }
            if (_cursorIndexOfTotalReactionCount != -1) {
              final Integer _tmpTotalReactionCount;
              if (_cursor.isNull(_cursorIndexOfTotalReactionCount)) {
                _tmpTotalReactionCount = null;
              } else {
                _tmpTotalReactionCount = _cursor.getInt(_cursorIndexOfTotalReactionCount);
              }
              _item.setTotalReactionCount(_tmpTotalReactionCount);
            }
            // The reaction string, or null for NULL, goes through the static
            // ReactionTypeConverter. The raw text is never stored on the model.
            if (_cursorIndexOfReaction != -1) {
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfReaction)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfReaction);
              }
              _item.setReaction(ReactionTypeConverter.fromString(_tmp_6));
            }
            if (_cursorIndexOfReactionsEnabled != -1) {
              final Boolean _tmpReactionsEnabled;
              final Integer _tmp_7;
              if (_cursor.isNull(_cursorIndexOfReactionsEnabled)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getInt(_cursorIndexOfReactionsEnabled);
              }
              _tmpReactionsEnabled = _tmp_7 == null ? null : _tmp_7 != 0;
              _item.setReactionsEnabled(_tmpReactionsEnabled);
            }
            // Reaction counts are stored as a single string, which the DAO's instance converter
            // turns into the model's value.
            if (_cursorIndexOfReactionCounts != -1) {
              final String _tmp_8;
              if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(_cursorIndexOfReactionCounts);
              }
              _item.setReactionCounts(FeedEventDao_Impl.getReactionsCountConverter(FeedEventDao_Impl.this).fromString(_tmp_8));
            }
            if (_cursorIndexOfDataType != -1) {
              final String _tmpDataType_1;
              if (_cursor.isNull(_cursorIndexOfDataType)) {
                _tmpDataType_1 = null;
              } else {
                _tmpDataType_1 = _cursor.getString(_cursorIndexOfDataType);
              }
              _item.setDataType(_tmpDataType_1);
            }
            if (_cursorIndexOfLiveDataType != -1) {
              final String _tmpLiveDataType;
              if (_cursor.isNull(_cursorIndexOfLiveDataType)) {
                _tmpLiveDataType = null;
              } else {
                _tmpLiveDataType = _cursor.getString(_cursorIndexOfLiveDataType);
              }
              _item.setLiveDataType(_tmpLiveDataType);
            }
            if (_cursorIndexOfIsArchivable != -1) {
              final Boolean _tmpIsArchivable;
              final Integer _tmp_11;
              if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getInt(_cursorIndexOfIsArchivable);
              }
              _tmpIsArchivable = _tmp_11 == null ? null : _tmp_11 != 0;
              _item.setArchivable(_tmpIsArchivable);
            }
            // Creator metadata is stored as a single string and decoded by the DAO's converter; a
            // NULL column passes null to it.
            if (_cursorIndexOfCreatorMetadata != -1) {
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfCreatorMetadata);
              }
              _item.setCreatorMetadata(FeedEventDao_Impl.getCreatorMetadataConverter(FeedEventDao_Impl.this).fromString(_tmp_12));
            }
            // Tags, recipients and organisationPermissions share one string-list converter. A NULL
            // column passes null to it rather than skipping the setter.
            if (_cursorIndexOfTags != -1) {
              final List<String> _tmpTags;
              final String _tmp_13;
              if (_cursor.isNull(_cursorIndexOfTags)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(_cursorIndexOfTags);
              }
              _tmpTags = FeedEventDao_Impl.getStringListConverter(FeedEventDao_Impl.this).convertStringToStringList(_tmp_13);
              _item.setTags(_tmpTags);
            }
            if (_cursorIndexOfRecipients != -1) {
              final List<String> _tmpRecipients;
              final String _tmp_14;
              if (_cursor.isNull(_cursorIndexOfRecipients)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getString(_cursorIndexOfRecipients);
              }
              _tmpRecipients = FeedEventDao_Impl.getStringListConverter(FeedEventDao_Impl.this).convertStringToStringList(_tmp_14);
              _item.setRecipients(_tmpRecipients);
            }
            if (_cursorIndexOfIsStory != -1) {
              final Boolean _tmpIsStory;
              final Integer _tmp_15;
              if (_cursor.isNull(_cursorIndexOfIsStory)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getInt(_cursorIndexOfIsStory);
              }
              _tmpIsStory = _tmp_15 == null ? null : _tmp_15 != 0;
              _item.setStory(_tmpIsStory);
            }
            if (_cursorIndexOfIsImageFirst != -1) {
              final Boolean _tmpIsImageFirst;
              final Integer _tmp_16;
              if (_cursor.isNull(_cursorIndexOfIsImageFirst)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getInt(_cursorIndexOfIsImageFirst);
              }
              _tmpIsImageFirst = _tmp_16 == null ? null : _tmp_16 != 0;
              _item.setImageFirst(_tmpIsImageFirst);
            }
            if (_cursorIndexOfIsDeleted != -1) {
              final Boolean _tmpIsDeleted;
              final Integer _tmp_17;
              if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getInt(_cursorIndexOfIsDeleted);
              }
              _tmpIsDeleted = _tmp_17 == null ? null : _tmp_17 != 0;
              _item.setDeleted(_tmpIsDeleted);
            }
            if (_cursorIndexOfIsFeatured != -1) {
              final Boolean _tmpIsFeatured;
              final Integer _tmp_18;
              if (_cursor.isNull(_cursorIndexOfIsFeatured)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getInt(_cursorIndexOfIsFeatured);
              }
              _tmpIsFeatured = _tmp_18 == null ? null : _tmp_18 != 0;
              _item.setFeatured(_tmpIsFeatured);
            }
            // isPreview is a primitive boolean read with no NULL check. A present column always
            // sets true or false, with any non-zero value giving true.
            if (_cursorIndexOfIsPreview != -1) {
              final boolean _tmpIsPreview;
              final int _tmp_19;
              _tmp_19 = _cursor.getInt(_cursorIndexOfIsPreview);
              _tmpIsPreview = _tmp_19 != 0;
              _item.setPreview(_tmpIsPreview);
            }
            if (_cursorIndexOfState != -1) {
              final String _tmpState;
              if (_cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = _cursor.getString(_cursorIndexOfState);
              }
              _item.setState(_tmpState);
            }
            if (_cursorIndexOfBodyState != -1) {
              final String _tmpBodyState;
              if (_cursor.isNull(_cursorIndexOfBodyState)) {
                _tmpBodyState = null;
              } else {
                _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
              }
              _item.setBodyState(_tmpBodyState);
            }
            if (_cursorIndexOfIsDirty != -1) {
              final Boolean _tmpIsDirty;
              final Integer _tmp_20;
              if (_cursor.isNull(_cursorIndexOfIsDirty)) {
                _tmp_20 = null;
              } else {
                _tmp_20 = _cursor.getInt(_cursorIndexOfIsDirty);
              }
              _tmpIsDirty = _tmp_20 == null ? null : _tmp_20 != 0;
              _item.setDirty(_tmpIsDirty);
            }
            // The column name begins with an underscore and maps to set_cardBody. The column name
            // and the setter must match exactly as written.
            if (_cursorIndexOf_cardBody != -1) {
              final String _tmp_cardBody;
              if (_cursor.isNull(_cursorIndexOf_cardBody)) {
                _tmp_cardBody = null;
              } else {
                _tmp_cardBody = _cursor.getString(_cursorIndexOf_cardBody);
              }
              _item.set_cardBody(_tmp_cardBody);
            }
            if (_cursorIndexOfCanModerate != -1) {
              final Boolean _tmpCanModerate;
              final Integer _tmp_21;
              if (_cursor.isNull(_cursorIndexOfCanModerate)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getInt(_cursorIndexOfCanModerate);
              }
              _tmpCanModerate = _tmp_21 == null ? null : _tmp_21 != 0;
              _item.setCanModerate(_tmpCanModerate);
            }
            if (_cursorIndexOfCanEditAllValreLio != -1) {
              final Boolean _tmpCanEditAllValreLio;
              final Integer _tmp_22;
              if (_cursor.isNull(_cursorIndexOfCanEditAllValreLio)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getInt(_cursorIndexOfCanEditAllValreLio);
              }
              _tmpCanEditAllValreLio = _tmp_22 == null ? null : _tmp_22 != 0;
              _item.setCanEditAllValreLio(_tmpCanEditAllValreLio);
            }
            if (_cursorIndexOfCanModerateComments != -1) {
              final Boolean _tmpCanModerateComments;
              final Integer _tmp_23;
              if (_cursor.isNull(_cursorIndexOfCanModerateComments)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getInt(_cursorIndexOfCanModerateComments);
              }
              _tmpCanModerateComments = _tmp_23 == null ? null : _tmp_23 != 0;
              _item.setCanModerateComments(_tmpCanModerateComments);
            }
            if (_cursorIndexOfCanExpandAudience != -1) {
              final Boolean _tmpCanExpandAudience;
              final Integer _tmp_24;
              if (_cursor.isNull(_cursorIndexOfCanExpandAudience)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getInt(_cursorIndexOfCanExpandAudience);
              }
              _tmpCanExpandAudience = _tmp_24 == null ? null : _tmp_24 != 0;
              _item.setCanExpandAudience(_tmpCanExpandAudience);
            }
            if (_cursorIndexOfCanFeatureFeedEvent != -1) {
              final Boolean _tmpCanFeatureFeedEvent;
              final Integer _tmp_25;
              if (_cursor.isNull(_cursorIndexOfCanFeatureFeedEvent)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = _cursor.getInt(_cursorIndexOfCanFeatureFeedEvent);
              }
              _tmpCanFeatureFeedEvent = _tmp_25 == null ? null : _tmp_25 != 0;
              _item.setCanFeatureFeedEvent(_tmpCanFeatureFeedEvent);
            }
            // latestCommentsHasMore is a primitive flag. Once the column exists, it is always set,
            // with no NULL branch.
            if (_cursorIndexOfLatestCommentsHasMore != -1) {
              final boolean _tmpLatestCommentsHasMore;
              final int _tmp_26;
              _tmp_26 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
              _tmpLatestCommentsHasMore = _tmp_26 != 0;
              _item.setLatestCommentsHasMore(_tmpLatestCommentsHasMore);
            }
            if (_cursorIndexOfRecipientsText != -1) {
              final String _tmpRecipientsText;
              if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
                _tmpRecipientsText = null;
              } else {
                _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
              }
              _item.setRecipientsText(_tmpRecipientsText);
            }
            if (_cursorIndexOfOrganisationPermissions != -1) {
              final List<String> _tmpOrganisationPermissions;
              final String _tmp_27;
              if (_cursor.isNull(_cursorIndexOfOrganisationPermissions)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = _cursor.getString(_cursorIndexOfOrganisationPermissions);
              }
              _tmpOrganisationPermissions = FeedEventDao_Impl.getStringListConverter(FeedEventDao_Impl.this).convertStringToStringList(_tmp_27);
              _item.setOrganisationPermissions(_tmpOrganisationPermissions);
            }
            // commentsDirty follows the same primitive rule as isPreview: a present column is
            // always read as an int, and non-zero means true.
            if (_cursorIndexOfCommentsDirty != -1) {
              final boolean _tmpCommentsDirty;
              final int _tmp_28;
              _tmp_28 = _cursor.getInt(_cursorIndexOfCommentsDirty);
              _tmpCommentsDirty = _tmp_28 != 0;
              _item.setCommentsDirty(_tmpCommentsDirty);
            }
            if (_cursorIndexOfFollowStatus != -1) {
              final String _tmpFollowStatus;
              if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
                _tmpFollowStatus = null;
              } else {
                _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
              }
              _item.setFollowStatus(_tmpFollowStatus);
            }
            if (_cursorIndexOfTranslationText != -1) {
              final String _tmpTranslationText;
              if (_cursor.isNull(_cursorIndexOfTranslationText)) {
                _tmpTranslationText = null;
              } else {
                _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
              }
              _item.setTranslationText(_tmpTranslationText);
            }
            if (_cursorIndexOfTranslationHash != -1) {
              final String _tmpTranslationHash;
              if (_cursor.isNull(_cursorIndexOfTranslationHash)) {
                _tmpTranslationHash = null;
              } else {
                _tmpTranslationHash = _cursor.getString(_cursorIndexOfTranslationHash);
              }
              _item.setTranslationHash(_tmpTranslationHash);
            }
            if (_cursorIndexOfTranslationLanguage != -1) {
              final String _tmpTranslationLanguage;
              if (_cursor.isNull(_cursorIndexOfTranslationLanguage)) {
                _tmpTranslationLanguage = null;
              } else {
                _tmpTranslationLanguage = _cursor.getString(_cursorIndexOfTranslationLanguage);
              }
              _item.setTranslationLanguage(_tmpTranslationLanguage);
            }
            if (_cursorIndexOfTranslationDirection != -1) {
              final String _tmpTranslationDirection;
              if (_cursor.isNull(_cursorIndexOfTranslationDirection)) {
                _tmpTranslationDirection = null;
              } else {
                _tmpTranslationDirection = _cursor.getString(_cursorIndexOfTranslationDirection);
              }
              _item.setTranslationDirection(_tmpTranslationDirection);
            }
            // commentsClosed is primitive as well, so a present column always yields true or
            // false, never null.
            if (_cursorIndexOfCommentsClosed != -1) {
              final boolean _tmpCommentsClosed;
              final int _tmp_30;
              _tmp_30 = _cursor.getInt(_cursorIndexOfCommentsClosed);
              _tmpCommentsClosed = _tmp_30 != 0;
              _item.setCommentsClosed(_tmpCommentsClosed);
            }
            // The four embedded objects are always set, even to null, unlike the scalar fields
            // above, which are skipped when their column is missing. A query that leaves out every
            // postType_ column therefore clears postType to null.
            _item.setPostType(_tmpPostType);
            _item.setFeatureSchedule(_tmpFeatureSchedule);
            _item.setDeliverySchedule(_tmpDeliverySchedule);
            _item.setLiveData(_tmpLiveData);
            _result.add(_item);
          }
          // The list holds one model per row, even for rows where every read column was NULL.
          return _result;
        } finally {
          // Closing in finally releases the cursor even when a converter or constructor throws
          // partway through the rows. The exception still propagates to the Flowable as an error.
          _cursor.close();
        }
      }
    });
  }
}
