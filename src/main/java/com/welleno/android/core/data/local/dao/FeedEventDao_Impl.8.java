package com.welleno.android.core.data.local.dao;

import feed.audience.CreatorMetadata;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.ReactionTypeConverter;
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData;
import com.welleno.android.core.data.model.entity.feed.FeedEvent;
import com.welleno.android.core.data.model.entity.feed.LiveData;
import com.welleno.android.core.data.model.entity.feed.PostType2;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import roomutil.CursorUtil;
import roomutil.DbUtil;

/**
 * Room-backed implementation of FeedEventDao. It maps rows of feed_events to FeedEvent by column
 * name, and it turns groups of prefixed columns back into nested objects.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class FeedEventDao_Impl extends FeedEventDao {
  // The database that queries run against. It is also the source of the table-change notifications
  // that make the Flowable emit again.
  private final RoomDatabase __db;

  // Emits the pending, non-deleted feed events as one list. It emits again whenever feed_events is
  // written, so subscribers always see the current set of pending rows.
  @Override
  public Flowable<List<FeedEvent>> getPendingValreLio() {
    // 'pending' is a string literal, so it must match the exact text stored in the state column.
    // "isDeleted != 1" also drops rows whose isDeleted is NULL, because a comparison with NULL is
    // never true in SQL. GROUP BY eventId keeps one row per eventId. For the ungrouped columns,
    // SQLite takes the values from one row of the group without any set choice, so duplicates with
    // different data return only one of them.
    final String _sql = "\n"
            + "        SELECT * FROM feed_events\n"
            + "        WHERE feed_events.state = 'pending'\n"
            + "          AND isDeleted != 1 \n"
            + "        GROUP BY feed_events.eventId\n"
            + "        ";
    // The query has no bind arguments, so the count is 0. The same statement object serves every
    // re-run of call() for the life of this Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only "feed_events" is observed, so writes to other tables never trigger a re-query. The
    // false flag means the query is not wrapped in a transaction.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events"},
        new Callable<List<FeedEvent>>() {
          // The statement is released only when this Callable is finalized, not after each call().
          // The Flowable can run call() many times, and releasing earlier would return a statement
          // to the pool while it is still in use.
          @Override
          protected void finalize() {
            _statement.release();
          }

          @Override
          public List<FeedEvent> call() throws Exception {
    // The cursor is opened fresh on every emission, and the finally block below closes it.
    final Cursor _cursor = DbUtil.query(__db, _statement, false, null);
            try {
              // Column positions are looked up by name, so the mapping does not depend on the
              // column order that SELECT * returns.
              final int _cursorIndexOfEventId = CursorUtil.columnIndex(_cursor, "eventId");
              final int _cursorIndexOfStoryId = CursorUtil.columnIndex(_cursor, "storyId");
              final int _cursorIndexOfUserId = CursorUtil.columnIndex(_cursor, "userId");
              final int _cursorIndexOfAliasId = CursorUtil.columnIndex(_cursor, "aliasId");
              final int _cursorIndexOfReportId = CursorUtil.columnIndex(_cursor, "reportId");
              final int _cursorIndexOfEventType = CursorUtil.columnIndex(_cursor, "eventType");
              final int _cursorIndexOfCreatedAt = CursorUtil.columnIndex(_cursor, "createdAt");
              final int _cursorIndexOfCreatorId = CursorUtil.columnIndex(_cursor, "creatorId");
              final int _cursorIndexOfCardBody = CursorUtil.columnIndex(_cursor, "cardBody");
              final int _cursorIndexOfIsArchived = CursorUtil.columnIndex(_cursor, "isArchived");
              final int _cursorIndexOfCommentsId = CursorUtil.columnIndex(_cursor, "commentsId");
              final int _cursorIndexOfCommentCount = CursorUtil.columnIndex(_cursor, "commentCount");
              final int _cursorIndexOfTotalReactionCount = CursorUtil.columnIndex(_cursor, "totalReactionCount");
              final int _cursorIndexOfReaction = CursorUtil.columnIndex(_cursor, "reaction");
              final int _cursorIndexOfReactionCounts = CursorUtil.columnIndex(_cursor, "reactionCounts");
              final int _cursorIndexOfReactionsEnabled = CursorUtil.columnIndex(_cursor, "reactionsEnabled");
              final int _cursorIndexOfLikeCount = CursorUtil.columnIndex(_cursor, "likeCount");
              final int _cursorIndexOfLike = CursorUtil.columnIndex(_cursor, "like");
              final int _cursorIndexOfDataType = CursorUtil.columnIndex(_cursor, "dataType");
              final int _cursorIndexOfIsArchivable = CursorUtil.columnIndex(_cursor, "isArchivable");
              final int _cursorIndexOfCreatorMetadata = CursorUtil.columnIndex(_cursor, "creatorMetadata");
              final int _cursorIndexOfTags = CursorUtil.columnIndex(_cursor, "tags");
              final int _cursorIndexOfRecipients = CursorUtil.columnIndex(_cursor, "recipients");
              final int _cursorIndexOfIsNew = CursorUtil.columnIndex(_cursor, "isNew");
              final int _cursorIndexOfIsStory = CursorUtil.columnIndex(_cursor, "isStory");
              final int _cursorIndexOfIsImageFirst = CursorUtil.columnIndex(_cursor, "isImageFirst");
              final int _cursorIndexOfIsDeleted = CursorUtil.columnIndex(_cursor, "isDeleted");
              final int _cursorIndexOfIsFeatured = CursorUtil.columnIndex(_cursor, "isFeatured");
              final int _cursorIndexOfIsInjected = CursorUtil.columnIndex(_cursor, "isInjected");
              final int _cursorIndexOfIsPreview = CursorUtil.columnIndex(_cursor, "isPreview");
              final int _cursorIndexOfBodyState = CursorUtil.columnIndex(_cursor, "bodyState");
              final int _cursorIndexOfState = CursorUtil.columnIndex(_cursor, "state");
              final int _cursorIndexOfCommentsDirty = CursorUtil.columnIndex(_cursor, "commentsDirty");
              final int _cursorIndexOfLatestCommentsHasMore = CursorUtil.columnIndex(_cursor, "latestCommentsHasMore");
              final int _cursorIndexOfRecipientsText = CursorUtil.columnIndex(_cursor, "recipientsText");
              final int _cursorIndexOfFollowStatus = CursorUtil.columnIndex(_cursor, "followStatus");
              final int _cursorIndexOfCommentsClosed = CursorUtil.columnIndex(_cursor, "commentsClosed");
              final int _cursorIndexOfIsDirty = CursorUtil.columnIndex(_cursor, "isDirty");
              final int _cursorIndexOfCreatorMetadataType = CursorUtil.columnIndex(_cursor, "creatorMetadata_type");
              final int _cursorIndexOfCreatorMetadataCategoryId = CursorUtil.columnIndex(_cursor, "creatorMetadata_categoryId");
              final int _cursorIndexOfCreatorMetadataServiceName = CursorUtil.columnIndex(_cursor, "creatorMetadata_serviceName");
              final int _cursorIndexOfCreatorMetadataServiceProfilePhotoId = CursorUtil.columnIndex(_cursor, "creatorMetadata_serviceProfilePhotoId");
              final int _cursorIndexOfCreatorMetadataRecipeName = CursorUtil.columnIndex(_cursor, "creatorMetadata_recipeName");
              final int _cursorIndexOfCreatorMetadataRecipeProviderId = CursorUtil.columnIndex(_cursor, "creatorMetadata_recipeProviderId");
              final int _cursorIndexOfCreatorMetadataRecipeProviderName = CursorUtil.columnIndex(_cursor, "creatorMetadata_recipeProviderName");
              final int _cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId = CursorUtil.columnIndex(_cursor, "creatorMetadata_recipeProviderProfilePhotoId");
              final int _cursorIndexOfPostTypeId = CursorUtil.columnIndex(_cursor, "postType_id");
              final int _cursorIndexOfPostTypeOrganisationId = CursorUtil.columnIndex(_cursor, "postType_organisationId");
              final int _cursorIndexOfPostTypeCategory = CursorUtil.columnIndex(_cursor, "postType_category");
              final int _cursorIndexOfPostTypeName = CursorUtil.columnIndex(_cursor, "postType_name");
              final int _cursorIndexOfPostTypeIcon = CursorUtil.columnIndex(_cursor, "postType_icon");
              final int _cursorIndexOfPostTypeColor = CursorUtil.columnIndex(_cursor, "postType_color");
              final int _cursorIndexOfPostTypeIsDefault = CursorUtil.columnIndex(_cursor, "postType_isDefault");
              final int _cursorIndexOfPostTypeDeletedAt = CursorUtil.columnIndex(_cursor, "postType_deletedAt");
              final int _cursorIndexOfPostTypeLabel = CursorUtil.columnIndex(_cursor, "postType_label");
              final int _cursorIndexOfPostTypePlaceholder = CursorUtil.columnIndex(_cursor, "postType_placeholder");
              final int _cursorIndexOfPostTypeDisplayIndex = CursorUtil.columnIndex(_cursor, "postType_displayIndex");
              final int _cursorIndexOfPostTypeCanPost = CursorUtil.columnIndex(_cursor, "postType_canPost");
              final int _cursorIndexOfPostTypeIsDirty = CursorUtil.columnIndex(_cursor, "postType_isDirty");
              final int _cursorIndexOfLiveDataId = CursorUtil.columnIndex(_cursor, "liveData_id");
              final int _cursorIndexOfLiveDataDataType = CursorUtil.columnIndex(_cursor, "liveData_dataType");
              final int _cursorIndexOfLiveDataData = CursorUtil.columnIndex(_cursor, "liveData_data");
              final int _cursorIndexOfFeatureScheduleFrom = CursorUtil.columnIndex(_cursor, "featureSchedule_from");
              final int _cursorIndexOfFeatureScheduleTo = CursorUtil.columnIndex(_cursor, "featureSchedule_to");
              final int _cursorIndexOfDeliveryScheduleSendAt = CursorUtil.columnIndex(_cursor, "deliverySchedule_sendAt");
              final int _cursorIndexOfDeliveryScheduleArchiveAt = CursorUtil.columnIndex(_cursor, "deliverySchedule_archiveAt");
              // Sized to the row count. After GROUP BY this is one entry per distinct eventId.
              final List<FeedEvent> _result = new ArrayList<FeedEvent>(_cursor.getCount());
              while(_cursor.moveToNext()) {
                final FeedEvent _item;
                final String _tmpEventId;
                // eventId is read with no null check. The column is therefore expected to be
                // non-null for every row.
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
                final String _tmpReportId;
                if (_cursor.isNull(_cursorIndexOfReportId)) {
                  _tmpReportId = null;
                } else {
                  _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
                }
                final String _tmpEventType;
                if (_cursor.isNull(_cursorIndexOfEventType)) {
                  _tmpEventType = null;
                } else {
                  _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
                }
                final DateTime _tmpCreatedAt;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                  _tmp = null;
                } else {
                  _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
                }
                // NULL reaches the converter as null. What a missing createdAt becomes is decided
                // by DateTimeConverter.
                _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp);
                final String _tmpCreatorId;
                if (_cursor.isNull(_cursorIndexOfCreatorId)) {
                  _tmpCreatorId = null;
                } else {
                  _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
                }
                final String _tmpCardBody;
                if (_cursor.isNull(_cursorIndexOfCardBody)) {
                  _tmpCardBody = null;
                } else {
                  _tmpCardBody = _cursor.getString(_cursorIndexOfCardBody);
                }
                final Boolean _tmpIsArchived;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsArchived)) {
                  _tmp_1 = null;
                } else {
                  _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
                }
                // Booleans are stored as INTEGER. 0 maps to false, any other value maps to true
                // (for example 1 or 2 gives true), and NULL stays null so that "unset" stays
                // distinct from false.
                _tmpIsArchived = _tmp_1 == null ? null : _tmp_1 != 0;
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
                final ReactionType _tmpReaction;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfReaction)) {
                  _tmp_2 = null;
                } else {
                  _tmp_2 = _cursor.getString(_cursorIndexOfReaction);
                }
                // The reaction is stored as text and turned back into a ReactionType by
                // ReactionTypeConverter. A NULL column is passed through as null.
                _tmpReaction = ReactionTypeConverter.fromString(_tmp_2);
                final Map<ReactionType, Integer> _tmpReactionCounts;
                final String _tmp_3;
                if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
                  _tmp_3 = null;
                } else {
                  _tmp_3 = _cursor.getString(_cursorIndexOfReactionCounts);
                }
                // All per-type reaction counts live in a single text column, decoded into a map
                // here. Changing how that text is written means changing this decoder to match.
                _tmpReactionCounts = __reactionsCountConverter.fromString(_tmp_3);
                final Boolean _tmpReactionsEnabled;
                final Integer _tmp_4;
                if (_cursor.isNull(_cursorIndexOfReactionsEnabled)) {
                  _tmp_4 = null;
                } else {
                  _tmp_4 = _cursor.getInt(_cursorIndexOfReactionsEnabled);
                }
                _tmpReactionsEnabled = _tmp_4 == null ? null : _tmp_4 != 0;
                final Integer _tmpLikeCount;
                if (_cursor.isNull(_cursorIndexOfLikeCount)) {
                  _tmpLikeCount = null;
                } else {
                  _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
                }
                final Boolean _tmpLike;
                final Integer _tmp_5;
                if (_cursor.isNull(_cursorIndexOfLike)) {
                  _tmp_5 = null;
                } else {
                  _tmp_5 = _cursor.getInt(_cursorIndexOfLike);
                }
                _tmpLike = _tmp_5 == null ? null : _tmp_5 != 0;
                final String _tmpDataType;
                if (_cursor.isNull(_cursorIndexOfDataType)) {
                  _tmpDataType = null;
                } else {
                  _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
                }
                final Boolean _tmpIsArchivable;
                final Integer _tmp_6;
                if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
                  _tmp_6 = null;
                } else {
                  _tmp_6 = _cursor.getInt(_cursorIndexOfIsArchivable);
                }
                _tmpIsArchivable = _tmp_6 == null ? null : _tmp_6 != 0;
                final CreatorMetaData _tmpCreatorMetadata;
                final String _tmp_7;
                if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
                  _tmp_7 = null;
                } else {
                  _tmp_7 = _cursor.getString(_cursorIndexOfCreatorMetadata);
                }
                // This is the CreatorMetaData kept as one text column. It is separate from the
                // CreatorMetadata built from the creatorMetadata_* columns below, and both are
                // handed to FeedEvent.
                _tmpCreatorMetadata = __creatorMetadataConverter.fromString(_tmp_7);
                final List<String> _tmpTags;
                final String _tmp_8;
                if (_cursor.isNull(_cursorIndexOfTags)) {
                  _tmp_8 = null;
                } else {
                  _tmp_8 = _cursor.getString(_cursorIndexOfTags);
                }
                // Tags and recipients are each stored as one text column and split back into lists
                // by the same converter.
                _tmpTags = __stringListConverter.convertStringToStringList(_tmp_8);
                final List<String> _tmpRecipients;
                final String _tmp_9;
                if (_cursor.isNull(_cursorIndexOfRecipients)) {
                  _tmp_9 = null;
                } else {
                  _tmp_9 = _cursor.getString(_cursorIndexOfRecipients);
                }
                _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_9);
                final Boolean _tmpIsNew;
                final Integer _tmp_10;
                if (_cursor.isNull(_cursorIndexOfIsNew)) {
                  _tmp_10 = null;
                } else {
                  _tmp_10 = _cursor.getInt(_cursorIndexOfIsNew);
                }
                _tmpIsNew = _tmp_10 == null ? null : _tmp_10 != 0;
                final Boolean _tmpIsStory;
                final Integer _tmp_11;
                if (_cursor.isNull(_cursorIndexOfIsStory)) {
                  _tmp_11 = null;
                } else {
                  _tmp_11 = _cursor.getInt(_cursorIndexOfIsStory);
                }
                _tmpIsStory = _tmp_11 == null ? null : _tmp_11 != 0;
                final Boolean _tmpIsImageFirst;
                final Integer _tmp_12;
                if (_cursor.isNull(_cursorIndexOfIsImageFirst)) {
                  _tmp_12 = null;
                } else {
                  _tmp_12 = _cursor.getInt(_cursorIndexOfIsImageFirst);
                }
                _tmpIsImageFirst = _tmp_12 == null ? null : _tmp_12 != 0;
                final Boolean _tmpIsDeleted;
                final Integer _tmp_13;
                if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
                  _tmp_13 = null;
                } else {
                  _tmp_13 = _cursor.getInt(_cursorIndexOfIsDeleted);
                }
                _tmpIsDeleted = _tmp_13 == null ? null : _tmp_13 != 0;
                final Boolean _tmpIsFeatured;
                final Integer _tmp_14;
                if (_cursor.isNull(_cursorIndexOfIsFeatured)) {
                  _tmp_14 = null;
                } else {
                  _tmp_14 = _cursor.getInt(_cursorIndexOfIsFeatured);
                }
                _tmpIsFeatured = _tmp_14 == null ? null : _tmp_14 != 0;
                final Boolean _tmpIsInjected;
                final Integer _tmp_15;
                if (_cursor.isNull(_cursorIndexOfIsInjected)) {
                  _tmp_15 = null;
                } else {
                  _tmp_15 = _cursor.getInt(_cursorIndexOfIsInjected);
                }
                _tmpIsInjected = _tmp_15 == null ? null : _tmp_15 != 0;
                // isPreview is read as a primitive with no null check, so the column is expected
                // to be non-null. The same applies to commentsDirty, latestCommentsHasMore and
                // commentsClosed below.
                final boolean _tmpIsPreview;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(_cursorIndexOfIsPreview);
                _tmpIsPreview = _tmp_16 != 0;
                final String _tmpBodyState;
                if (_cursor.isNull(_cursorIndexOfBodyState)) {
                  _tmpBodyState = null;
                } else {
                  _tmpBodyState = _cursor.getString(_cursorIndexOfBodyState);
                }
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmpState = null;
                } else {
                  _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                final boolean _tmpCommentsDirty;
                final int _tmp_17;
                _tmp_17 = _cursor.getInt(_cursorIndexOfCommentsDirty);
                _tmpCommentsDirty = _tmp_17 != 0;
                final boolean _tmpLatestCommentsHasMore;
                final int _tmp_18;
                _tmp_18 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
                _tmpLatestCommentsHasMore = _tmp_18 != 0;
                final String _tmpRecipientsText;
                if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
                  _tmpRecipientsText = null;
                } else {
                  _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
                }
                final String _tmpFollowStatus;
                if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
                  _tmpFollowStatus = null;
                } else {
                  _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
                }
                final boolean _tmpCommentsClosed;
                final int _tmp_19;
                _tmp_19 = _cursor.getInt(_cursorIndexOfCommentsClosed);
                _tmpCommentsClosed = _tmp_19 != 0;
                final Boolean _tmpIsDirty;
                final Integer _tmp_20;
                if (_cursor.isNull(_cursorIndexOfIsDirty)) {
                  _tmp_20 = null;
                } else {
                  _tmp_20 = _cursor.getInt(_cursorIndexOfIsDirty);
                }
                _tmpIsDirty = _tmp_20 == null ? null : _tmp_20 != 0;
                // This CreatorMetadata is rebuilt from the creatorMetadata_* columns, not from the
                // single creatorMetadata text column read above.
                final CreatorMetadata _tmpCreatorMetadata_1;
                // The nested object is null only when every one of its columns is NULL. If even
                // one is set, an object is built and its other fields stay null.
                if (_cursor.isNull(_cursorIndexOfCreatorMetadataType)
                    && _cursor.isNull(_cursorIndexOfCreatorMetadataCategoryId)
                    && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceName)
                    && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceProfilePhotoId)
                    && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeName)
                    && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderId)
                    && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderName)
                    && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId)) {
                  _tmpCreatorMetadata_1 = null;
                } else {
                  final String _tmpType;
                  if (_cursor.isNull(_cursorIndexOfCreatorMetadataType)) {
                    _tmpType = null;
                  } else {
                    _tmpType = _cursor.getString(_cursorIndexOfCreatorMetadataType);
                  }
                  final String _tmpCategoryId;
                  if (_cursor.isNull(_cursorIndexOfCreatorMetadataCategoryId)) {
                    _tmpCategoryId = null;
                  } else {
                    _tmpCategoryId = _cursor.getString(_cursorIndexOfCreatorMetadataCategoryId);
                  }
                  final String _tmpServiceName;
                  if (_cursor.isNull(_cursorIndexOfCreatorMetadataServiceName)) {
                    _tmpServiceName = null;
                  } else {
                    _tmpServiceName = _cursor.getString(_cursorIndexOfCreatorMetadataServiceName);
                  }
                  final String _tmpServiceProfilePhotoId;
                  if (_cursor.isNull(_cursorIndexOfCreatorMetadataServiceProfilePhotoId)) {
                    _tmpServiceProfilePhotoId = null;
                  } else {
                    _tmpServiceProfilePhotoId = _cursor.getString(_cursorIndexOfCreatorMetadataServiceProfilePhotoId);
                  }
                  final String _tmpRecipeName;
                  if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeName)) {
                    _tmpRecipeName = null;
                  } else {
                    _tmpRecipeName = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeName);
                  }
                  final String _tmpRecipeProviderId;
                  if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderId)) {
                    _tmpRecipeProviderId = null;
                  } else {
                    _tmpRecipeProviderId = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeProviderId);
                  }
                  final String _tmpRecipeProviderName;
                  if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderName)) {
                    _tmpRecipeProviderName = null;
                  } else {
                    _tmpRecipeProviderName = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeProviderName);
                  }
                  final String _tmpRecipeProviderProfilePhotoId;
                  if (_cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId)) {
                    _tmpRecipeProviderProfilePhotoId = null;
                  } else {
                    _tmpRecipeProviderProfilePhotoId = _cursor.getString(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId);
                  }
                  _tmpCreatorMetadata_1 = new CreatorMetadata(_tmpType,_tmpCategoryId,_tmpServiceName,_tmpServiceProfilePhotoId,_tmpRecipeName,_tmpRecipeProviderId,_tmpRecipeProviderName,_tmpRecipeProviderProfilePhotoId);
                }
                // PostType2 is rebuilt from the postType_* columns using the same all-NULL rule:
                // it is null only when all thirteen columns are NULL.
                final PostType2 _tmpPostType;
                if (_cursor.isNull(_cursorIndexOfPostTypeId)
                    && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId)
                    && _cursor.isNull(_cursorIndexOfPostTypeCategory)
                    && _cursor.isNull(_cursorIndexOfPostTypeName)
                    && _cursor.isNull(_cursorIndexOfPostTypeIcon)
                    && _cursor.isNull(_cursorIndexOfPostTypeColor)
                    && _cursor.isNull(_cursorIndexOfPostTypeIsDefault)
                    && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt)
                    && _cursor.isNull(_cursorIndexOfPostTypeLabel)
                    && _cursor.isNull(_cursorIndexOfPostTypePlaceholder)
                    && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)
                    && _cursor.isNull(_cursorIndexOfPostTypeCanPost)
                    && _cursor.isNull(_cursorIndexOfPostTypeIsDirty)) {
                  _tmpPostType = null;
                } else {
                  // id, category, name, icon and color are read without null checks, so they are
                  // treated as required fields of PostType2.
                  final String _tmpId;
                  _tmpId = _cursor.getString(_cursorIndexOfPostTypeId);
                  final String _tmpOrganisationId;
                  if (_cursor.isNull(_cursorIndexOfPostTypeOrganisationId)) {
                    _tmpOrganisationId = null;
                  } else {
                    _tmpOrganisationId = _cursor.getString(_cursorIndexOfPostTypeOrganisationId);
                  }
                  final String _tmpCategory;
                  _tmpCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
                  final String _tmpName;
                  _tmpName = _cursor.getString(_cursorIndexOfPostTypeName);
                  final String _tmpIcon;
                  _tmpIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
                  final String _tmpColor;
                  _tmpColor = _cursor.getString(_cursorIndexOfPostTypeColor);
                  // isDefault, canPost and isDirty are primitives here. They have no null branch,
                  // unlike the nullable Booleans on FeedEvent itself.
                  final boolean _tmpIsDefault;
                  final int _tmp_21;
                  _tmp_21 = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
                  _tmpIsDefault = _tmp_21 != 0;
                  final DateTime _tmpDeletedAt;
                  final String _tmp_22;
                  if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
                    _tmp_22 = null;
                  } else {
                    _tmp_22 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
                  }
                  // deletedAt goes through the same DateTimeConverter as createdAt. A NULL column
                  // arrives there as null.
                  _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_22);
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
                  final boolean _tmpCanPost;
                  final int _tmp_23;
                  _tmp_23 = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
                  _tmpCanPost = _tmp_23 != 0;
                  final boolean _tmpIsDirty_1;
                  final int _tmp_24;
                  _tmp_24 = _cursor.getInt(_cursorIndexOfPostTypeIsDirty);
                  _tmpIsDirty_1 = _tmp_24 != 0;
                  _tmpPostType = new PostType2(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost,_tmpIsDirty_1);
                }
                // LiveData is null only when its id, dataType and data columns are all NULL.
                final LiveData _tmpLiveData;
                if (_cursor.isNull(_cursorIndexOfLiveDataId)
                    && _cursor.isNull(_cursorIndexOfLiveDataDataType)
                    && _cursor.isNull(_cursorIndexOfLiveDataData)) {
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
                  final String _tmpData;
                  if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
                    _tmpData = null;
                  } else {
                    _tmpData = _cursor.getString(_cursorIndexOfLiveDataData);
                  }
                  final List<LiveData.LiveDataBody> _tmpLiveDataData;
                  // The data column holds the body list as text. It is converted even when that
                  // column is NULL, as long as id or dataType is set, so the converter must accept
                  // null.
                  _tmpLiveDataData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmpData);
                  _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType_1,_tmpLiveDataData);
                }
                // FeatureSchedule is null only when both from and to are NULL. Its values stay as
                // strings and are not parsed into DateTime the way createdAt is.
                final FeatureSchedule _tmpFeatureSchedule;
                if ((_cursor.isNull(_cursorIndexOfFeatureScheduleFrom)) && (_cursor.isNull(_cursorIndexOfFeatureScheduleTo))) {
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
                // DeliverySchedule follows the same rule: it is null only when both sendAt and
                // archiveAt are NULL, and both values stay as raw strings.
                final DeliverySchedule _tmpDeliverySchedule;
                if ((_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt)) && (_cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt))) {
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
                // Arguments are positional and must match FeedEvent's constructor order exactly.
                // Many neighbours share a type, for example the run of Booleans or the two String
                // lists, so a swap would still compile but would put values into the wrong fields.
                _item = new FeedEvent(_tmpEventId,_tmpStoryId,_tmpUserId,_tmpAliasId,_tmpReportId,_tmpEventType,_tmpCreatedAt,_tmpCreatorId,_tmpCardBody,_tmpIsArchived,_tmpCommentsId,_tmpCommentCount,_tmpTotalReactionCount,_tmpReaction,_tmpReactionCounts,_tmpReactionsEnabled,_tmpLikeCount,_tmpLike,_tmpDataType,_tmpIsArchivable,_tmpCreatorMetadata,_tmpCreatorMetadata_1,_tmpTags,_tmpRecipients,_tmpPostType,_tmpLiveData,_tmpIsNew,_tmpIsStory,_tmpIsImageFirst,_tmpIsDeleted,_tmpIsFeatured,_tmpIsInjected,_tmpIsPreview,_tmpBodyState,_tmpState,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpCommentsDirty,_tmpLatestCommentsHasMore,_tmpRecipientsText,_tmpFollowStatus,_tmpCommentsClosed,_tmpIsDirty);
                _result.add(_item);
              }
              // A query that matches nothing returns an empty list, not null.
              return _result;
            } finally {
              // The cursor is closed even when a converter throws partway through a row. The
              // exception then reaches the Flowable as an error.
              _cursor.close();
            }
          }
        });
  }
}
