/*
 * Stores report feed events as flat rows of the report_feed_events table and reads them back. The
 * constructor builds three Room adapters that hold the insert, delete and update SQL, and each
 * write method wraps one adapter call in its own transaction. getValreLio rebuilds every row as a
 * ReportFeedEvent. getFeedEvent joins one report's event with account, organisation, group and
 * translation rows into a FeedEventModel that carries permission flags, and unknownLinks lists
 * recipient texts whose groups are missing or dirty. Converter fields are shared by the binders
 * and the readers, so each stored text is read back by the partner method of the converter that
 * wrote it.
 */
package com.welleno.android.core.data.local.dao;

import feed.audience.CreatorMetadata;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.welleno.android.core.data.local.convertor.CreatorMetadataConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.LiveDataBodyConverter;
import com.welleno.android.core.data.local.convertor.ReactionTypeConverter;
import com.welleno.android.core.data.local.convertor.ReactionsCountConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.feed.CreatorMetaData;
import com.welleno.android.core.data.model.entity.feed.LiveData;
import com.welleno.android.core.data.model.entity.feed.PostType2;
import com.welleno.android.core.data.model.entity.feed.ReactionType;
import com.welleno.android.core.data.model.entity.feed.ReportFeedEvent;
import com.welleno.android.core.data.model.entity.message.FeedUnknownLinks;
import com.welleno.android.core.data.model.remote.feed.DeliverySchedule;
import com.welleno.android.core.data.model.remote.feed.FeatureSchedule;
import com.welleno.android.core.data.model.ui.feed.PostType;
import com.welleno.android.core.data.model.ui.feed.base.FeedEventModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract ReportFeedEventDao with blocking calls. Every method runs on the calling
 * thread and returns only after SQLite has finished, and Room's query checks reject main-thread
 * use unless the database was built to allow it. All fields are final and are set once, either in
 * the constructor or at their declaration.
 */
public final class ReportFeedEventDao_Impl extends ReportFeedEventDao {
  /**
   * Database that owns the connection and the transactions. Every query, adapter and transaction
   * in this class goes through it, and the adapters are tied to it when they are constructed.
   */
  private final RoomDatabase __db;

  /**
   * Writes one row per entity with the INSERT OR REPLACE statement below. Given a single entity,
   * an array or a list, it binds and executes once per element inside the transaction the calling
   * method opened.
   */
  private final EntityInsertionAdapter<ReportFeedEvent> __insertionAdapterOfReportFeedEvent;

  /**
   * Deletes by the eventId and reportId pair taken from each entity. All other fields of the
   * passed objects are ignored, so a stale copy that has the right key still removes the stored
   * row.
   */
  private final EntityDeletionOrUpdateAdapter<ReportFeedEvent> __deletionAdapterOfReportFeedEvent;

  /**
   * Rewrites every column of the row whose eventId and reportId match the entity. It reports how
   * many rows changed, so update can return 0 when no stored row has that key.
   */
  private final EntityDeletionOrUpdateAdapter<ReportFeedEvent> __updateAdapterOfReportFeedEvent;

  /**
   * Turns the reaction count map into text when binding and back into a Map<ReactionType, Integer>
   * when reading. One instance serves both directions and both read methods.
   */
  private final ReactionsCountConverter __reactionsCountConverter = new ReactionsCountConverter();

  /**
   * Converts the creatorMetadata field, of type CreatorMetaData, to and from the single
   * creatorMetadata text column. It is separate from the eight creatorMetadata_ columns, which are
   * filled from get_oldCreatorMetadata.
   */
  private final CreatorMetadataConverter __creatorMetadataConverter = new CreatorMetadataConverter();

  /**
   * Joins string lists into one text column and splits them back. It serves tags and recipients
   * and, in getFeedEvent, the organisation permissions text, which is parsed with the same format.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Converts the LiveData body list to the liveData_data text and back. Only the list is
   * converted; the liveData id and data type are stored as plain strings.
   */
  private final LiveDataBodyConverter __liveDataBodyConverter = new LiveDataBodyConverter();

