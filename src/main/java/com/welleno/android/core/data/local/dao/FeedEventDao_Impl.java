package com.welleno.android.core.data.local.dao;

import feed.audience.CreatorMetadata;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.welleno.android.core.data.local.convertor.CreatorMetadataConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.LiveDataBodyConverter;
import com.welleno.android.core.data.local.convertor.ReactionTypeConverter;
import com.welleno.android.core.data.local.convertor.ReactionsCountConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.feed.FeedEvent;
import com.welleno.android.core.data.model.entity.feed.LiveData;
import com.welleno.android.core.data.model.entity.feed.PostType2;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;

/**
 * This class maps FeedEvent to the feed_events table: one upsert, one keyed update, one keyed
 * delete, and several fixed SQL statements. The insert and update binders write the same 66
 * columns in the same order. A change to the entity must be made to both.
 */
public final class FeedEventDao_Impl extends FeedEventDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FeedEvent> __insertionAdapterOfFeedEvent;

  /**
   * Converter instances are created once with the DAO and reused for every row bound.
   */
  private final ReactionsCountConverter __reactionsCountConverter = new ReactionsCountConverter();

  private final CreatorMetadataConverter __creatorMetadataConverter = new CreatorMetadataConverter();

  private final StringListConverter __stringListConverter = new StringListConverter();

  private final LiveDataBodyConverter __liveDataBodyConverter = new LiveDataBodyConverter();

  private final EntityDeletionOrUpdateAdapter<FeedEvent> __deletionAdapterOfFeedEvent;

  private final EntityDeletionOrUpdateAdapter<FeedEvent> __updateAdapterOfFeedEvent;

  private final SharedSQLiteStatement __preparedStmtOfDeleteEvent;

  private final SharedSQLiteStatement __preparedStmtOfMarkCommentsDirty;

  private final SharedSQLiteStatement __preparedStmtOfMarkCommentsClean;

  private final SharedSQLiteStatement __preparedStmtOfDeleteWhereNotInOrderIndex;

  private final SharedSQLiteStatement __preparedStmtOfMarkDeleted;

  private final SharedSQLiteStatement __preparedStmtOfMarkDirty;

  private final SharedSQLiteStatement __preparedStmtOfSetArchived;

  private final SharedSQLiteStatement __preparedStmtOfDecrementCommentCountForMessage;

  /**
   * Every adapter and statement is built once per DAO around the same database. Each
   * SharedSQLiteStatement reuses its compiled statement across calls instead of preparing a new
   * one.
   */
  public FeedEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedEvent = new EntityInsertionAdapter<FeedEvent>(__db) {
      @Override
      protected String createQuery() {
        // The 66 columns here must stay in the same order as the bind positions below. Adding,
        // removing or reordering a column means renumbering every later bind call and the
        // placeholder count. On a unique-key conflict, OR REPLACE removes the old row and writes
        // this one in full, so no column keeps its stored value.
        return "INSERT OR REPLACE INTO `feed_events` (`eventId`,`storyId`,`userId`,`aliasId`,`reportId`,`eventType`,`createdAt`,`creatorId`,`cardBody`,`isArchived`,`commentsId`,`commentCount`,`totalReactionCount`,`reaction`,`reactionCounts`,`reactionsEnabled`,`likeCount`,`like`,`dataType`,`isArchivable`,`creatorMetadata`,`tags`,`recipients`,`isNew`,`isStory`,`isImageFirst`,`isDeleted`,`isFeatured`,`isInjected`,`isPreview`,`bodyState`,`state`,`commentsDirty`,`latestCommentsHasMore`,`recipientsText`,`followStatus`,`commentsClosed`,`isDirty`,`creatorMetadata_type`,`creatorMetadata_categoryId`,`creatorMetadata_serviceName`,`creatorMetadata_serviceProfilePhotoId`,`creatorMetadata_recipeName`,`creatorMetadata_recipeProviderId`,`creatorMetadata_recipeProviderName`,`creatorMetadata_recipeProviderProfilePhotoId`,`postType_id`,`postType_organisationId`,`postType_category`,`postType_name`,`postType_icon`,`postType_color`,`postType_isDefault`,`postType_deletedAt`,`postType_label`,`postType_placeholder`,`postType_displayIndex`,`postType_canPost`,`postType_isDirty`,`liveData_id`,`liveData_dataType`,`liveData_data`,`featureSchedule_from`,`featureSchedule_to`,`deliverySchedule_sendAt`,`deliverySchedule_archiveAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedEvent value) {
        // eventId is bound without a null check, unlike almost every other column, so a FeedEvent
        // must always carry one before it is written.
        stmt.bindString(1, value.getEventId());
        if (value.getStoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoryId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getAliasId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAliasId());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReportId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        // createdAt is stored as the string DateTimeConverter produces, not as a number. A null
        // date stays NULL.
        final String _tmp = DateTimeConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatorId());
        }
        if (value.getCardBody() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCardBody());
        }
        final Integer _tmp_1;
        // Nullable booleans keep three states: true is 1, false is 0, and null stays NULL rather
        // than becoming 0. The same pattern repeats for every Boolean column below.
        if (value.getIsArchived() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsArchived()?1:0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getCommentsId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommentsId());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCommentCount());
        }
        if (value.getTotalReactionCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotalReactionCount());
        }
        final String _tmp_2 = ReactionTypeConverter.toString(value.getReaction());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        // The reaction counts map is stored as a single string in column 15, while the selected
        // reaction in column 14 uses the static ReactionTypeConverter.
        final String _tmp_3 = __reactionsCountConverter.toString(value.getReactionCounts());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getReactionsEnabled() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getReactionsEnabled()?1:0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getLikeCount());
        }
        final Integer _tmp_5;
        if (value.getLike() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getLike()?1:0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        if (value.getDataType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDataType());
        }
        final Integer _tmp_6;
        if (value.getIsArchivable() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getIsArchivable()?1:0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_6);
        }
        // Column 21 holds the whole creator metadata as one converted string. It is independent of
        // the flattened creatorMetadata_ columns written further down.
        final String _tmp_7 = __creatorMetadataConverter.toString(value.getCreatorMetadata());
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_7);
        }
        // Tags and recipients share one list converter instance, so both columns use the same
        // string encoding.
        final String _tmp_8 = __stringListConverter.convertStringListToString(value.getTags());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        final String _tmp_9 = __stringListConverter.convertStringListToString(value.getRecipients());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getIsNew() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getIsNew()?1:0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getIsStory() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getIsStory()?1:0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.getIsImageFirst() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getIsImageFirst()?1:0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_12);
        }
        final Integer _tmp_13;
        if (value.getIsDeleted() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.getIsDeleted()?1:0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_13);
        }
        final Integer _tmp_14;
        if (value.getIsFeatured() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.getIsFeatured()?1:0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_14);
        }
        final Integer _tmp_15;
        if (value.getIsInjected() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = value.getIsInjected()?1:0;
        }
        if (_tmp_15 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_15);
        }
        // isPreview is a primitive flag, so column 30 is always 0 or 1 and never NULL. The same
        // holds for commentsDirty, latestCommentsHasMore and commentsClosed.
        final int _tmp_16 = value.isPreview() ? 1 : 0;
        stmt.bindLong(30, _tmp_16);
        if (value.getBodyState() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBodyState());
        }
        if (value.getState() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getState());
        }
        final int _tmp_17 = value.getCommentsDirty() ? 1 : 0;
        stmt.bindLong(33, _tmp_17);
        final int _tmp_18 = value.getLatestCommentsHasMore() ? 1 : 0;
        stmt.bindLong(34, _tmp_18);
        if (value.getRecipientsText() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRecipientsText());
        }
        if (value.getFollowStatus() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getFollowStatus());
        }
        final int _tmp_19 = value.getCommentsClosed() ? 1 : 0;
        stmt.bindLong(37, _tmp_19);
        final Integer _tmp_20;
        // isDirty is nullable here, so column 38 can be NULL. The bulk mark-dirty statement only
        // ever writes 1.
        if (value.isDirty() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.isDirty()?1:0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_20);
        }
        // The older creator metadata is flattened into columns 39 to 46. The newer one goes to
        // column 21 through its converter. A null object and an object whose eight fields are all
        // null are stored the same way, as eight NULLs.
        final CreatorMetadata _tmpOldCreatorMetadata = value.getOldCreatorMetadata();
        if (_tmpOldCreatorMetadata != null) {
          if (_tmpOldCreatorMetadata.getType() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpOldCreatorMetadata.getType());
          }
          if (_tmpOldCreatorMetadata.getCategoryId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpOldCreatorMetadata.getCategoryId());
          }
          if (_tmpOldCreatorMetadata.getServiceName() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpOldCreatorMetadata.getServiceName());
          }
          if (_tmpOldCreatorMetadata.getServiceProfilePhotoId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpOldCreatorMetadata.getServiceProfilePhotoId());
          }
          if (_tmpOldCreatorMetadata.getRecipeName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpOldCreatorMetadata.getRecipeName());
          }
          if (_tmpOldCreatorMetadata.getRecipeProviderId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpOldCreatorMetadata.getRecipeProviderId());
          }
          if (_tmpOldCreatorMetadata.getRecipeProviderName() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpOldCreatorMetadata.getRecipeProviderName());
          }
          if (_tmpOldCreatorMetadata.getRecipeProviderProfilePhotoId() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpOldCreatorMetadata.getRecipeProviderProfilePhotoId());
          }
        } else {
          // Eight NULLs for positions 39 to 46 keep the statement fully bound when no old creator
          // metadata exists.
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        final PostType2 _tmpPostType = value.getPostType();
        // Within a present post type, id, category, name, icon and color are bound without null
        // checks, so they must be set. isDefault, canPost and isDirty are always 0 or 1 here.
        // Because of that, a NULL postType_isDefault only occurs when the whole post type was
        // absent.
        if (_tmpPostType != null) {
          // The id is part of the post type's required fields. Binding it unchecked means a
          // present post type with no id cannot be written.
          stmt.bindString(47, _tmpPostType.getId());
          if (_tmpPostType.getOrganisationId() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpPostType.getOrganisationId());
          }
          stmt.bindString(49, _tmpPostType.getCategory());
          stmt.bindString(50, _tmpPostType.getName());
          stmt.bindString(51, _tmpPostType.getIcon());
          stmt.bindString(52, _tmpPostType.getColor());
          // isDefault uses the primitive 1/0 form because the post type always supplies a value
          // when it exists.
          final int _tmp_21 = _tmpPostType.isDefault() ? 1 : 0;
          stmt.bindLong(53, _tmp_21);
          // deletedAt goes through the same date converter as createdAt, so both columns use one
          // text format.
          final String _tmp_22 = DateTimeConverter.dateToTimestamp(_tmpPostType.getDeletedAt());
          if (_tmp_22 == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmp_22);
          }
          if (_tmpPostType.getLabel() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpPostType.getLabel());
          }
          if (_tmpPostType.getPlaceholder() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpPostType.getPlaceholder());
          }
          if (_tmpPostType.getDisplayIndex() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindLong(57, _tmpPostType.getDisplayIndex());
          }
          final int _tmp_23 = _tmpPostType.getCanPost() ? 1 : 0;
          stmt.bindLong(58, _tmp_23);
          final int _tmp_24 = _tmpPostType.isDirty() ? 1 : 0;
          stmt.bindLong(59, _tmp_24);
        } else {
          // Thirteen NULLs cover positions 47 to 59, one per postType column. The count must match
          // the present branch, or later positions shift.
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
        }
        // Three NULLs are bound when liveData is absent, matching the three columns written when
        // it is present.
        final LiveData _tmpLiveData = value.getLiveData();
        if (_tmpLiveData != null) {
          if (_tmpLiveData.getId() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpLiveData.getId());
          }
          if (_tmpLiveData.getDataType() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmpLiveData.getDataType());
          }
          // The live data body is stored as one converted string in column 62. A null result from
          // the converter binds NULL.
          final String _tmp_25 = __liveDataBodyConverter.convertFromToToString(_tmpLiveData.getData());
          if (_tmp_25 == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmp_25);
          }
        } else {
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
        }
        // Feature and delivery schedule times are bound as the strings the objects hold, with no
        // date conversion, unlike createdAt.
        final FeatureSchedule _tmpFeatureSchedule = value.getFeatureSchedule();
        if (_tmpFeatureSchedule != null) {
          if (_tmpFeatureSchedule.getFrom() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpFeatureSchedule.getFrom());
          }
          if (_tmpFeatureSchedule.getTo() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpFeatureSchedule.getTo());
          }
        } else {
          stmt.bindNull(63);
          stmt.bindNull(64);
        }
        final DeliverySchedule _tmpDeliverySchedule = value.getDeliverySchedule();
        if (_tmpDeliverySchedule != null) {
          if (_tmpDeliverySchedule.getSendAt() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmpDeliverySchedule.getSendAt());
          }
          if (_tmpDeliverySchedule.getArchiveAt() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindString(66, _tmpDeliverySchedule.getArchiveAt());
          }
        } else {
          stmt.bindNull(65);
          stmt.bindNull(66);
        }
      }
    };
    // Only eventId is read for a delete. The other fields of the FeedEvent passed in have no
    // effect on which row is removed.
    this.__deletionAdapterOfFeedEvent = new EntityDeletionOrUpdateAdapter<FeedEvent>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `feed_events` WHERE `eventId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedEvent value) {
        // eventId has no null check here either. A row keyed by an event without an id cannot be
        // targeted.
        stmt.bindString(1, value.getEventId());
      }
    };
    this.__updateAdapterOfFeedEvent = new EntityDeletionOrUpdateAdapter<FeedEvent>(__db) {
      @Override
      protected String createQuery() {
        // This statement has 67 placeholders: the 66 SET columns in insert order, then the eventId
        // key in the WHERE clause. OR ABORT means a constraint violation undoes this statement's
        // change and raises an error. A FeedEvent whose eventId has no row updates nothing and
        // does not insert one.
        return "UPDATE OR ABORT `feed_events` SET `eventId` = ?,`storyId` = ?,`userId` = ?,`aliasId` = ?,`reportId` = ?,`eventType` = ?,`createdAt` = ?,`creatorId` = ?,`cardBody` = ?,`isArchived` = ?,`commentsId` = ?,`commentCount` = ?,`totalReactionCount` = ?,`reaction` = ?,`reactionCounts` = ?,`reactionsEnabled` = ?,`likeCount` = ?,`like` = ?,`dataType` = ?,`isArchivable` = ?,`creatorMetadata` = ?,`tags` = ?,`recipients` = ?,`isNew` = ?,`isStory` = ?,`isImageFirst` = ?,`isDeleted` = ?,`isFeatured` = ?,`isInjected` = ?,`isPreview` = ?,`bodyState` = ?,`state` = ?,`commentsDirty` = ?,`latestCommentsHasMore` = ?,`recipientsText` = ?,`followStatus` = ?,`commentsClosed` = ?,`isDirty` = ?,`creatorMetadata_type` = ?,`creatorMetadata_categoryId` = ?,`creatorMetadata_serviceName` = ?,`creatorMetadata_serviceProfilePhotoId` = ?,`creatorMetadata_recipeName` = ?,`creatorMetadata_recipeProviderId` = ?,`creatorMetadata_recipeProviderName` = ?,`creatorMetadata_recipeProviderProfilePhotoId` = ?,`postType_id` = ?,`postType_organisationId` = ?,`postType_category` = ?,`postType_name` = ?,`postType_icon` = ?,`postType_color` = ?,`postType_isDefault` = ?,`postType_deletedAt` = ?,`postType_label` = ?,`postType_placeholder` = ?,`postType_displayIndex` = ?,`postType_canPost` = ?,`postType_isDirty` = ?,`liveData_id` = ?,`liveData_dataType` = ?,`liveData_data` = ?,`featureSchedule_from` = ?,`featureSchedule_to` = ?,`deliverySchedule_sendAt` = ?,`deliverySchedule_archiveAt` = ? WHERE `eventId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedEvent value) {
        // Positions 1 to 66 must mirror the insert binder exactly. Position 67 follows for the
        // WHERE clause.
        stmt.bindString(1, value.getEventId());
        if (value.getStoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getStoryId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        if (value.getAliasId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAliasId());
        }
        if (value.getReportId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getReportId());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        final String _tmp = DateTimeConverter.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp);
        }
        if (value.getCreatorId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCreatorId());
        }
        if (value.getCardBody() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCardBody());
        }
        final Integer _tmp_1;
        if (value.getIsArchived() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getIsArchived()?1:0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, _tmp_1);
        }
        if (value.getCommentsId() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommentsId());
        }
        if (value.getCommentCount() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.getCommentCount());
        }
        if (value.getTotalReactionCount() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getTotalReactionCount());
        }
        final String _tmp_2 = ReactionTypeConverter.toString(value.getReaction());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        final String _tmp_3 = __reactionsCountConverter.toString(value.getReactionCounts());
        if (_tmp_3 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getReactionsEnabled() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getReactionsEnabled()?1:0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, _tmp_4);
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getLikeCount());
        }
        final Integer _tmp_5;
        if (value.getLike() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getLike()?1:0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, _tmp_5);
        }
        if (value.getDataType() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getDataType());
        }
        final Integer _tmp_6;
        if (value.getIsArchivable() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getIsArchivable()?1:0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_6);
        }
        final String _tmp_7 = __creatorMetadataConverter.toString(value.getCreatorMetadata());
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_7);
        }
        final String _tmp_8 = __stringListConverter.convertStringListToString(value.getTags());
        if (_tmp_8 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmp_8);
        }
        final String _tmp_9 = __stringListConverter.convertStringListToString(value.getRecipients());
        if (_tmp_9 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getIsNew() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getIsNew()?1:0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.getIsStory() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.getIsStory()?1:0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.getIsImageFirst() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getIsImageFirst()?1:0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_12);
        }
        final Integer _tmp_13;
        if (value.getIsDeleted() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.getIsDeleted()?1:0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_13);
        }
        final Integer _tmp_14;
        if (value.getIsFeatured() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.getIsFeatured()?1:0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_14);
        }
        final Integer _tmp_15;
        if (value.getIsInjected() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = value.getIsInjected()?1:0;
        }
        if (_tmp_15 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_15);
        }
        final int _tmp_16 = value.isPreview() ? 1 : 0;
        stmt.bindLong(30, _tmp_16);
        if (value.getBodyState() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getBodyState());
        }
        if (value.getState() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getState());
        }
        final int _tmp_17 = value.getCommentsDirty() ? 1 : 0;
        stmt.bindLong(33, _tmp_17);
        final int _tmp_18 = value.getLatestCommentsHasMore() ? 1 : 0;
        stmt.bindLong(34, _tmp_18);
        if (value.getRecipientsText() == null) {
          stmt.bindNull(35);
        } else {
          stmt.bindString(35, value.getRecipientsText());
        }
        if (value.getFollowStatus() == null) {
          stmt.bindNull(36);
        } else {
          stmt.bindString(36, value.getFollowStatus());
        }
        final int _tmp_19 = value.getCommentsClosed() ? 1 : 0;
        stmt.bindLong(37, _tmp_19);
        final Integer _tmp_20;
        if (value.isDirty() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.isDirty()?1:0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_20);
        }
        final CreatorMetadata _tmpOldCreatorMetadata = value.getOldCreatorMetadata();
        if (_tmpOldCreatorMetadata != null) {
          if (_tmpOldCreatorMetadata.getType() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpOldCreatorMetadata.getType());
          }
          if (_tmpOldCreatorMetadata.getCategoryId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpOldCreatorMetadata.getCategoryId());
          }
          if (_tmpOldCreatorMetadata.getServiceName() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpOldCreatorMetadata.getServiceName());
          }
          if (_tmpOldCreatorMetadata.getServiceProfilePhotoId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpOldCreatorMetadata.getServiceProfilePhotoId());
          }
          if (_tmpOldCreatorMetadata.getRecipeName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpOldCreatorMetadata.getRecipeName());
          }
          if (_tmpOldCreatorMetadata.getRecipeProviderId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpOldCreatorMetadata.getRecipeProviderId());
          }
          if (_tmpOldCreatorMetadata.getRecipeProviderName() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpOldCreatorMetadata.getRecipeProviderName());
          }
          if (_tmpOldCreatorMetadata.getRecipeProviderProfilePhotoId() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpOldCreatorMetadata.getRecipeProviderProfilePhotoId());
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        final PostType2 _tmpPostType = value.getPostType();
        if (_tmpPostType != null) {
          stmt.bindString(47, _tmpPostType.getId());
          if (_tmpPostType.getOrganisationId() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpPostType.getOrganisationId());
          }
          stmt.bindString(49, _tmpPostType.getCategory());
          stmt.bindString(50, _tmpPostType.getName());
          stmt.bindString(51, _tmpPostType.getIcon());
          stmt.bindString(52, _tmpPostType.getColor());
          final int _tmp_21 = _tmpPostType.isDefault() ? 1 : 0;
          stmt.bindLong(53, _tmp_21);
          final String _tmp_22 = DateTimeConverter.dateToTimestamp(_tmpPostType.getDeletedAt());
          if (_tmp_22 == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmp_22);
          }
          if (_tmpPostType.getLabel() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpPostType.getLabel());
          }
          if (_tmpPostType.getPlaceholder() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpPostType.getPlaceholder());
          }
          if (_tmpPostType.getDisplayIndex() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindLong(57, _tmpPostType.getDisplayIndex());
          }
          final int _tmp_23 = _tmpPostType.getCanPost() ? 1 : 0;
          stmt.bindLong(58, _tmp_23);
          final int _tmp_24 = _tmpPostType.isDirty() ? 1 : 0;
          stmt.bindLong(59, _tmp_24);
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
          stmt.bindNull(50);
          stmt.bindNull(51);
          stmt.bindNull(52);
          stmt.bindNull(53);
          stmt.bindNull(54);
          stmt.bindNull(55);
          stmt.bindNull(56);
          stmt.bindNull(57);
          stmt.bindNull(58);
          stmt.bindNull(59);
        }
        final LiveData _tmpLiveData = value.getLiveData();
        if (_tmpLiveData != null) {
          if (_tmpLiveData.getId() == null) {
            stmt.bindNull(60);
          } else {
            stmt.bindString(60, _tmpLiveData.getId());
          }
          if (_tmpLiveData.getDataType() == null) {
            stmt.bindNull(61);
          } else {
            stmt.bindString(61, _tmpLiveData.getDataType());
          }
          final String _tmp_25 = __liveDataBodyConverter.convertFromToToString(_tmpLiveData.getData());
          if (_tmp_25 == null) {
            stmt.bindNull(62);
          } else {
            stmt.bindString(62, _tmp_25);
          }
        } else {
          stmt.bindNull(60);
          stmt.bindNull(61);
          stmt.bindNull(62);
        }
        final FeatureSchedule _tmpFeatureSchedule = value.getFeatureSchedule();
        if (_tmpFeatureSchedule != null) {
          if (_tmpFeatureSchedule.getFrom() == null) {
            stmt.bindNull(63);
          } else {
            stmt.bindString(63, _tmpFeatureSchedule.getFrom());
          }
          if (_tmpFeatureSchedule.getTo() == null) {
            stmt.bindNull(64);
          } else {
            stmt.bindString(64, _tmpFeatureSchedule.getTo());
          }
        } else {
          stmt.bindNull(63);
          stmt.bindNull(64);
        }
        final DeliverySchedule _tmpDeliverySchedule = value.getDeliverySchedule();
        if (_tmpDeliverySchedule != null) {
          if (_tmpDeliverySchedule.getSendAt() == null) {
            stmt.bindNull(65);
          } else {
            stmt.bindString(65, _tmpDeliverySchedule.getSendAt());
          }
          if (_tmpDeliverySchedule.getArchiveAt() == null) {
            stmt.bindNull(66);
          } else {
            stmt.bindString(66, _tmpDeliverySchedule.getArchiveAt());
          }
        } else {
          stmt.bindNull(65);
          stmt.bindNull(66);
        }
        // Position 67 is the WHERE key. It gets the same eventId as position 1, so an update
        // rewrites the row in place and never moves it to another key.
        stmt.bindString(67, value.getEventId());
      }
    };
    this.__preparedStmtOfDeleteEvent = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This deletes a single row by id. An id with no row affects nothing and raises no error.
        final String _query = "DELETE FROM feed_events WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkCommentsDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This has no WHERE clause, so every event's comments are flagged, including archived and
        // deleted ones.
        final String _query = "UPDATE feed_events SET commentsDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfMarkCommentsClean = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This clears the flag only for rows with this commentsId. Rows whose commentsId is NULL
        // never match `=`, so they stay dirty until the next bulk reset.
        final String _query = "UPDATE feed_events SET commentsDirty = 0 WHERE commentsId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteWhereNotInOrderIndex = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // NOT IN follows SQL null rules. If any eventId in feed_event_state_meta is NULL, the test
        // is never true and nothing is deleted. If that table is empty, every row in feed_events
        // is deleted.
        final String _query = "DELETE FROM feed_events WHERE eventId NOT IN (SELECT eventId FROM feed_event_state_meta)";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDeleted = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This is a soft delete: the row stays and only isDeleted is set to 1. Use the delete
        // statement above to remove the row itself.
        final String _query = "UPDATE feed_events SET isDeleted = 1 WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarkDirty = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // This has no WHERE clause, so it sets isDirty on every row at once, whatever its previous
        // value, including NULL.
        final String _query = "UPDATE feed_events SET isDirty = 1";
        return _query;
      }
    };
    this.__preparedStmtOfSetArchived = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The first parameter is the new isArchived value and the second is the eventId, so bind
        // in that order. An unknown eventId updates nothing.
        final String _query = "UPDATE feed_events SET isArchived = ? WHERE eventId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDecrementCommentCountForMessage = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery maps a message id to its conversation. If no message has that id, the
        // subquery yields NULL, `=` matches nothing, and no count changes. If several messages
        // share the id, SQLite compares against the first row returned.
        final String _query = "\n"
                + "        UPDATE feed_events SET commentCount = commentCount - 1 \n"
                + "        WHERE feed_events.commentsId = (SELECT conversationId FROM messages WHERE id = ?)\n"
                + "        AND commentCount > 0\n"
                + "    ";
        return _query;
      }
    };
  }

}
