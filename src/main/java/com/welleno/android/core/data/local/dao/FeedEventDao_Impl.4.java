package com.welleno.android.core.data.local.dao;

import feed.audience.CreatorMetadata;

import android.database.Cursor;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.welleno.android.core.data.local.convertor.CreatorMetadataConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.LiveDataBodyConverter;
import com.welleno.android.core.data.local.convertor.ReactionTypeConverter;
import com.welleno.android.core.data.local.convertor.ReactionsCountConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData;
import com.welleno.android.core.data.model.entity.feed.FeedEvent;
import com.welleno.android.core.data.model.entity.feed.LiveData;
import com.welleno.android.core.data.model.entity.feed.PostType2;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

/**
 * Reads rows of the feed_events table into FeedEvent objects, rebuilding nested objects from their
 * prefixed columns and stored-string columns.
 */
public final class FeedEventDao_Impl extends FeedEventDao {
  /**
   * These converters hold no per-call input and are reused for every row. ReactionTypeConverter
   * and DateTimeConverter are called statically, so they have no field here.
   */
  private final ReactionsCountConverter __reactionsCountConverter = new ReactionsCountConverter();

  private final CreatorMetadataConverter __creatorMetadataConverter = new CreatorMetadataConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final LiveDataBodyConverter __liveDataBodyConverter = new LiveDataBodyConverter();

  /**
   * Database every query in this class runs against.
   */
  private final RoomDatabase __db;

