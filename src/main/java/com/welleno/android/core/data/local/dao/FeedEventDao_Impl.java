package com.welleno.android.core.data.local.dao;

import android.database.Cursor;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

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
import com.welleno.android.core.data.model.entity.message.FeedUnknownLinks;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import io.reactivex.Flowable;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import org.joda.time.DateTime;

import feed.audience.CreatorMetadata;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

/**
 * This class maps FeedEvent to the feed_events table: one upsert, one keyed update, one keyed
 * delete, and several fixed SQL statements. The insert and update binders write the same 66
 * columns in the same order. A change to the entity must be made to both.
 */
@SuppressWarnings({"unchecked", "deprecation"})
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
        if (value.isArchived() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isArchived()?1:0;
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
        if (value.isArchivable() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isArchivable()?1:0;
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
        if (value.isNew() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isNew()?1:0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.isStory() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isStory()?1:0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.isImageFirst() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.isImageFirst()?1:0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_12);
        }
        final Integer _tmp_13;
        if (value.isDeleted() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.isDeleted()?1:0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_13);
        }
        final Integer _tmp_14;
        if (value.isFeatured() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.isFeatured()?1:0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_14);
        }
        final Integer _tmp_15;
        if (value.isInjected() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = value.isInjected()?1:0;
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
        final CreatorMetadata _tmpOldCreatorMetadata = value.get_oldCreatorMetadata();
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
        if (value.isArchived() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isArchived()?1:0;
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
        if (value.isArchivable() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.isArchivable()?1:0;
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
        if (value.isNew() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.isNew()?1:0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_10);
        }
        final Integer _tmp_11;
        if (value.isStory() == null) {
          _tmp_11 = null;
        } else {
          _tmp_11 = value.isStory()?1:0;
        }
        if (_tmp_11 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_11);
        }
        final Integer _tmp_12;
        if (value.isImageFirst() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.isImageFirst()?1:0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_12);
        }
        final Integer _tmp_13;
        if (value.isDeleted() == null) {
          _tmp_13 = null;
        } else {
          _tmp_13 = value.isDeleted()?1:0;
        }
        if (_tmp_13 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_13);
        }
        final Integer _tmp_14;
        if (value.isFeatured() == null) {
          _tmp_14 = null;
        } else {
          _tmp_14 = value.isFeatured()?1:0;
        }
        if (_tmp_14 == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindLong(28, _tmp_14);
        }
        final Integer _tmp_15;
        if (value.isInjected() == null) {
          _tmp_15 = null;
        } else {
          _tmp_15 = value.isInjected()?1:0;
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
        final CreatorMetadata _tmpOldCreatorMetadata = value.get_oldCreatorMetadata();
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
            "                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n" +
            "                    ELSE 0\n" +
            "               END\n" +
            "           END                                                                                 AS canModerateComments,\n" +
            "       CASE\n" +
            "           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n" +
            "           ELSE CASE\n" +
            "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n" +
            "                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n" +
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

  @Override
  public Flowable<FeedEventModel> getFeedEvent(final String eventId) {
    // GROUP BY feed_events.eventId is needed because the joins to groups and
    // feed_event_translation_meta can match several rows for one event. The GROUP_CONCAT columns
    // gather those rows into one row, with '___,___' between values. It also makes an unknown
    // eventId return no rows at all. An aggregate query without GROUP BY always returns exactly
    // one row, even when the WHERE matches nothing, and that row would be all NULLs.
    final String _sql = "\n        \n            \n    SELECT feed_events.eventId,\n       feed_events.storyId,\n       feed_events.userId,\n       feed_events.aliasId,\n       feed_events.eventType,\n       feed_events.reportId,\n       feed_events.state,\n       feed_events.bodyState,\n       feed_events.createdAt,\n       feed_events.creatorId,\n       feed_events.cardBody                                                                    AS _cardBody,\n       feed_events.isArchived,\n       feed_events.commentsId,\n       feed_events.commentCount,\n       feed_events.totalReactionCount,\n       feed_events.reaction,\n       feed_events.reactionsEnabled,\n       feed_events.reactionCounts,\n       feed_events.dataType,\n       feed_events.isArchivable,\n       feed_events.isPreview,\n       feed_events.tags,\n       feed_events.followStatus,\n       feed_events.recipients,\n       feed_events.isStory,\n       feed_events.isImageFirst,\n       feed_events.isDeleted,\n       feed_events.isFeatured,\n       feed_events.creatorMetadata,\n       feed_events.postType_id,\n       feed_events.postType_organisationId,\n       feed_events.postType_category,\n       feed_events.postType_name,\n       feed_events.postType_icon,\n       feed_events.postType_color,\n       feed_events.postType_canPost,\n       feed_events.postType_isDefault,\n       feed_events.postType_deletedAt,\n       feed_events.postType_label,\n       feed_events.postType_placeholder,\n       feed_events.postType_displayIndex,\n       feed_events.postType_isDirty,\n       feed_events.featureSchedule_from,\n       feed_events.featureSchedule_to,\n       feed_events.deliverySchedule_sendAt,\n       feed_events.deliverySchedule_archiveAt,\n       feed_events.liveData_id,\n       feed_events.liveData_dataType,\n       feed_events.liveData_data,\n       feed_events.commentsDirty,\n       feed_events.latestCommentsHasMore,\n       feed_events.recipientsText,\n       feed_events.commentsClosed,\n       GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n       GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n       GROUP_CONCAT(feed_event_translation_meta.language,\n                    '___,___')                                   AS translationLanguage,\n       GROUP_CONCAT(feed_event_translation_meta.direction,\n                    '___,___')                                   AS translationDirection,\n       organisations.permissions                                                               AS organisationPermissions,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerateComments,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerate,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canExpandAudience,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canEditAllValreLio,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_FEATURE_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_FEATURE_FEED_EVENTS%')\n                        -- when limited, if ANY groups do not have permission then we CANNOT feature\n                        THEN NOT (SELECT COUNT(*) > 0 AS isMissingPermission\n                                  FROM feed_events events\n                                           LEFT JOIN groups g ON events.recipients LIKE '%' || g.id || '%'\n                                  WHERE events.eventId = feed_events.eventId\n                                    AND g.permissions NOT LIKE '%' || 'CAN_FEATURE_FEED_EVENTS' || '%')\n                    ELSE 0 END\n           END                                                                                 AS canFeatureFeedEvent\n    ,\n            feed_event_state_meta.orderIndex\n            FROM feed_events feed_events\n            LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n            LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n            LEFT JOIN accounts ON accounts.id = account_states.accountId\n            LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n            LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'\n            LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id    \n        \n        WHERE feed_events.eventId = ?\n        GROUP BY feed_events.eventId\n        ";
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

  @Override
  public FeedEventModel getFeedEventModelBlocking(String eventId) {
    // Returns the single event with the given id, joined with its translations, the current
    // account's organisation permissions and its recipient groups, or null if no feed_events row
    // has that id. GROUP BY eventId folds every joined group and translation row into one result
    // row, so the aggregate columns see all of them together.
    final String _sql = "\n        \n            " + 
            "\n    SELECT feed_events.eventId,\n       feed_events.storyId,\n       feed_events.userId,\n       feed_events.aliasId,\n       feed_events.eventType,\n       feed_events.reportId,\n       feed_events.state,\n       feed_events.bodyState,\n       feed_events.createdAt,\n       feed_events.creatorId,\n       feed_events.cardBody                                                                    AS _cardBody,\n       feed_events.isArchived,\n       feed_events.commentsId,\n       feed_events.commentCount,\n       feed_events.totalReactionCount,\n       feed_events.reaction,\n       feed_events.reactionsEnabled,\n       feed_events.reactionCounts,\n       feed_events.dataType,\n       feed_events.isArchivable,\n       feed_events.isPreview,\n       feed_events.tags,\n       feed_events.followStatus,\n       feed_events.recipients,\n       feed_events.isStory,\n       feed_events.isImageFirst,\n       feed_events.isDeleted,\n       feed_events.isFeatured,\n       feed_events.creatorMetadata,\n       feed_events.postType_id,\n       feed_events.postType_organisationId,\n       feed_events.postType_category,\n       feed_events.postType_name,\n       feed_events.postType_icon,\n       feed_events.postType_color,\n       feed_events.postType_canPost,\n       feed_events.postType_isDefault,\n       feed_events.postType_deletedAt,\n       feed_events.postType_label,\n       feed_events.postType_placeholder,\n       feed_events.postType_displayIndex,\n       feed_events.postType_isDirty,\n       feed_events.featureSchedule_from,\n       feed_events.featureSchedule_to,\n       feed_events.deliverySchedule_sendAt,\n       feed_events.deliverySchedule_archiveAt,\n       feed_events.liveData_id,\n       feed_events.liveData_dataType,\n       feed_events.liveData_data,\n       feed_events.commentsDirty,\n       feed_events.latestCommentsHasMore,\n       feed_events.recipientsText,\n       feed_events.commentsClosed,\n       GROUP_CONCAT(feed_event_translation_meta.text, '___,___') AS translationText,\n       GROUP_CONCAT(feed_event_translation_meta.hash, '___,___') AS translationHash,\n       GROUP_CONCAT(feed_event_translation_meta.language,\n                    '___,___')                                   AS translationLanguage,\n       GROUP_CONCAT(feed_event_translation_meta.direction,\n                    '___,___')                                   AS translationDirection,\n       organisations.permissions                                                               AS organisationPermissions,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerateComments,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canModerate,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EXPAND_FEED_AUDIENCE%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EXPAND_FEED_AUDIENCE\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canExpandAudience,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_EDIT_ALL_FEED_EVENTS%'\n                        AND group_concat(groups.permissions) LIKE '%\"CAN_EDIT_ALL_FEED_EVENTS\"%') THEN 1\n                    ELSE 0\n               END\n           END                                                                                 AS canEditAllValreLio,\n       CASE\n           WHEN organisations.permissions LIKE '%\"CAN_FEATURE_FEED_EVENTS\"%' THEN 1\n           ELSE CASE\n                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_FEATURE_FEED_EVENTS%')\n                        -- when limited, if ANY groups do not have permission then we CANNOT feature\n                        THEN NOT (SELECT COUNT(*) > 0 AS isMissingPermission\n                                  FROM feed_events events\n                                           LEFT JOIN groups g ON events.recipients LIKE '%' || g.id || '%'\n                                  WHERE events.eventId = feed_events.eventId\n                                    AND g.permissions NOT LIKE '%' || 'CAN_FEATURE_FEED_EVENTS' || '%')\n                    ELSE 0 END\n           END                                                                                 AS canFeatureFeedEvent\n    ," + 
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            + "                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n"
            + "                    ELSE 0\n"
            + "               END\n"
            + "           END                                                                                 AS canModerateComments,\n"
            + "       CASE\n"
            + "           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n"
            + "           ELSE CASE\n"
            + "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n"
            + "                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n"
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
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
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
            + "                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n"
            + "                    ELSE 0\n"
            + "               END\n"
            + "           END                                                                                 AS canModerateComments,\n"
            + "       CASE\n"
            + "           WHEN organisations.permissions LIKE '%\"CAN_MODERATE_FEED\"%' THEN 1\n"
            + "           ELSE CASE\n"
            + "                    WHEN (organisations.permissions LIKE '%LIMITED_CAN_MODERATE_FEED%'\n"
            + "                        AND group_concat(groups.permissions) LIKE '%\"CAN_MODERATE_FEED\"%') THEN 1\n"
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
        final Cursor _cursor = DBUtil.query(FeedEventDao_Impl.getDatabase(FeedEventDao_Impl.this), _statement, false, null);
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
        final Cursor _cursor = DBUtil.query(FeedEventDao_Impl.getDatabase(FeedEventDao_Impl.this), _statement, false, null);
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

  @Override
  public Flowable<Boolean> hasPosts(final String identifier) {
    final String _sql = "\n"
            + "        SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END as hasPosts\n"
            + "        FROM feed_events\n"
            + "            LEFT JOIN feed_event_state_meta on feed_events.eventId = feed_event_state_meta.eventId\n"
            + "        WHERE feed_event_state_meta.identifier = ?\n"
            + "        AND isDeleted = 0\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, identifier);
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The COUNT aggregate always yields one row. The FALSE branch only covers a cursor that
          // unexpectedly has no rows.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = Boolean.FALSE;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public Flowable<Boolean> hasScheduledPosts(final String identifier) {
    // Returns true if any clean (isDirty = 0), non-deleted event exists for the identifier.
    // Otherwise it falls back to the startup row's hasScheduledEvents flag. If the 'startup_id'
    // row is missing, that subquery is NULL.
    final String _sql = "\n"
            + "        SELECT CASE\n"
            + "                   WHEN\n"
            + "                          (SELECT CASE\n"
            + "                                      WHEN COUNT(*) > 0 THEN 1\n"
            + "                                      ELSE 0\n"
            + "                                  END\n"
            + "                           FROM feed_events\n"
            + "                           LEFT JOIN feed_event_state_meta ON feed_events.eventId = feed_event_state_meta.eventId\n"
            + "                           WHERE feed_event_state_meta.identifier = ?\n"
            + "                             AND isDirty = 0\n"
            + "                             AND isDeleted = 0) THEN 1\n"
            + "                   ELSE\n"
            + "                          (SELECT hasScheduledEvents\n"
            + "                           FROM startup\n"
            + "                           WHERE startup.id = 'startup_id')\n"
            + "               END AS hasScheduledPost\n"
            + "        ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, identifier);
    // startup is observed too, so a change to its flag re-emits even when no feed event changed.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_events","feed_event_state_meta",
      "startup"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          if(_cursor.moveToFirst()) {
            _result = _cursor.getInt(0) != 0;
          } else {
            _result = Boolean.FALSE;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    });
  }

  @Override
  public void markCommentsClean(final String eventId) {
    // Blocking DAO calls must not run inside a coroutine suspending transaction.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCommentsClean.acquire();
    // The shared statement is acquired before the transaction and released in the outer finally,
    // so it goes back for reuse even if the transaction fails.
    _stmt.bindString(1, eventId);
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        // Without this call, endTransaction rolls the change back.
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkCommentsClean.release(_stmt);
    }
  }

  @Override
  public void markCommentsDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkCommentsDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkCommentsDirty.release(_stmt);
    }
  }

  @Override
  public void markDeleted(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDeleted.acquire();
    _stmt.bindString(1, eventId);
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDeleted.release(_stmt);
    }
  }

  @Override
  public void markDirty() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarkDirty.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfMarkDirty.release(_stmt);
    }
  }

  @Override
  public void setArchived(final String eventId, final boolean archived) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetArchived.acquire();
    // SQLite has no boolean type, so archived is stored as 1 or 0.
    final int _tmp = archived ? 1 : 0;
    // Bind indexes follow the placeholder order in the prepared statement: archived is first,
    // eventId second.
    _stmt.bindLong(1, _tmp);
    _stmt.bindString(2, eventId);
    try {
      __db.beginTransaction();
      try {
        _stmt.execute();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetArchived.release(_stmt);
    }
  }

  @Override
  public List<FeedUnknownLinks> unknownLinks() {
    // Lists event recipients that match no group (groupId is NULL from the LEFT JOIN) or match a
    // group still marked dirty. Matching is by substring, so a recipients value that contains
    // several group ids yields one row per dirty match. Newest events come first.
    final String _sql = "\n"
            + "                \n"
            + "        SELECT feed_events.recipients AS recipientIds,\n"
            + "        groups.id                     AS groupId\n"
            + "     FROM feed_events \n"
            + "        LEFT JOIN groups ON feed_events.recipients LIKE \'%\' || groups.id || \'%\'\n"
            + "        WHERE (groupId ISNULL OR groups.isDirty)\n"
            + "        AND feed_events.recipients IS NOT NULL\n"
            + "        ORDER BY feed_events.createdAt\n"
            + "        DESC\n"
            + "    \n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized from the cursor so the list is not regrown while reading.
      final List<FeedUnknownLinks> _result = new ArrayList<FeedUnknownLinks>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedUnknownLinks _item;
        final String _tmpRecipientIds;
        // Either column can be NULL, groupId whenever no group matched, so each is checked before
        // reading.
        if (_cursor.isNull(0)) {
          _tmpRecipientIds = null;
        } else {
          _tmpRecipientIds = _cursor.getString(0);
        }
        final String _tmpGroupId;
        if (_cursor.isNull(1)) {
          _tmpGroupId = null;
        } else {
          _tmpGroupId = _cursor.getString(1);
        }
        _item = new FeedUnknownLinks(_tmpRecipientIds,_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final FeedEvent... message) {
    __db.assertNotSuspendingTransaction();
    // All entities in the varargs go through one transaction, so a failure on any of them rolls
    // back the whole batch.
    __db.beginTransaction();
    try {
      __deletionAdapterOfFeedEvent.handleMultiple(message);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedEvent feedEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEvent.insert(feedEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedEvent... feedEvent) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Returns the number of rows changed; entities with no matching row add 0.
      final int _total =  __updateAdapterOfFeedEvent.handleMultiple(feedEvent);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedEvent... valreLio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfFeedEvent.insert(valreLio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedEvent valreLio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total =  __updateAdapterOfFeedEvent.handle(valreLio);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FeedEvent> feed) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction; an empty list commits nothing.
      __insertionAdapterOfFeedEvent.insert(feed);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  static RoomDatabase getDatabase(FeedEventDao_Impl this2) {
    return this2.__db;
  }
}