  /**
   * Builds the three adapters as anonymous subclasses bound to __db. Nothing is run against the
   * database here, because each adapter hands its SQL to the database only when it is first used.
   */
  public ReportFeedEventDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportFeedEvent = new EntityInsertionAdapter<ReportFeedEvent>(__db) {
      @Override
      protected String createQuery() {
        // Placeholders are positional: the n-th column named here takes the value bound at index n
        // in bind below, 66 in all. Adding, removing or reordering a column therefore needs the
        // same change in bind and in the update adapter. OR REPLACE means a row that clashes on a
        // unique key is removed and the new row is written, so inserting an event that is already
        // stored overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `report_feed_events` (`eventId`,`storyId`,`userId`,`aliasId`,`reportId`,`eventType`,`createdAt`,`creatorId`,`cardBody`,`isArchived`,`commentsId`,`commentCount`,`totalReactionCount`,`reaction`,`reactionCounts`,`reactionsEnabled`,`likeCount`,`like`,`dataType`,`isArchivable`,`creatorMetadata`,`tags`,`recipients`,`isNew`,`isStory`,`isImageFirst`,`isDeleted`,`isFeatured`,`isInjected`,`isPreview`,`bodyState`,`state`,`commentsDirty`,`latestCommentsHasMore`,`recipientsText`,`followStatus`,`commentsClosed`,`isDirty`,`creatorMetadata_type`,`creatorMetadata_categoryId`,`creatorMetadata_serviceName`,`creatorMetadata_serviceProfilePhotoId`,`creatorMetadata_recipeName`,`creatorMetadata_recipeProviderId`,`creatorMetadata_recipeProviderName`,`creatorMetadata_recipeProviderProfilePhotoId`,`postType_id`,`postType_organisationId`,`postType_category`,`postType_name`,`postType_icon`,`postType_color`,`postType_isDefault`,`postType_deletedAt`,`postType_label`,`postType_placeholder`,`postType_displayIndex`,`postType_canPost`,`postType_isDirty`,`liveData_id`,`liveData_dataType`,`liveData_data`,`featureSchedule_from`,`featureSchedule_to`,`deliverySchedule_sendAt`,`deliverySchedule_archiveAt`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Binds every one of the 66 placeholders on each call, writing explicit NULLs where a value
      // is absent. This is needed because the statement is reused from entity to entity, and
      // SQLite keeps a placeholder's previous value until it is bound again.
      @Override
      protected void bind(SupportSQLiteStatement stmt, ReportFeedEvent value) {
        // eventId is bound with bindString and no null test, so the getter must return non-null.
        // The Android binding throws IllegalArgumentException on a null string, which aborts the
        // insert and rolls back its transaction.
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
        // reportId is the second half of the key used by delete and update, so it carries the same
        // non-null rule as eventId.
        stmt.bindString(5, value.getReportId());
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        // createdAt is stored as the text that DateTimeConverter produces, so SQL compares and
        // sorts it as text. When the converter returns null the column gets NULL, and the readers
        // pass the stored text back through fromTimestamp.
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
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
        // Nullable Boolean flags use three states: null binds NULL, true binds 1 and false binds
        // 0, so a reader can tell an unset flag from false. The same pattern repeats for
        // reactionsEnabled, like, isArchivable, isNew, isStory, isImageFirst, isDeleted,
        // isFeatured, isInjected and isDirty.
        final Integer _tmp_1;
        if (value.isArchived() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.isArchived() ? 1 : 0;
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
        // Counts are bound as SQLite integers through bindLong. A null count becomes NULL, not 0,
        // and the readers hand that NULL back as a null Integer.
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
        // The reaction goes through the shared ReactionTypeConverter singleton rather than an
        // instance field. The text it returns is what fromString must accept when the row is read.
        final String _tmp_2 = ReactionTypeConverter.INSTANCE.toString(value.getReaction());
        if (_tmp_2 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmp_2);
        }
        // The whole reaction count map is stored in one text column, so individual counts cannot
        // be filtered in SQL. A null result from the converter leaves the column NULL.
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
          _tmp_4 = value.getReactionsEnabled() ? 1 : 0;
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
          _tmp_5 = value.getLike() ? 1 : 0;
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
          _tmp_6 = value.isArchivable() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindLong(20, _tmp_6);
        }
        // CreatorMetaData is stored as one converter text in creatorMetadata. A null result leaves
        // the column NULL, and getFeedEvent and getValreLio both read this column back through
        // fromString.
        final String _tmp_7 = __creatorMetadataConverter.toString(value.getCreatorMetadata());
        if (_tmp_7 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_7);
        }
        // Tags and recipients each become one text column through the same list converter. The
        // queries later match groups.id against the recipients text with LIKE, so the format of
        // that text decides which groups those joins pick up.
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
          _tmp_10 = value.isNew() ? 1 : 0;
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
          _tmp_11 = value.isStory() ? 1 : 0;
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
          _tmp_12 = value.isImageFirst() ? 1 : 0;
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
          _tmp_13 = value.isDeleted() ? 1 : 0;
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
          _tmp_14 = value.isFeatured() ? 1 : 0;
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
          _tmp_15 = value.isInjected() ? 1 : 0;
        }
        if (_tmp_15 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_15);
        }
        // isPreview, commentsDirty, latestCommentsHasMore and commentsClosed are primitive
        // booleans. They are always written as 1 or 0 and never NULL, which is why the readers use
        // getInt on them without a null test.
        final int _tmp_16;
        _tmp_16 = value.isPreview() ? 1 : 0;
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
        final int _tmp_17;
        _tmp_17 = value.getCommentsDirty() ? 1 : 0;
        stmt.bindLong(33, _tmp_17);
        final int _tmp_18;
        _tmp_18 = value.getLatestCommentsHasMore() ? 1 : 0;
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
        final int _tmp_19;
        _tmp_19 = value.getCommentsClosed() ? 1 : 0;
        stmt.bindLong(37, _tmp_19);
        final Integer _tmp_20;
        if (value.isDirty() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_20);
        }
        // The value from get_oldCreatorMetadata is spread over eight creatorMetadata_ columns, one
        // per field, separately from placeholder 21. Each field that is null binds NULL on its
        // own, while its siblings keep their values.
        final CreatorMetadata _tmpCreatorMetadata = value.get_oldCreatorMetadata();
        if (_tmpCreatorMetadata != null) {
          if (_tmpCreatorMetadata.getType() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpCreatorMetadata.getType());
          }
          if (_tmpCreatorMetadata.getCategoryId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpCreatorMetadata.getCategoryId());
          }
          if (_tmpCreatorMetadata.getServiceName() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpCreatorMetadata.getServiceName());
          }
          if (_tmpCreatorMetadata.getServiceProfilePhotoId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpCreatorMetadata.getServiceProfilePhotoId());
          }
          if (_tmpCreatorMetadata.getRecipeName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpCreatorMetadata.getRecipeName());
          }
          if (_tmpCreatorMetadata.getRecipeProviderId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpCreatorMetadata.getRecipeProviderId());
          }
          if (_tmpCreatorMetadata.getRecipeProviderName() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpCreatorMetadata.getRecipeProviderName());
          }
          if (_tmpCreatorMetadata.getRecipeProviderProfilePhotoId() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpCreatorMetadata.getRecipeProviderProfilePhotoId());
          }
        } else {
          // A null object writes NULL to all eight columns. getValreLio builds no object when all
          // eight columns are NULL, so null survives a round trip, and an object whose eight
          // fields are all null also reads back as null.
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // When a PostType2 is present, id, category, name, icon and color are bound with
        // bindString and no null test, so they must be non-null. organisationId, deletedAt, label,
        // placeholder and displayIndex may be null.
        final PostType2 _tmpPostType2 = value.getPostType();
        if (_tmpPostType2 != null) {
          stmt.bindString(47, _tmpPostType2.getId());
          if (_tmpPostType2.getOrganisationId() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpPostType2.getOrganisationId());
          }
          stmt.bindString(49, _tmpPostType2.getCategory());
          stmt.bindString(50, _tmpPostType2.getName());
          stmt.bindString(51, _tmpPostType2.getIcon());
          stmt.bindString(52, _tmpPostType2.getColor());
          // isDefault, canPost and isDirty of the post type are primitives, so they are bound as 1
          // or 0 whenever a post type exists.
          final int _tmp_21;
          _tmp_21 = _tmpPostType2.isDefault() ? 1 : 0;
          stmt.bindLong(53, _tmp_21);
          // The post type's deletedAt uses the same DateTimeConverter text as createdAt, so both
          // are read back through fromTimestamp.
          final String _tmp_22 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpPostType2.getDeletedAt());
          if (_tmp_22 == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmp_22);
          }
          if (_tmpPostType2.getLabel() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpPostType2.getLabel());
          }
          if (_tmpPostType2.getPlaceholder() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpPostType2.getPlaceholder());
          }
          if (_tmpPostType2.getDisplayIndex() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindLong(57, _tmpPostType2.getDisplayIndex());
          }
          final int _tmp_23;
          _tmp_23 = _tmpPostType2.getCanPost() ? 1 : 0;
          stmt.bindLong(58, _tmp_23);
          final int _tmp_24;
          _tmp_24 = _tmpPostType2.isDirty() ? 1 : 0;
          stmt.bindLong(59, _tmp_24);
        } else {
          // A missing post type blanks all thirteen postType_ columns. The readers treat the post
          // type as absent only when the postType_ columns they check are all NULL, which matches
          // this case.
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
        // LiveData is spread over three columns: id and dataType as plain strings, and the body
        // list as converter text. A null LiveData writes NULL to all three.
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
          // convertFromToToString turns the body list into the text that
          // convertStringToLiveDataBodyList reads back. It is called even when the list is null,
          // and a null result binds NULL.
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
        // Both schedules store their from/to and sendAt/archiveAt strings unchanged, with no date
        // conversion. A null schedule blanks both of its columns.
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
    this.__deletionAdapterOfReportFeedEvent = new EntityDeletionOrUpdateAdapter<ReportFeedEvent>(__db) {
      @Override
      protected String createQuery() {
        // Matches on the eventId and reportId pair, so events that share an eventId under other
        // reports are kept.
        return "DELETE FROM `report_feed_events` WHERE `eventId` = ? AND `reportId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReportFeedEvent value) {
        // Only the two key values are bound, in the same order as they appear in the WHERE clause.
        stmt.bindString(1, value.getEventId());
        stmt.bindString(2, value.getReportId());
      }
    };
    this.__updateAdapterOfReportFeedEvent = new EntityDeletionOrUpdateAdapter<ReportFeedEvent>(__db) {
      @Override
      protected String createQuery() {
        // Sets all 66 columns in the same order as the insert and adds two WHERE placeholders, 67
        // and 68, for the key. OR ABORT makes a constraint clash fail the statement with an
        // exception. That exception leaves update before setTransactionSuccessful, so every update
        // made in that call is rolled back.
        return "UPDATE OR ABORT `report_feed_events` SET `eventId` = ?,`storyId` = ?,`userId` = ?,`aliasId` = ?,`reportId` = ?,`eventType` = ?,`createdAt` = ?,`creatorId` = ?,`cardBody` = ?,`isArchived` = ?,`commentsId` = ?,`commentCount` = ?,`totalReactionCount` = ?,`reaction` = ?,`reactionCounts` = ?,`reactionsEnabled` = ?,`likeCount` = ?,`like` = ?,`dataType` = ?,`isArchivable` = ?,`creatorMetadata` = ?,`tags` = ?,`recipients` = ?,`isNew` = ?,`isStory` = ?,`isImageFirst` = ?,`isDeleted` = ?,`isFeatured` = ?,`isInjected` = ?,`isPreview` = ?,`bodyState` = ?,`state` = ?,`commentsDirty` = ?,`latestCommentsHasMore` = ?,`recipientsText` = ?,`followStatus` = ?,`commentsClosed` = ?,`isDirty` = ?,`creatorMetadata_type` = ?,`creatorMetadata_categoryId` = ?,`creatorMetadata_serviceName` = ?,`creatorMetadata_serviceProfilePhotoId` = ?,`creatorMetadata_recipeName` = ?,`creatorMetadata_recipeProviderId` = ?,`creatorMetadata_recipeProviderName` = ?,`creatorMetadata_recipeProviderProfilePhotoId` = ?,`postType_id` = ?,`postType_organisationId` = ?,`postType_category` = ?,`postType_name` = ?,`postType_icon` = ?,`postType_color` = ?,`postType_isDefault` = ?,`postType_deletedAt` = ?,`postType_label` = ?,`postType_placeholder` = ?,`postType_displayIndex` = ?,`postType_canPost` = ?,`postType_isDirty` = ?,`liveData_id` = ?,`liveData_dataType` = ?,`liveData_data` = ?,`featureSchedule_from` = ?,`featureSchedule_to` = ?,`deliverySchedule_sendAt` = ?,`deliverySchedule_archiveAt` = ? WHERE `eventId` = ? AND `reportId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ReportFeedEvent value) {
        // Indices 1 to 66 are bound exactly as in the insert binder. An edit to one binder has to
        // be copied to the other, or inserted and updated rows will store different column
        // layouts.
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
        stmt.bindString(5, value.getReportId());
        if (value.getEventType() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEventType());
        }
        final String _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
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
          _tmp_1 = value.isArchived() ? 1 : 0;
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
        final String _tmp_2 = ReactionTypeConverter.INSTANCE.toString(value.getReaction());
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
          _tmp_4 = value.getReactionsEnabled() ? 1 : 0;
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
          _tmp_5 = value.getLike() ? 1 : 0;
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
          _tmp_6 = value.isArchivable() ? 1 : 0;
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
          _tmp_10 = value.isNew() ? 1 : 0;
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
          _tmp_11 = value.isStory() ? 1 : 0;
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
          _tmp_12 = value.isImageFirst() ? 1 : 0;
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
          _tmp_13 = value.isDeleted() ? 1 : 0;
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
          _tmp_14 = value.isFeatured() ? 1 : 0;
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
          _tmp_15 = value.isInjected() ? 1 : 0;
        }
        if (_tmp_15 == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindLong(29, _tmp_15);
        }
        final int _tmp_16;
        _tmp_16 = value.isPreview() ? 1 : 0;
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
        final int _tmp_17;
        _tmp_17 = value.getCommentsDirty() ? 1 : 0;
        stmt.bindLong(33, _tmp_17);
        final int _tmp_18;
        _tmp_18 = value.getLatestCommentsHasMore() ? 1 : 0;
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
        final int _tmp_19;
        _tmp_19 = value.getCommentsClosed() ? 1 : 0;
        stmt.bindLong(37, _tmp_19);
        final Integer _tmp_20;
        if (value.isDirty() == null) {
          _tmp_20 = null;
        } else {
          _tmp_20 = value.isDirty() ? 1 : 0;
        }
        if (_tmp_20 == null) {
          stmt.bindNull(38);
        } else {
          stmt.bindLong(38, _tmp_20);
        }
        // The update binder writes the eight creatorMetadata_ columns from get_oldCreatorMetadata
        // the same way, so updating with a null object clears all eight stored values.
        final CreatorMetadata _tmpCreatorMetadata = value.get_oldCreatorMetadata();
        if (_tmpCreatorMetadata != null) {
          if (_tmpCreatorMetadata.getType() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpCreatorMetadata.getType());
          }
          if (_tmpCreatorMetadata.getCategoryId() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpCreatorMetadata.getCategoryId());
          }
          if (_tmpCreatorMetadata.getServiceName() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpCreatorMetadata.getServiceName());
          }
          if (_tmpCreatorMetadata.getServiceProfilePhotoId() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpCreatorMetadata.getServiceProfilePhotoId());
          }
          if (_tmpCreatorMetadata.getRecipeName() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmpCreatorMetadata.getRecipeName());
          }
          if (_tmpCreatorMetadata.getRecipeProviderId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmpCreatorMetadata.getRecipeProviderId());
          }
          if (_tmpCreatorMetadata.getRecipeProviderName() == null) {
            stmt.bindNull(45);
          } else {
            stmt.bindString(45, _tmpCreatorMetadata.getRecipeProviderName());
          }
          if (_tmpCreatorMetadata.getRecipeProviderProfilePhotoId() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindString(46, _tmpCreatorMetadata.getRecipeProviderProfilePhotoId());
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
        // Updating with a null post type likewise blanks every postType_ column, so the stored
        // post type reads back as null afterwards.
        final PostType2 _tmpPostType2 = value.getPostType();
        if (_tmpPostType2 != null) {
          stmt.bindString(47, _tmpPostType2.getId());
          if (_tmpPostType2.getOrganisationId() == null) {
            stmt.bindNull(48);
          } else {
            stmt.bindString(48, _tmpPostType2.getOrganisationId());
          }
          stmt.bindString(49, _tmpPostType2.getCategory());
          stmt.bindString(50, _tmpPostType2.getName());
          stmt.bindString(51, _tmpPostType2.getIcon());
          stmt.bindString(52, _tmpPostType2.getColor());
          final int _tmp_21;
          _tmp_21 = _tmpPostType2.isDefault() ? 1 : 0;
          stmt.bindLong(53, _tmp_21);
          final String _tmp_22 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpPostType2.getDeletedAt());
          if (_tmp_22 == null) {
            stmt.bindNull(54);
          } else {
            stmt.bindString(54, _tmp_22);
          }
          if (_tmpPostType2.getLabel() == null) {
            stmt.bindNull(55);
          } else {
            stmt.bindString(55, _tmpPostType2.getLabel());
          }
          if (_tmpPostType2.getPlaceholder() == null) {
            stmt.bindNull(56);
          } else {
            stmt.bindString(56, _tmpPostType2.getPlaceholder());
          }
          if (_tmpPostType2.getDisplayIndex() == null) {
            stmt.bindNull(57);
          } else {
            stmt.bindLong(57, _tmpPostType2.getDisplayIndex());
          }
          final int _tmp_23;
          _tmp_23 = _tmpPostType2.getCanPost() ? 1 : 0;
          stmt.bindLong(58, _tmp_23);
          final int _tmp_24;
          _tmp_24 = _tmpPostType2.isDirty() ? 1 : 0;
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
        // WHERE clause arguments
        stmt.bindString(67, value.getEventId());
        // Indices 1 and 5 already write the same eventId and reportId that are used here, so an
        // update never moves a row to a new key. Changing a key takes a delete followed by an
        // insert.
        stmt.bindString(68, value.getReportId());
      }
    };
  }

  /**
   * Reports no converters for Room to supply at runtime. The converters used here are either
   * created as fields or reached through their INSTANCE singletons.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Writes one event. The transaction makes the single statement either complete or leave nothing
   * behind.
   */
  @Override
  public void insert(final ReportFeedEvent reportFeedEvent) {
    // Room check that throws if the calling thread is inside a suspending Room transaction, where
    // this blocking call must not run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportFeedEvent.insert(reportFeedEvent);
      // setTransactionSuccessful is reached only after the adapter returns. An exception skips it,
      // and the endTransaction in finally then rolls the write back. Without the finally, the
      // transaction would stay open on this connection.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Deletes every passed event in one transaction. The number of rows removed is discarded, so a
   * key with no stored row is silently ignored. With no arguments nothing is deleted and the empty
   * transaction commits.
   */
  @Override
  public void delete(final ReportFeedEvent... reportValreLio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per element and returns the summed count,
      // which this void method drops.
      __deletionAdapterOfReportFeedEvent.handleMultiple(reportValreLio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Inserts the array in one transaction, so either all events are stored or, if any bind throws,
   * none are. A duplicate key later in the array replaces the row written for the earlier element.
   */
  @Override
  public void insert(final ReportFeedEvent... reportValreLio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportFeedEvent.insert(reportValreLio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Returns the number of rows changed: 1 when a stored row has the entity's eventId and reportId,
   * and 0 when none does, in which case nothing is written.
   */
  @Override
  public int update(final ReportFeedEvent reportFeedEvent) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfReportFeedEvent.handle(reportFeedEvent);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * Sums the changed-row counts over all passed events. Passing three events of which two are
   * stored returns 2, and all of them are committed or rolled back together.
   */
  @Override
  public int update(final ReportFeedEvent... reportValreLio) {
    __db.assertNotSuspendingTransaction();
    int _total = 0;
    __db.beginTransaction();
    try {
      _total +=__updateAdapterOfReportFeedEvent.handleMultiple(reportValreLio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
    return _total;
  }

  /**
   * List form of the batch insert, with the same all-or-nothing transaction. An empty list commits
   * without writing anything.
   */
  @Override
  public void insert(final List<? extends ReportFeedEvent> reportValreLio) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportFeedEvent.insert(reportValreLio);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Reads one event of the given report and returns it as a FeedEventModel. The event is joined
   * with the current account's organisation, the groups named in its recipients and its
   * translation rows. Returns null when the report has no event.
   */
  @Override
  public FeedEventModel getFeedEvent(final String reportId) {
    // Each event row is left-joined to every account_states row flagged as current, then to that
    // account, its organisation, every group whose id occurs as a substring of recipients, and its
    // translation rows. GROUP BY eventId folds the joined rows back to one row per event. Event
    // columns are read as plain values, translation columns are combined with GROUP_CONCAT using
    // the separator ___,___, and five CASE columns compute permission flags from the organisation
    // text and the joined groups' permissions.
    final String _sql = "\n"
            + "        \n"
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
            + "                                  FROM report_feed_events events\n"
            + "                                           LEFT JOIN groups g ON events.recipients LIKE '%' || g.id || '%'\n"
            + "                                  WHERE events.eventId = feed_events.eventId\n"
            + "                                    AND g.permissions NOT LIKE '%' || 'CAN_FEATURE_FEED_EVENTS' || '%')\n"
            + "                    ELSE 0 END\n"
            + "           END                                                                                 AS canFeatureFeedEvent\n"
            + "    \n"
            + "            FROM report_feed_events feed_events\n"
            + "            LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "            LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "            LEFT JOIN organisations ON organisations.uuid == accounts.organisationUuid\n"
            + "            LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'\n"
            + "            LEFT JOIN feed_event_translation_meta ON feed_events.eventId = feed_event_translation_meta.id    \n"
            + "        \n"
            + "        WHERE feed_events.reportId = ?\n"
            + "        GROUP BY feed_events.eventId\n"
            + "    ";
    // The query comes from Room's statement pool with one argument slot and must be released in
    // the finally block so the pooled object can be reused. reportId, its only argument, is bound
    // with bindString and must be non-null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, reportId);
    __db.assertNotSuspendingTransaction();
    // The cursor is read in place, without copying it into memory (the false argument), and with
    // no cancellation signal. It stays open until the finally block closes it.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are fixed numbers that follow the SELECT list order, not names looked up
      // at runtime. Inserting, removing or moving a column in the SQL shifts every later index,
      // and that change must be mirrored here. For example, eventId is first in the SELECT list
      // and is read at 0, and commentsClosed is 53rd and is read at 52.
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
      final int _cursorIndexOfIsPreview = 20;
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
      // Position 41 holds postType_isDirty in the SELECT list, but no index refers to it because
      // the PostType built below takes no dirty flag. That is why featureSchedule_from sits at 42
      // rather than 41.
      final int _cursorIndexOfFeatureScheduleFrom = 42;
      final int _cursorIndexOfFeatureScheduleTo = 43;
      final int _cursorIndexOfSendAt = 44;
      final int _cursorIndexOfArchiveAt = 45;
      final int _cursorIndexOfLiveDataId = 46;
      final int _cursorIndexOfLiveDataDataType = 47;
      final int _cursorIndexOfLiveDataData = 48;
      final int _cursorIndexOfCommentsDirty = 49;
      final int _cursorIndexOfLatestCommentsHasMore = 50;
      final int _cursorIndexOfRecipientsText = 51;
      final int _cursorIndexOfCommentsClosed = 52;
      // Positions 53 to 62 are the computed columns: four GROUP_CONCAT translation values, the raw
      // organisation permissions, and the five CASE permission flags.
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
      // Only the first row is read. GROUP BY gives one row per eventId, so if the report holds
      // several events the others are dropped, and which one comes first is not fixed because the
      // query has no ORDER BY. With no rows, the result is null.
      if(_cursor.moveToFirst()) {
        _result = new FeedEventModel();
        final String _tmpEventId;
        // eventId is read with getString and no null test, since the binders write it with
        // bindString and so never store NULL there.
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
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        // fromTimestamp gets null for a NULL column and the stored text otherwise, mirroring
        // dateToTimestamp on the write side.
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
        _result.setCreatedAt(_tmpCreatedAt);
        final String _tmpCreatorId;
        if (_cursor.isNull(_cursorIndexOfCreatorId)) {
          _tmpCreatorId = null;
        } else {
          _tmpCreatorId = _cursor.getString(_cursorIndexOfCreatorId);
        }
        _result.setCreatorId(_tmpCreatorId);
        final String _tmp_cardBody;
        if (_cursor.isNull(_cursorIndexOfCardBody)) {
          _tmp_cardBody = null;
        } else {
          _tmp_cardBody = _cursor.getString(_cursorIndexOfCardBody);
        }
        // The cardBody column is selected under the alias _cardBody and handed to set_cardBody.
        // The alias only renames the result column, because the value is read by its fixed
        // position 10.
        _result.set_cardBody(_tmp_cardBody);
        final Boolean _tmpIsArchived;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsArchived)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsArchived);
        }
        if (_tmp_1 == null) {
          _tmpIsArchived = null;
        } else {
          // A stored 0 becomes false and any other integer becomes true, so a value such as 2
          // still reads as true. NULL stays null.
          _tmpIsArchived = _tmp_1 != 0;
        }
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReaction)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfReaction);
        }
        final ReactionType _tmpReaction;
        // The stored reaction text goes back through ReactionTypeConverter.fromString, which
        // receives null when the column is NULL.
        _tmpReaction = ReactionTypeConverter.INSTANCE.fromString(_tmp_2);
        _result.setReaction(_tmpReaction);
        final Boolean _tmpReactionsEnabled;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReactionsEnabled)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfReactionsEnabled);
        }
        if (_tmp_3 == null) {
          _tmpReactionsEnabled = null;
        } else {
          _tmpReactionsEnabled = _tmp_3 != 0;
        }
        _result.setReactionsEnabled(_tmpReactionsEnabled);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfReactionCounts);
        }
        final Map<ReactionType, Integer> _tmpReactionCounts;
        // fromString receives null when reactionCounts is NULL. The map it returns in that case is
        // decided by the converter, not by this method.
        _tmpReactionCounts = __reactionsCountConverter.fromString(_tmp_4);
        _result.setReactionCounts(_tmpReactionCounts);
        final String _tmpDataType;
        if (_cursor.isNull(_cursorIndexOfDataType)) {
          _tmpDataType = null;
        } else {
          _tmpDataType = _cursor.getString(_cursorIndexOfDataType);
        }
        _result.setDataType(_tmpDataType);
        final Boolean _tmpIsArchivable;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsArchivable);
        }
        if (_tmp_5 == null) {
          _tmpIsArchivable = null;
        } else {
          _tmpIsArchivable = _tmp_5 != 0;
        }
        _result.setArchivable(_tmpIsArchivable);
        final boolean _tmpIsPreview;
        final int _tmp_6;
        // isPreview is read with getInt and no null test. The write binders always store 1 or 0
        // here, so the value maps cleanly to true or false.
        _tmp_6 = _cursor.getInt(_cursorIndexOfIsPreview);
        _tmpIsPreview = _tmp_6 != 0;
        _result.setPreview(_tmpIsPreview);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfTags);
        }
        final List<String> _tmpTags;
        // tags comes back as a List<String> from convertStringToStringList. The same call is used
        // for recipients and for the organisation permissions text below.
        _tmpTags = __stringListConverter.convertStringToStringList(_tmp_7);
        _result.setTags(_tmpTags);
        final String _tmpFollowStatus;
        if (_cursor.isNull(_cursorIndexOfFollowStatus)) {
          _tmpFollowStatus = null;
        } else {
          _tmpFollowStatus = _cursor.getString(_cursorIndexOfFollowStatus);
        }
        _result.setFollowStatus(_tmpFollowStatus);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfRecipients)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfRecipients);
        }
        final List<String> _tmpRecipients;
        _tmpRecipients = __stringListConverter.convertStringToStringList(_tmp_8);
        _result.setRecipients(_tmpRecipients);
        final Boolean _tmpIsStory;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsStory)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsStory);
        }
        if (_tmp_9 == null) {
          _tmpIsStory = null;
        } else {
          _tmpIsStory = _tmp_9 != 0;
        }
        _result.setStory(_tmpIsStory);
        final Boolean _tmpIsImageFirst;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfIsImageFirst)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfIsImageFirst);
        }
        if (_tmp_10 == null) {
          _tmpIsImageFirst = null;
        } else {
          _tmpIsImageFirst = _tmp_10 != 0;
        }
        _result.setImageFirst(_tmpIsImageFirst);
        final Boolean _tmpIsDeleted;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        if (_tmp_11 == null) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _tmp_11 != 0;
        }
        _result.setDeleted(_tmpIsDeleted);
        final Boolean _tmpIsFeatured;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsFeatured)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsFeatured);
        }
        if (_tmp_12 == null) {
          _tmpIsFeatured = null;
        } else {
          _tmpIsFeatured = _tmp_12 != 0;
        }
        _result.setFeatured(_tmpIsFeatured);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfCreatorMetadata);
        }
        final CreatorMetaData _tmpCreatorMetadata;
        // Only the single creatorMetadata text column is selected here. The eight creatorMetadata_
        // columns written from get_oldCreatorMetadata are not part of this query, so
        // FeedEventModel gets no value from them.
        _tmpCreatorMetadata = __creatorMetadataConverter.fromString(_tmp_13);
        _result.setCreatorMetadata(_tmpCreatorMetadata);
        final PostType _tmpPostType;
        // The post type is left null only when all twelve checked postType_ columns are NULL,
        // which is what the binders write for a missing PostType2. If any one is set, a PostType
        // is built, and NULL columns among the nullable fields become null values.
        if (_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId) && _cursor.isNull(_cursorIndexOfPostTypeCategory) && _cursor.isNull(_cursorIndexOfPostTypeName) && _cursor.isNull(_cursorIndexOfPostTypeIcon) && _cursor.isNull(_cursorIndexOfPostTypeColor) && _cursor.isNull(_cursorIndexOfPostTypeCanPost) && _cursor.isNull(_cursorIndexOfPostTypeIsDefault) && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt) && _cursor.isNull(_cursorIndexOfPostTypeLabel) && _cursor.isNull(_cursorIndexOfPostTypePlaceholder) && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex)) {
          _tmpPostType = null;
        } else {
          final String _tmpId;
          // id and name are read without a null test. This relies on the binders writing them with
          // bindString whenever a post type exists.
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
          final boolean _tmpIsDefault;
          final int _tmp_14;
          // isDefault and canPost are primitive flags read with getInt. When a post type is
          // present, the binders always stored 1 or 0 for them.
          _tmp_14 = _cursor.getInt(_cursorIndexOfPostTypeIsDefault);
          _tmpIsDefault = _tmp_14 != 0;
          final DateTime _tmpDeletedAt;
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfPostTypeDeletedAt)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfPostTypeDeletedAt);
          }
          // The post type's deletedAt goes through fromTimestamp in the same way as createdAt.
          _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_15);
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
          final int _tmp_16;
          _tmp_16 = _cursor.getInt(_cursorIndexOfPostTypeCanPost);
          _tmpCanPost = _tmp_16 != 0;
          // The row becomes the UI PostType, which takes twelve values and no dirty flag, unlike
          // the PostType2 that getValreLio builds from the same columns.
          _tmpPostType = new PostType(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost);
        }
        _result.setPostType(_tmpPostType);
        final FeatureSchedule _tmpFeatureSchedule;
        // A FeatureSchedule is created when either of its two columns is set. A row with only
        // featureSchedule_to gives a schedule whose from is null, and two NULLs give no schedule.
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
        _result.setFeatureSchedule(_tmpFeatureSchedule);
        final DeliverySchedule _tmpDeliverySchedule;
        // The same rule applies to the delivery schedule: a non-NULL sendAt or archiveAt is enough
        // to build it.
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
        _result.setDeliverySchedule(_tmpDeliverySchedule);
        final LiveData _tmpLiveData;
        // LiveData is built when any of its three columns is set. A NULL liveData_data is still
        // passed to convertStringToLiveDataBodyList, so the converter decides the list value in
        // that case.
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
          final List<LiveData.LiveDataBody> _tmpData;
          final String _tmp_17;
          if (_cursor.isNull(_cursorIndexOfLiveDataData)) {
            _tmp_17 = null;
          } else {
            _tmp_17 = _cursor.getString(_cursorIndexOfLiveDataData);
          }
          _tmpData = __liveDataBodyConverter.convertStringToLiveDataBodyList(_tmp_17);
          _tmpLiveData = new LiveData(_tmpId_1,_tmpDataType_1,_tmpData);
        }
        _result.setLiveData(_tmpLiveData);
        final boolean _tmpCommentsDirty;
        final int _tmp_18;
        // commentsDirty, latestCommentsHasMore and commentsClosed come straight from the event
        // row, where the binders always store 1 or 0, so no null test is needed.
        _tmp_18 = _cursor.getInt(_cursorIndexOfCommentsDirty);
        _tmpCommentsDirty = _tmp_18 != 0;
        _result.setCommentsDirty(_tmpCommentsDirty);
        final boolean _tmpLatestCommentsHasMore;
        final int _tmp_19;
        _tmp_19 = _cursor.getInt(_cursorIndexOfLatestCommentsHasMore);
        _tmpLatestCommentsHasMore = _tmp_19 != 0;
        _result.setLatestCommentsHasMore(_tmpLatestCommentsHasMore);
        final String _tmpRecipientsText;
        if (_cursor.isNull(_cursorIndexOfRecipientsText)) {
          _tmpRecipientsText = null;
        } else {
          _tmpRecipientsText = _cursor.getString(_cursorIndexOfRecipientsText);
        }
        _result.setRecipientsText(_tmpRecipientsText);
        final boolean _tmpCommentsClosed;
        final int _tmp_20;
        _tmp_20 = _cursor.getInt(_cursorIndexOfCommentsClosed);
        _tmpCommentsClosed = _tmp_20 != 0;
        _result.setCommentsClosed(_tmpCommentsClosed);
        final String _tmpTranslationText;
        if (_cursor.isNull(_cursorIndexOfTranslationText)) {
          _tmpTranslationText = null;
        } else {
          _tmpTranslationText = _cursor.getString(_cursorIndexOfTranslationText);
        }
        // translationText holds every joined translation text for the event in one string,
        // separated by ___,___. An event without translation rows gets NULL, which becomes null
        // here. translationHash, translationLanguage and translationDirection are built the same
        // way from the same joined rows.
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
        final String _tmp_21;
        if (_cursor.isNull(_cursorIndexOfOrganisationPermissions)) {
          _tmp_21 = null;
        } else {
          _tmp_21 = _cursor.getString(_cursorIndexOfOrganisationPermissions);
        }
        final List<String> _tmpOrganisationPermissions;
        // The raw organisations.permissions text is split with the same list converter used for
        // tags, so it must be stored in the format that converter reads. With no current account
        // or organisation, the LEFT JOINs leave this text NULL.
        _tmpOrganisationPermissions = __stringListConverter.convertStringToStringList(_tmp_21);
        _result.setOrganisationPermissions(_tmpOrganisationPermissions);
        final Boolean _tmpCanModerateComments;
        final Integer _tmp_22;
        if (_cursor.isNull(_cursorIndexOfCanModerateComments)) {
          _tmp_22 = null;
        } else {
          _tmp_22 = _cursor.getInt(_cursorIndexOfCanModerateComments);
        }
        if (_tmp_22 == null) {
          _tmpCanModerateComments = null;
        } else {
          _tmpCanModerateComments = _tmp_22 != 0;
        }
        // canModerateComments and canModerate come from identical CASE expressions, so they always
        // hold the same value. The quoted pattern matches only a token written as
        // "CAN_MODERATE_FEED" in the organisation permissions text. A text holding only
        // "LIMITED_CAN_MODERATE_FEED" fails it, because there the character before CAN is an
        // underscore, not a quote. In that limited case the flag is 1 only when the comma-joined
        // permissions of the matched groups contain "CAN_MODERATE_FEED". Because
        // group_concat merges all matched groups, one group holding it is enough.
        _result.setCanModerateComments(_tmpCanModerateComments);
        final Boolean _tmpCanModerate;
        final Integer _tmp_23;
        if (_cursor.isNull(_cursorIndexOfCanModerate)) {
          _tmp_23 = null;
        } else {
          _tmp_23 = _cursor.getInt(_cursorIndexOfCanModerate);
        }
        if (_tmp_23 == null) {
          _tmpCanModerate = null;
        } else {
          _tmpCanModerate = _tmp_23 != 0;
        }
        _result.setCanModerate(_tmpCanModerate);
        // canExpandAudience follows the moderation pattern with CAN_EXPAND_FEED_AUDIENCE. It is 1
        // when the organisation text holds the quoted token. Otherwise it is 1 only when that text
        // holds LIMITED_CAN_EXPAND_FEED_AUDIENCE and the joined groups' permissions hold the
        // quoted token. With a NULL organisation text both LIKE tests are NULL, the CASE falls
        // through to ELSE 0, and the flag reads as false.
        final Boolean _tmpCanExpandAudience;
        final Integer _tmp_24;
        if (_cursor.isNull(_cursorIndexOfCanExpandAudience)) {
          _tmp_24 = null;
        } else {
          _tmp_24 = _cursor.getInt(_cursorIndexOfCanExpandAudience);
        }
        if (_tmp_24 == null) {
          _tmpCanExpandAudience = null;
        } else {
          _tmpCanExpandAudience = _tmp_24 != 0;
        }
        _result.setCanExpandAudience(_tmpCanExpandAudience);
        // canEditAllValreLio uses the same two-step rule for CAN_EDIT_ALL_FEED_EVENTS and
        // LIMITED_CAN_EDIT_ALL_FEED_EVENTS. For example, if the organisation text holds only the
        // limited token and no group matched the recipients, group_concat is NULL, the AND is not
        // true, and the flag is 0.
        final Boolean _tmpCanEditAllValreLio;
        final Integer _tmp_25;
        if (_cursor.isNull(_cursorIndexOfCanEditAllValreLio)) {
          _tmp_25 = null;
        } else {
          _tmp_25 = _cursor.getInt(_cursorIndexOfCanEditAllValreLio);
        }
        if (_tmp_25 == null) {
          _tmpCanEditAllValreLio = null;
        } else {
          _tmpCanEditAllValreLio = _tmp_25 != 0;
        }
        _result.setCanEditAllValreLio(_tmpCanEditAllValreLio);
        // canFeatureFeedEvent differs from the other flags in its limited branch. When the
        // organisation text holds LIMITED_CAN_FEATURE_FEED_EVENTS but not the quoted full token, a
        // subquery counts groups matched to this event whose permissions lack
        // CAN_FEATURE_FEED_EVENTS, and the flag is NOT (count > 0). Example: three matched groups
        // with one lacking it give count 1 and flag 0, while all three holding it give count 0 and
        // flag 1. With no matched group, NOT LIKE on a NULL text is NULL, nothing is counted, and
        // the flag is 1.
        final Boolean _tmpCanFeatureFeedEvent;
        final Integer _tmp_26;
        if (_cursor.isNull(_cursorIndexOfCanFeatureFeedEvent)) {
          _tmp_26 = null;
        } else {
          _tmp_26 = _cursor.getInt(_cursorIndexOfCanFeatureFeedEvent);
        }
        if (_tmp_26 == null) {
          _tmpCanFeatureFeedEvent = null;
        } else {
          _tmpCanFeatureFeedEvent = _tmp_26 != 0;
        }
        _result.setCanFeatureFeedEvent(_tmpCanFeatureFeedEvent);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled statement released on every path, including when a
      // read or a converter throws, so neither is left open.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Loads every row of report_feed_events, across all reports, as ReportFeedEvent objects. This
   * includes the eight creatorMetadata_ columns and postType_isDirty, which getFeedEvent leaves
   * out. An empty table gives an empty list, never null.
   */
  @Override
  public List<ReportFeedEvent> getValreLio() {
    // SELECT * gives no fixed column order in this code, so the indices below are looked up by
    // name.
    final String _sql = "SELECT * FROM report_feed_events";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws IllegalArgumentException if the result lacks a named column.
      // A schema missing one of these columns therefore fails before any row is read, rather than
      // reading wrong data.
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
      final int _cursorIndexOfDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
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
      final int _cursorIndexOfPostTypeDirty = CursorUtil.getColumnIndexOrThrow(_cursor, "postType_isDirty");
      final int _cursorIndexOfLiveDataId = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_id");
      final int _cursorIndexOfLiveDataDataType = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_dataType");
      final int _cursorIndexOfLiveDataData = CursorUtil.getColumnIndexOrThrow(_cursor, "liveData_data");
      final int _cursorIndexOfFeatureScheduleFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "featureSchedule_from");
      final int _cursorIndexOfFeatureScheduleTo = CursorUtil.getColumnIndexOrThrow(_cursor, "featureSchedule_to");
      final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySchedule_sendAt");
      final int _cursorIndexOfArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverySchedule_archiveAt");
      // The list is sized from getCount, which makes the cursor count its rows before the loop.
      // There is no ORDER BY, so rows come in whatever order SQLite returns them.
      final List<ReportFeedEvent> _result = new ArrayList<ReportFeedEvent>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits each row once and the loop
      // ends after the last.
      while(_cursor.moveToNext()) {
        final ReportFeedEvent _item;
        final String _tmpEventId;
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
        // Like eventId, reportId is read without a null test, since the binders never write NULL
        // there.
        _tmpReportId = _cursor.getString(_cursorIndexOfReportId);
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
        _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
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
        if (_tmp_1 == null) {
          _tmpIsArchived = null;
        } else {
          _tmpIsArchived = _tmp_1 != 0;
        }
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
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfReaction)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfReaction);
        }
        final ReactionType _tmpReaction;
        _tmpReaction = ReactionTypeConverter.INSTANCE.fromString(_tmp_2);
        final String _tmp_3;
        if (_cursor.isNull(_cursorIndexOfReactionCounts)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getString(_cursorIndexOfReactionCounts);
        }
        final Map<ReactionType, Integer> _tmpReactionCounts;
        _tmpReactionCounts = __reactionsCountConverter.fromString(_tmp_3);
        final Boolean _tmpReactionsEnabled;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfReactionsEnabled)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfReactionsEnabled);
        }
        if (_tmp_4 == null) {
          _tmpReactionsEnabled = null;
        } else {
          _tmpReactionsEnabled = _tmp_4 != 0;
        }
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
        if (_tmp_5 == null) {
          _tmpLike = null;
        } else {
          _tmpLike = _tmp_5 != 0;
        }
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
        if (_tmp_6 == null) {
          _tmpIsArchivable = null;
        } else {
          _tmpIsArchivable = _tmp_6 != 0;
        }
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatorMetadata)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatorMetadata);
        }
        final CreatorMetaData _tmpCreatorMetadata;
        // The converted creatorMetadata text, tags and recipients pass through the same converter
        // instances the binders used, so a format change in one direction must be matched in the
        // other.
        _tmpCreatorMetadata = __creatorMetadataConverter.fromString(_tmp_7);
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfTags)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfTags);
        }
        final List<String> _tmpTags;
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
        if (_tmp_10 == null) {
          _tmpIsNew = null;
        } else {
          _tmpIsNew = _tmp_10 != 0;
        }
        final Boolean _tmpIsStory;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsStory)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsStory);
        }
        if (_tmp_11 == null) {
          _tmpIsStory = null;
        } else {
          _tmpIsStory = _tmp_11 != 0;
        }
        final Boolean _tmpIsImageFirst;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfIsImageFirst)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfIsImageFirst);
        }
        if (_tmp_12 == null) {
          _tmpIsImageFirst = null;
        } else {
          _tmpIsImageFirst = _tmp_12 != 0;
        }
        final Boolean _tmpIsDeleted;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfIsDeleted)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsDeleted);
        }
        if (_tmp_13 == null) {
          _tmpIsDeleted = null;
        } else {
          _tmpIsDeleted = _tmp_13 != 0;
        }
        final Boolean _tmpIsFeatured;
        final Integer _tmp_14;
        if (_cursor.isNull(_cursorIndexOfIsFeatured)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getInt(_cursorIndexOfIsFeatured);
        }
        if (_tmp_14 == null) {
          _tmpIsFeatured = null;
        } else {
          _tmpIsFeatured = _tmp_14 != 0;
        }
        final Boolean _tmpIsInjected;
        final Integer _tmp_15;
        if (_cursor.isNull(_cursorIndexOfIsInjected)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getInt(_cursorIndexOfIsInjected);
        }
        if (_tmp_15 == null) {
          _tmpIsInjected = null;
        } else {
          _tmpIsInjected = _tmp_15 != 0;
        }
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
        if (_cursor.isNull(_cursorIndexOfDirty)) {
          _tmp_20 = null;
        } else {
          _tmp_20 = _cursor.getInt(_cursorIndexOfDirty);
        }
        if (_tmp_20 == null) {
          _tmpIsDirty = null;
        } else {
          _tmpIsDirty = _tmp_20 != 0;
        }
        final CreatorMetadata _tmpOldCreatorMetadata;
        // A CreatorMetadata is built from the eight creatorMetadata_ columns only if at least one
        // of them is non-NULL. Otherwise it stays null, which matches what the binders write for a
        // null get_oldCreatorMetadata.
        if (_cursor.isNull(_cursorIndexOfCreatorMetadataType) && _cursor.isNull(_cursorIndexOfCreatorMetadataCategoryId) && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceName) && _cursor.isNull(_cursorIndexOfCreatorMetadataServiceProfilePhotoId) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeName) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderId) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderName) && _cursor.isNull(_cursorIndexOfCreatorMetadataRecipeProviderProfilePhotoId)) {
          _tmpOldCreatorMetadata = null;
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
          // This object is passed to the ReportFeedEvent constructor separately from the converted
          // creatorMetadata value, so each loaded event carries both forms.
          _tmpOldCreatorMetadata = new CreatorMetadata(_tmpType,_tmpCategoryId,_tmpServiceName,_tmpServiceProfilePhotoId,_tmpRecipeName,_tmpRecipeProviderId,_tmpRecipeProviderName,_tmpRecipeProviderProfilePhotoId);
        }
        final PostType2 _tmpPostType;
        // Unlike the check in getFeedEvent, this one covers all thirteen postType_ columns,
        // including postType_isDirty, and builds a PostType2 when any of them is set.
        if (_cursor.isNull(_cursorIndexOfPostTypeId) && _cursor.isNull(_cursorIndexOfPostTypeOrganisationId) && _cursor.isNull(_cursorIndexOfPostTypeCategory) && _cursor.isNull(_cursorIndexOfPostTypeName) && _cursor.isNull(_cursorIndexOfPostTypeIcon) && _cursor.isNull(_cursorIndexOfPostTypeColor) && _cursor.isNull(_cursorIndexOfPostTypeIsDefault) && _cursor.isNull(_cursorIndexOfPostTypeDeletedAt) && _cursor.isNull(_cursorIndexOfPostTypeLabel) && _cursor.isNull(_cursorIndexOfPostTypePlaceholder) && _cursor.isNull(_cursorIndexOfPostTypeDisplayIndex) && _cursor.isNull(_cursorIndexOfPostTypeCanPost) && _cursor.isNull(_cursorIndexOfPostTypeDirty)) {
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
          // category, icon and color are read here without the null tests that getFeedEvent
          // applies to them. The binders write these three with bindString whenever a post type
          // exists.
          _tmpCategory = _cursor.getString(_cursorIndexOfPostTypeCategory);
          final String _tmpName;
          _tmpName = _cursor.getString(_cursorIndexOfPostTypeName);
          final String _tmpIcon;
          _tmpIcon = _cursor.getString(_cursorIndexOfPostTypeIcon);
          final String _tmpColor;
          _tmpColor = _cursor.getString(_cursorIndexOfPostTypeColor);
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
          _tmpDeletedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_22);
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
          // postType_isDirty is read as a primitive flag and passed as the last PostType2
          // argument, a slot the UI PostType in getFeedEvent does not have.
          _tmp_24 = _cursor.getInt(_cursorIndexOfPostTypeDirty);
          _tmpIsDirty_1 = _tmp_24 != 0;
          _tmpPostType = new PostType2(_tmpId,_tmpOrganisationId,_tmpCategory,_tmpName,_tmpIcon,_tmpColor,_tmpIsDefault,_tmpDeletedAt,_tmpLabel,_tmpPlaceholder,_tmpDisplayIndex,_tmpCanPost,_tmpIsDirty_1);
        }
        final LiveData _tmpLiveData;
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
        // Every value is passed by position to the ReportFeedEvent constructor, so its parameter
        // order must match this call. Both creator metadata forms, the post type, the live data
        // and both schedules go in as whole objects, each possibly null.
        _item = new ReportFeedEvent(_tmpEventId,_tmpStoryId,_tmpUserId,_tmpAliasId,_tmpReportId,_tmpEventType,_tmpCreatedAt,_tmpCreatorId,_tmpCardBody,_tmpIsArchived,_tmpCommentsId,_tmpCommentCount,_tmpTotalReactionCount,_tmpReaction,_tmpReactionCounts,_tmpReactionsEnabled,_tmpLikeCount,_tmpLike,_tmpDataType,_tmpIsArchivable,_tmpCreatorMetadata,_tmpOldCreatorMetadata,_tmpTags,_tmpRecipients,_tmpPostType,_tmpLiveData,_tmpIsNew,_tmpIsStory,_tmpIsImageFirst,_tmpIsDeleted,_tmpIsFeatured,_tmpIsInjected,_tmpIsPreview,_tmpBodyState,_tmpState,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpCommentsDirty,_tmpLatestCommentsHasMore,_tmpRecipientsText,_tmpFollowStatus,_tmpCommentsClosed,_tmpIsDirty);
        _result.add(_item);
      }
      return _result;
    } finally {
      // As in getFeedEvent, the finally block closes the cursor and releases the statement even if
      // building an item throws, and in that case no partial list is returned.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists recipient texts whose groups still need resolving. It returns one FeedUnknownLinks for
   * each event row and joined group where either no group matched the recipients or the matched
   * group is flagged dirty.
   */
  @Override
  public List<FeedUnknownLinks> unknownLinks() {
    // Each event with non-NULL recipients is joined to every group whose id occurs anywhere in its
    // recipients text, and the WHERE clause tests the groupId alias, meaning groups.id. Example:
    // recipients naming an existing clean group A and an existing dirty group B give one row,
    // carrying B's id. Recipients naming no existing group give one row with a null groupId. Rows
    // come in descending order of the stored createdAt text.
    final String _sql = "\n"
            + "                \n"
            + "        SELECT feed_events.recipients AS recipientIds,\n"
            + "        groups.id                     AS groupId\n"
            + "     FROM report_feed_events feed_events \n"
            + "        LEFT JOIN groups ON feed_events.recipients LIKE '%' || groups.id || '%'\n"
            + "        WHERE (groupId ISNULL OR groups.isDirty)\n"
            + "        AND feed_events.recipients IS NOT NULL\n"
            + "        ORDER BY feed_events.createdAt\n"
            + "        DESC\n"
            + "    \n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    // Same blocking read path as the other queries, with no cursor copy and no cancellation, so
    // the cursor stays open until the loop finishes.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // No columns are looked up by name: the two SELECT columns are read at positions 0 and 1,
      // recipientIds first and then groupId.
      final List<FeedUnknownLinks> _result = new ArrayList<FeedUnknownLinks>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedUnknownLinks _item;
        final String _tmpRecipientIds;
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
        // groupId is null for rows where no group matched, and recipientIds holds the whole
        // recipients text, not a single id.
        _item = new FeedUnknownLinks(_tmpRecipientIds,_tmpGroupId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