  @Override
  public FeedEvent getFeedEventBlocking(final String eventId) {
    // Because the WHERE clause matches one id, GROUP BY eventId leaves at most one row per id.
    // Only the first row is read in any case.
    final String _sql = "\n"
            + "        SELECT * FROM feed_events\n"
            + "        WHERE feed_events.eventId = ?\n"
            + "        GROUP BY feed_events.eventId\n"
            + "        ";
    // The 1 is the number of bound arguments and must equal the number of ? placeholders in _sql.
    // The statement is taken from a shared pool and goes back there in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, eventId);
    // This throws if the call runs inside a suspending transaction, where a blocking read could
    // deadlock or see the wrong connection.
    __db.assertNotSuspendingTransaction();
    // false leaves the cursor uncopied and null passes no cancellation signal, so the query cannot
    // be cancelled once started.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // All column indexes are looked up before any row is read. A renamed or dropped column
      // therefore fails here, even when no row matches the id.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "storyId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "aliasId");
      final int _cursorIndexOfReportId = CursorUtil.getColumnIndexOrThrow(_cursor, "reportId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfCreatorId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorId");
      final int _cursorIndexOfCardBody = CursorUtil.getColumnIndexOrThrow(_cursor, "cardBody");
      final int _cursorIndexOfIsArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchived");
      final int _cursorIndexOfCommentsId = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsId");
      final int _cursorIndexOfCommentCount = CursorUtil.getColumnIndexOrThrow(_cursor, "commentCount");
      final int _cursorIndexOfTotalReactionCount = CursorUtil.getColumnIndexOrThrow(_cursor, "totalReactionCount");
      final int _cursorIndexOfReaction = CursorUtil.getColumnIndexOrThrow(_cursor, "reaction");
      final int _cursorIndexOfReactionCounts = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionCounts");
      final int _cursorIndexOfReactionsEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "reactionsEnabled");
      final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
      final int _cursorIndexOfLike = CursorUtil.getColumnIndexOrThrow(_cursor, "like");
      final int _cursorIndexOfDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "dataType");
      final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "isArchivable");
      final int _cursorIndexOfCreatorMetadata = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata");
      final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
      final int _cursorIndexOfRecipients = CursorUtil.getColumnIndexOrThrow(_cursor, "recipients");
      final int _cursorIndexOfIsNew = CursorUtil.getColumnIndexOrThrow(_cursor, "isNew");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "isStory");
      final int _cursorIndexOfIsImageFirst = CursorUtil.getColumnIndexOrThrow(_cursor, "isImageFirst");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
      final int _cursorIndexOfIsFeatured = CursorUtil.getColumnIndexOrThrow(_cursor, "isFeatured");
      final int _cursorIndexOfIsInjected = CursorUtil.getColumnIndexOrThrow(_cursor, "isInjected");
      final int _cursorIndexOfIsPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "isPreview");
      final int _cursorIndexOfBodyState = CursorUtil.getColumnIndexOrThrow(_cursor, "bodyState");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfCommentsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsDirty");
      final int _cursorIndexOfLatestCommentsHasMore = CursorUtil.getColumnIndexOrThrow(_cursor, "latestCommentsHasMore");
      final int _cursorIndexOfRecipientsText = CursorUtil.getColumnIndexOrThrow(_cursor, "recipientsText");
      final int _cursorIndexOfFollowStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "followStatus");
      final int _cursorIndexOfCommentsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "commentsClosed");
      final int _cursorIndexOfIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfCreatorMetadataType = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_type");
      final int _cursorIndexOfCreatorMetadataCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_categoryId");
      final int _cursorIndexOfCreatorMetadataServiceName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_serviceName");
      final int _cursorIndexOfCreatorMetadataServiceProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_serviceProfilePhotoId");
      final int _cursorIndexOfCreatorMetadataRecipeName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeName");
      final int _cursorIndexOfCreatorMetadataRecipeProviderId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeProviderId");
      final int _cursorIndexOfCreatorMetadataRecipeProviderName = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeProviderName");
      final int _cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "creatorMetadata_recipeProviderProfilePhotoId");
      final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_id");
      final int _cursorIndexOfPostTypeOrganisationId = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_organisationId");
      final int _cursorIndexOfPostTypeCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_category");
      final int _cursorIndexOfPostTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_name");
      final int _cursorIndexOfPostTypeIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_icon");
      final int _cursorIndexOfPostTypeColor = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_color");
      final int _cursorIndexOfPostTypeIsDefault = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_isDefault");
      final int _cursorIndexOfPostTypeDeletedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_deletedAt");
      final int _cursorIndexOfPostTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_label");
      final int _cursorIndexOfPostTypePlaceholder = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_placeholder");
      final int _cursorIndexOfPostTypeDisplayIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_displayIndex");
      final int _cursorIndexOfPostTypeCanPost = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_canPost");
      final int _cursorIndexOfPostTypeIsDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_isDirty");
      final int _cursorIndexOfLiveDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_id");
      final int _cursorIndexOfLiveDataDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_dataType");
      final int _cursorIndexOfLiveDataData = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_data");
      final int _cursorIndexOfFeatureScheduleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "featureSchedule_from");
      final int _cursorIndexOfFeatureScheduleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "featureSchedule_to");
      final int _cursorIndexOfDeliveryScheduleSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySchedule_sendAt");
      final int _cursorIndexOfDeliveryScheduleArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySchedule_archiveAt");
      final FeedEvent _result;
      // An empty result skips all mapping and yields null rather than throwing.
      if (_cursor.moveToFirst()) {
        final String _tmpEventId;
        // eventId is read without a NULL check, unlike the other text columns.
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
        // A NULL createdAt is passed to the converter as a null string, so the converter decides
        // what a missing timestamp becomes.
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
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
        // The nullable Boolean keeps three states: NULL stays null, 0 becomes false, and any other
        // integer becomes true, for example 2 gives true.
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
        // A NULL reaction column reaches the converter as null, as does reactionCounts below.
        _tmpReaction = ReactionTypeConverter.fromString(_tmp_2);
        final Map<ReactionType, Integer> _tmpReactionCounts;
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReactionCounts);
        }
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
        // The single creatorMetadata text column is decoded on its own. It is separate from the
        // creatorMetadata_* columns used for _tmpCreator further down, and both are passed to
        // FeedEvent.
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatorMetadata);
        }
        final CreatorMetaData _tmpCreatorMetadata;
        _tmpCreatorMetadata = __creatorMetadataConverter.fromString(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTags);
        }
        final List<String> _tmpTags;
        // tags and recipients share one converter, so both must be stored in the same list
        // encoding.
        _tmpTags = __stringListConverter.convertStringToStringList(_tmp_8);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfRecipients)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfRecipients);
        }
        final List<String> _tmpRecipients;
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
        // isPreview is a primitive boolean with no NULL check. A NULL stored here reads as 0 and
        // so as false. commentsDirty, latestCommentsHasMore and commentsClosed behave the same
        // way.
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
        final CreatorMetadata _tmpCreator;
        // The embedded creator object is null only when all eight creatorMetadata_* columns are
        // NULL. If any one has a value, an object is built and the NULL columns become null
        // fields. A new column added to this group must join both this test and the constructor
        // call.
        if ((_cursor.isNull(_cursorIndexOfCreatorMetadataType) && _cursor.isNull(_cursorIndexOfCreatorMetadataCategoryId) && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceName) && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceProfilePhotoId) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeName) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderId) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderName) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId))) {
          _tmpCreator = null;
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
          _tmpCreator = new CreatorMetadata(_tmpType,_tmpCategoryId,_tmpServiceName,_tmpServiceProfilePhotoId,_tmpRecipeName,_tmpRecipeProviderId,_tmpRecipeProviderName,_tmpRecipeProviderProfilePhotoId);
        }
        final PostType2 _tmpPostType;
        // PostType2 is null only when all thirteen postType_* columns are NULL. One non-NULL
        // column, even a flag, is enough to build an object.
        if ((_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId) && _cursor.isNull(_cursorIndexOfPostTypeCategory) && _cursor.isNull(_cursorIndexOfPostTypeName) && _cursor.isNull(_cursorIndexOfPostTypeIcon) && _cursor.isNull(_cursorIndexOfPostTypeColor) && _cursor.isNull(_cursorIndexOfPostTypeIsDefault) && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt) && _cursor.isNull(_cursorIndexOfPostTypeLabel) && _cursor.isNull(_cursorIndexOfPostTypePlaceholder) && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex) && _cursor.isNull(_cursorIndexOfPostTypeCanPost) && _cursor.isNull(_cursorIndexOfPostTypeIsDirty))) {
          _tmpPostType = null;
        } else {
          final String _tmpId;
          // In this group only organisationId, deletedAt, label, placeholder and displayIndex are
          // NULL-checked. id, category, name, icon and color are read directly with getString.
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
          final boolean _tmpIsDefault1;
          final int _tmp_21;
          // The postType flags are primitive booleans. A NULL in isDefault, canPost or isDirty
          // reads as 0 and so as false when the rest of the group is present.
          _tmp_21 = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
          _tmpIsDefault1 = _tmp_21 != 0;
          final DateTime _tmpDeletedAt;
          final String _tmp_22;
          if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
            _tmp_22 = null;
          } else {
            _tmp_22 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
          }
          // deletedAt goes through the same timestamp converter as createdAt, so both columns must
          // use one stored format.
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
          _tmpPostType = new PostType2(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault1,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost,_tmpIsDirty_1);
        }
        final LiveData _tmpLiveData;
        // LiveData is built whenever any of its three columns has a value. Its body list is
        // decoded from liveData_data, which may be null.
        if ((_cursor.isNull(_cursorIndexOfLiveDataId) && _cursor.isNull(_cursorIndexOfLiveDataDataType) && _cursor.isNull(_cursorIndexOfLiveDataData))) {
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
          final List<LiveData.LiveDataBody> _tmpData;
          final String _tmp_25;
          if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
            _tmp_25 = null;
          } else {
            _tmp_25 = _cursor.getString(_cursorIndexOfLiveDataData);
          }
          _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_25);
          _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType_1,_tmpData);
        }
        final FeatureSchedule _tmpFeatureSchedule;
        // Both schedule strings stay raw text and are not run through the timestamp converter. A
        // schedule is created when either bound is set, leaving the other null.
        if ((_cursor.isNull(_cursorIndexOfFeatureScheduleFrom) && _cursor.isNull(_cursorIndexOfFeatureScheduleTo))) {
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
        // The same rule as the feature schedule applies: null only when both sendAt and archiveAt
        // are NULL.
        if ((_cursor.isNull(_cursorIndexOfDeliveryScheduleSendAt) && _cursor.isNull(_cursorIndexOfDeliveryScheduleArchiveAt))) {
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
        // Arguments are positional and must follow the FeedEvent constructor order exactly.
        // Several neighbours share a type, such as the many Boolean flags and String ids, so a
        // swap would compile and silently misplace values.
        _result = new FeedEvent(_tmpEventId,_tmpStoryId,_tmpUserId,_tmpAliasId,_tmpReportId,_tmpEventType,_tmpCreatedAt,_tmpCreatorId,_tmpCardBody,_tmpIsArchived,_tmpCommentsId,_tmpCommentCount,_tmpTotalReactionCount,_tmpReaction,_tmpReactionCounts,_tmpReactionsEnabled,_tmpLikeCount,_tmpLike,_tmpDataType,_tmpIsArchivable,_tmpCreatorMetadata,_tmpCreator,_tmpTags,_tmpRecipients,_tmpPostType,_tmpLiveData,_tmpIsNew,_tmpIsStory,_tmpIsImageFirst,_tmpIsDeleted,_tmpIsFeatured,_tmpIsInjected,_tmpIsPreview,_tmpBodyState,_tmpState,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpCommentsDirty,_tmpLatestCommentsHasMore,_tmpRecipientsText,_tmpFollowStatus,_tmpCommentsClosed,_tmpIsDirty);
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
