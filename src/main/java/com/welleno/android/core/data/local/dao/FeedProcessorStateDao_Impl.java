/*
 * Persists upload-progress records for feed posts in the SQLite table feed_processor_state through
 * Room, and rebuilds those records from rows. Each FeedProcessorState is flattened into 41
 * columns: its counters, an error converted to text, and a nested preview resource whose compose,
 * schedule, link, video and live-data parts are spread over prefixed columns, with lists stored as
 * strings by the converter fields. Writes go through three entity adapters and one shared delete
 * statement, all built once in the constructor and each run inside its own transaction on the
 * RoomDatabase. Reads either run once on the calling thread (the Blocking methods) or return
 * Flowables that re-run their query whenever the table changes. Every update and delete matches
 * rows by eventId.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.feed.upload.FeedProcessorError;
import app.feed.upload.FeedProcessorState;

import com.welleno.android.core.data.local.convertor.FeedLiveDataPollOptionListConverter;
import com.welleno.android.core.data.local.convertor.FeedPreviewAttachmentListConverter;
import com.welleno.android.core.data.local.convertor.FeedProcessorErrorConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewAttachment;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewComposeResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLink;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewLiveData;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewResource;
import com.welleno.android.core.data.model.remote.feed.FeedPreviewVideo;
import com.welleno.android.core.data.model.remote.feed.PreviewFeatureSchedule;
import com.welleno.android.core.data.model.remote.feed.PreviewSchedule;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract FeedProcessorStateDao. Its only state is the database handle, four
 * converter instances and four reusable statements, all final and set at construction, so the
 * methods keep no per-call data in fields.
 */
public final class FeedProcessorStateDao_Impl extends FeedProcessorStateDao {
  /**
   * The database that every query and transaction runs against; it also does the table-change
   * tracking that makes the Flowable-returning reads re-run.
   */
  private final RoomDatabase __db;

  /**
   * Turns a FeedProcessorError into the text stored in the error column and back again. One
   * instance serves the insert adapter, the update adapter and all four row mappings below.
   */
  private final FeedProcessorErrorConverter __feedProcessorErrorConverter = new FeedProcessorErrorConverter();

  /**
   * Encodes string lists (user, group and organisation ids, compose media and attachments) into
   * one text column and decodes them. A null string produced on write is stored as SQL NULL, and
   * on read a NULL column reaches the decoder as a null string.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Encodes the preview attachment list into resource_previewAttachments and decodes it on read,
   * with the same NULL handling as the string-list converter.
   */
  private final FeedPreviewAttachmentListConverter __feedPreviewAttachmentListConverter = new FeedPreviewAttachmentListConverter();

  /**
   * Encodes the live-data poll options into resource_compose_liveData_options. On write it is used
   * only when a live-data part is present, and on read only when at least one live-data column is
   * non-NULL.
   */
  private final FeedLiveDataPollOptionListConverter __feedLiveDataPollOptionListConverter = new FeedLiveDataPollOptionListConverter();

  /**
   * Writes whole records with INSERT OR REPLACE, so inserting a state whose key conflicts with an
   * existing row replaces that row instead of failing. All three insert overloads go through this
   * one adapter.
   */
  private final EntityInsertionAdapter<FeedProcessorState> __insertionAdapterOfFeedProcessorStateEntity;

  /**
   * Deletes by the eventId of each passed object and ignores every other field, so an outdated
   * copy of a record still deletes the current row.
   */
  private final EntityDeletionOrUpdateAdapter<FeedProcessorState> __deletionAdapterOfFeedProcessorStateEntity;

  /**
   * Rewrites every column of the row whose eventId matches the object's, and reports per-row
   * change counts that the update methods add up.
   */
  private final EntityDeletionOrUpdateAdapter<FeedProcessorState> __updateAdapterOfFeedProcessorStateEntity;

  /**
   * Compiled once and reused by delete(String). Each acquire must be paired with a release so that
   * the next call can take the same statement.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  /**
   * Only builds the adapters and the shared statement. Nothing touches the database here, because
   * each adapter compiles its SQL from createQuery when it is first acquired.
   */
  public FeedProcessorStateDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFeedProcessorStateEntity = new EntityInsertionAdapter<FeedProcessorState>(__db) {
      @Override
      protected String createQuery() {
        // The 41 column names and 41 placeholders must stay in the same order as the bind indices
        // below: placeholder n receives the value bound at index n. Adding a field therefore means
        // adding a column, a placeholder and a bind call at the same position.
        return "INSERT OR REPLACE INTO `feed_processor_state` (`eventId`,`totalAttachments`,`uploadedAttachments`,`totalBytes`,`totalBytesUploaded`,`uploadingVideo`,`error`,`resource_preview`,`resource_isStory`,`resource_isEdit`,`resource_isAborted`,`resource_isDelivered`,`resource_eventId`,`resource_aliasId`,`resource_storyId`,`resource_eventType`,`resource_allowComments`,`resource_notify`,`resource_userIds`,`resource_groupIds`,`resource_organisationIds`,`resource_postTypeId`,`resource_previewAttachments`,`resource_featureSchedule_from`,`resource_featureSchedule_to`,`resource_deliverySchedule_sendAt`,`resource_deliverySchedule_archiveAt`,`resource_compose_title`,`resource_compose_text`,`resource_compose_markdownText`,`resource_compose_media`,`resource_compose_attachments`,`resource_compose_video_url`,`resource_compose_link_url`,`resource_compose_link_title`,`resource_compose_link_description`,`resource_compose_link_imageUrl`,`resource_compose_link_externalImageUrl`,`resource_compose_liveData_type`,`resource_compose_liveData_options`,`resource_compose_liveData_isArchivable`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedProcessorState value) {
        // Index 1 is the eventId key. Each path through this method binds every index from 1 to
        // 41, so no value left from a previous object in a batch can end up in the next row.
        stmt.bindString(1, value.getEventId());
        // The counters are stored as integers. For example, 5 attachments with 2 uploaded writes 5
        // and 2, which are the values that the in-flight and requires-sending queries compare.
        stmt.bindLong(2, value.getTotalAttachments());
        stmt.bindLong(3, value.getUploadedAttachments());
        stmt.bindLong(4, value.getTotalBytes());
        stmt.bindLong(5, value.getTotalBytesUploaded());
        final int _tmp;
        // Booleans become 1 or 0 because SQLite has no boolean type; the readers turn any non-zero
        // value back into true.
        _tmp = value.getUploadingVideo() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1;
        // The error is stored as text made by the converter, and the same converter's convertFrom
        // decodes it when rows are read.
        _tmp_1 = __feedProcessorErrorConverter.convertTo(value.getError());
        stmt.bindString(7, _tmp_1);
        // The resource is flattened into the resource_-prefixed columns of this same row rather
        // than kept in another table. It is used without a null check, so a state passed to insert
        // needs a non-null resource.
        final FeedPreviewResource _tmpResource = value.getResource();
        final int _tmp_2;
        // resource_preview, resource_isStory and resource_isEdit come from primitive flags, so
        // they always hold 1 or 0 and never NULL.
        _tmp_2 = _tmpResource.getPreview() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = _tmpResource.isStory() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = _tmpResource.isEdit() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        // Nullable Boolean flags have three stored forms: null binds SQL NULL, true binds 1 and
        // false binds 0. For example, isAborted == null stores NULL and reads back as null rather
        // than false.
        final Integer _tmp_5;
        if (_tmpResource.isAborted() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (_tmpResource.isAborted() ? 1 : 0);
        }
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        // isDelivered uses the same three-way mapping into column 12.
        final Integer _tmp_6;
        if (_tmpResource.isDelivered() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (_tmpResource.isDelivered() ? 1 : 0);
        }
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        // resource_eventId is the resource's own id, bound separately from the record key at index
        // 1. The two are stored independently, and nothing here checks that they agree.
        stmt.bindString(13, _tmpResource.getEventId());
        // Optional strings all follow one pattern: null binds SQL NULL, any other value binds the
        // text. aliasId, storyId and eventType fill columns 14 to 16 this way.
        if (_tmpResource.getAliasId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmpResource.getAliasId());
        }
        if (_tmpResource.getStoryId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpResource.getStoryId());
        }
        if (_tmpResource.getEventType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpResource.getEventType());
        }
        // allowComments and notify are primitive flags as well, so columns 17 and 18 always get 1
        // or 0.
        final int _tmp_7;
        _tmp_7 = _tmpResource.getAllowComments() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        final int _tmp_8;
        _tmp_8 = _tmpResource.getNotify() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        final String _tmp_9;
        // Each id list is converted to one string before binding. Whether the column holds NULL
        // depends on the converter's output being null, not on whether the list is empty.
        _tmp_9 = __stringListConverter.convertStringListToString(_tmpResource.getUserIds());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __stringListConverter.convertStringListToString(_tmpResource.getGroupIds());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __stringListConverter.convertStringListToString(_tmpResource.getOrganisationIds());
        if (_tmp_11 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_11);
        }
        // postTypeId is an optional string and follows the usual NULL-or-text rule in column 22.
        if (_tmpResource.getPostTypeId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpResource.getPostTypeId());
        }
        final String _tmp_12;
        // The attachment list has its own converter but follows the same NULL rule as the string
        // lists.
        _tmp_12 = __feedPreviewAttachmentListConverter.convertToString(_tmpResource.getPreviewAttachments());
        if (_tmp_12 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_12);
        }
        // Embedded schedule: when the whole object is null, both of its columns get NULL, which is
        // the same storage as an object whose from and to are both null. On read, two NULL columns
        // yield a null schedule, so PreviewFeatureSchedule(null, null) comes back as null.
        final PreviewFeatureSchedule _tmpFeatureSchedule = _tmpResource.getFeatureSchedule();
        if (_tmpFeatureSchedule != null) {
          if (_tmpFeatureSchedule.getFrom() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpFeatureSchedule.getFrom());
          }
          if (_tmpFeatureSchedule.getTo() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpFeatureSchedule.getTo());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        // The delivery schedule follows the same rule, with sendAt and archiveAt in columns 26 and
        // 27.
        final PreviewSchedule _tmpDeliverySchedule = _tmpResource.getDeliverySchedule();
        if (_tmpDeliverySchedule != null) {
          if (_tmpDeliverySchedule.getSendAt() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDeliverySchedule.getSendAt());
          }
          if (_tmpDeliverySchedule.getArchiveAt() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpDeliverySchedule.getArchiveAt());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // The compose part is dereferenced without a null check and is always rebuilt on read.
        // Each of its text fields may still be NULL.
        final FeedPreviewComposeResource _tmpCompose = _tmpResource.getCompose();
        if (_tmpCompose.getTitle() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmpCompose.getTitle());
        }
        if (_tmpCompose.getText() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmpCompose.getText());
        }
        if (_tmpCompose.getMarkdownText() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmpCompose.getMarkdownText());
        }
        final String _tmp_13;
        // Compose media and attachments use the same string-list converter as the id lists and
        // fill columns 31 and 32.
        _tmp_13 = __stringListConverter.convertStringListToString(_tmpCompose.getMedia());
        if (_tmp_13 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = __stringListConverter.convertStringListToString(_tmpCompose.getAttachments());
        if (_tmp_14 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_14);
        }
        // The video part has one column, its url. A null video stores NULL there, and on read a
        // non-NULL url is the only thing that makes a video object exist.
        final FeedPreviewVideo _tmpVideo = _tmpCompose.getVideo();
        if (_tmpVideo != null) {
          stmt.bindString(33, _tmpVideo.getUrl());
        } else {
          stmt.bindNull(33);
        }
        // The link occupies columns 34 to 38. A null link sets all five to NULL, and on read a
        // link is rebuilt when any one of them is non-NULL, so a link whose fields are all null
        // reads back as null.
        final FeedPreviewLink _tmpLink = _tmpCompose.getLink();
        if (_tmpLink != null) {
          if (_tmpLink.getUrl() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpLink.getUrl());
          }
          if (_tmpLink.getTitle() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpLink.getTitle());
          }
          if (_tmpLink.getDescription() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpLink.getDescription());
          }
          if (_tmpLink.getImageUrl() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpLink.getImageUrl());
          }
          if (_tmpLink.getExternalImageUrl() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpLink.getExternalImageUrl());
          }
        } else {
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        // Live data fills columns 39 to 41: its type as text, its poll options through their
        // converter, and isArchivable as NULL, 1 or 0. A null live-data part sets all three
        // columns to NULL.
        final FeedPreviewLiveData _tmpLiveData = _tmpCompose.getLiveData();
        if (_tmpLiveData != null) {
          stmt.bindString(39, _tmpLiveData.getType());
          final String _tmp_15;
          // A null result from the options converter is stored as NULL rather than as text.
          _tmp_15 = __feedLiveDataPollOptionListConverter.convertFeedLiveDataPollOptionToString(_tmpLiveData.getOptions());
          if (_tmp_15 == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmp_15);
          }
          final Integer _tmp_16;
          // isArchivable is a nullable Boolean and uses the three-way NULL, 1 or 0 mapping.
          if (_tmpLiveData.isArchivable() == null) {
            _tmp_16 = null;
          } else {
            _tmp_16 = (_tmpLiveData.isArchivable() ? 1 : 0);
          }
          if (_tmp_16 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmp_16);
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
      }
    };
    this.__deletionAdapterOfFeedProcessorStateEntity = new EntityDeletionOrUpdateAdapter<FeedProcessorState>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on the eventId column only. A missing row is not an error; the
        // statement simply changes nothing.
        return "DELETE FROM `feed_processor_state` WHERE `eventId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedProcessorState value) {
        // Only the key is bound, so the passed object's other fields have no effect on what is
        // deleted.
        stmt.bindString(1, value.getEventId());
      }
    };
    this.__updateAdapterOfFeedProcessorStateEntity = new EntityDeletionOrUpdateAdapter<FeedProcessorState>(__db) {
      @Override
      protected String createQuery() {
        // SET lists the same 41 columns as the insert, in the same order, followed by a 42nd
        // placeholder for the WHERE key. OR ABORT makes a constraint failure abort this statement
        // instead of replacing rows as the insert does.
        return "UPDATE OR ABORT `feed_processor_state` SET `eventId` = ?,`totalAttachments` = ?,`uploadedAttachments` = ?,`totalBytes` = ?,`totalBytesUploaded` = ?,`uploadingVideo` = ?,`error` = ?,`resource_preview` = ?,`resource_isStory` = ?,`resource_isEdit` = ?,`resource_isAborted` = ?,`resource_isDelivered` = ?,`resource_eventId` = ?,`resource_aliasId` = ?,`resource_storyId` = ?,`resource_eventType` = ?,`resource_allowComments` = ?,`resource_notify` = ?,`resource_userIds` = ?,`resource_groupIds` = ?,`resource_organisationIds` = ?,`resource_postTypeId` = ?,`resource_previewAttachments` = ?,`resource_featureSchedule_from` = ?,`resource_featureSchedule_to` = ?,`resource_deliverySchedule_sendAt` = ?,`resource_deliverySchedule_archiveAt` = ?,`resource_compose_title` = ?,`resource_compose_text` = ?,`resource_compose_markdownText` = ?,`resource_compose_media` = ?,`resource_compose_attachments` = ?,`resource_compose_video_url` = ?,`resource_compose_link_url` = ?,`resource_compose_link_title` = ?,`resource_compose_link_description` = ?,`resource_compose_link_imageUrl` = ?,`resource_compose_link_externalImageUrl` = ?,`resource_compose_liveData_type` = ?,`resource_compose_liveData_options` = ?,`resource_compose_liveData_isArchivable` = ? WHERE `eventId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, FeedProcessorState value) {
        // Indices 1 to 41 are bound exactly as in the insertion adapter, so a change to either
        // bind method must be made in the other as well, or inserted and updated rows will lay out
        // columns differently.
        stmt.bindString(1, value.getEventId());
        stmt.bindLong(2, value.getTotalAttachments());
        stmt.bindLong(3, value.getUploadedAttachments());
        stmt.bindLong(4, value.getTotalBytes());
        stmt.bindLong(5, value.getTotalBytesUploaded());
        // Booleans map to 1 and 0 here just as in the insert.
        final int _tmp;
        _tmp = value.getUploadingVideo() ? 1 : 0;
        stmt.bindLong(6, _tmp);
        final String _tmp_1;
        _tmp_1 = __feedProcessorErrorConverter.convertTo(value.getError());
        stmt.bindString(7, _tmp_1);
        // The resource fills indices 8 to 41 with the insert's layout, and likewise needs to be
        // non-null.
        final FeedPreviewResource _tmpResource = value.getResource();
        final int _tmp_2;
        _tmp_2 = _tmpResource.getPreview() ? 1 : 0;
        stmt.bindLong(8, _tmp_2);
        final int _tmp_3;
        _tmp_3 = _tmpResource.isStory() ? 1 : 0;
        stmt.bindLong(9, _tmp_3);
        final int _tmp_4;
        _tmp_4 = _tmpResource.isEdit() ? 1 : 0;
        stmt.bindLong(10, _tmp_4);
        // Same three-way mapping for isAborted and isDelivered: NULL, 1 or 0.
        final Integer _tmp_5;
        if (_tmpResource.isAborted() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = (_tmpResource.isAborted() ? 1 : 0);
        }
        if (_tmp_5 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, _tmp_5);
        }
        final Integer _tmp_6;
        if (_tmpResource.isDelivered() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = (_tmpResource.isDelivered() ? 1 : 0);
        }
        if (_tmp_6 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_6);
        }
        stmt.bindString(13, _tmpResource.getEventId());
        if (_tmpResource.getAliasId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, _tmpResource.getAliasId());
        }
        if (_tmpResource.getStoryId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, _tmpResource.getStoryId());
        }
        if (_tmpResource.getEventType() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpResource.getEventType());
        }
        final int _tmp_7;
        _tmp_7 = _tmpResource.getAllowComments() ? 1 : 0;
        stmt.bindLong(17, _tmp_7);
        final int _tmp_8;
        _tmp_8 = _tmpResource.getNotify() ? 1 : 0;
        stmt.bindLong(18, _tmp_8);
        final String _tmp_9;
        // The id lists pass through the string-list converter as in the insert; a null converter
        // result becomes NULL.
        _tmp_9 = __stringListConverter.convertStringListToString(_tmpResource.getUserIds());
        if (_tmp_9 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_9);
        }
        final String _tmp_10;
        _tmp_10 = __stringListConverter.convertStringListToString(_tmpResource.getGroupIds());
        if (_tmp_10 == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __stringListConverter.convertStringListToString(_tmpResource.getOrganisationIds());
        if (_tmp_11 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_11);
        }
        if (_tmpResource.getPostTypeId() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpResource.getPostTypeId());
        }
        final String _tmp_12;
        _tmp_12 = __feedPreviewAttachmentListConverter.convertToString(_tmpResource.getPreviewAttachments());
        if (_tmp_12 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_12);
        }
        // Both schedules get NULL in both of their columns when absent, exactly as on insert.
        final PreviewFeatureSchedule _tmpFeatureSchedule = _tmpResource.getFeatureSchedule();
        if (_tmpFeatureSchedule != null) {
          if (_tmpFeatureSchedule.getFrom() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpFeatureSchedule.getFrom());
          }
          if (_tmpFeatureSchedule.getTo() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpFeatureSchedule.getTo());
          }
        } else {
          stmt.bindNull(24);
          stmt.bindNull(25);
        }
        final PreviewSchedule _tmpDeliverySchedule = _tmpResource.getDeliverySchedule();
        if (_tmpDeliverySchedule != null) {
          if (_tmpDeliverySchedule.getSendAt() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpDeliverySchedule.getSendAt());
          }
          if (_tmpDeliverySchedule.getArchiveAt() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpDeliverySchedule.getArchiveAt());
          }
        } else {
          stmt.bindNull(26);
          stmt.bindNull(27);
        }
        // Compose fields go to columns 28 to 32 with the insert's null rules.
        final FeedPreviewComposeResource _tmpCompose = _tmpResource.getCompose();
        if (_tmpCompose.getTitle() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, _tmpCompose.getTitle());
        }
        if (_tmpCompose.getText() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, _tmpCompose.getText());
        }
        if (_tmpCompose.getMarkdownText() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, _tmpCompose.getMarkdownText());
        }
        final String _tmp_13;
        _tmp_13 = __stringListConverter.convertStringListToString(_tmpCompose.getMedia());
        if (_tmp_13 == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, _tmp_13);
        }
        final String _tmp_14;
        _tmp_14 = __stringListConverter.convertStringListToString(_tmpCompose.getAttachments());
        if (_tmp_14 == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, _tmp_14);
        }
        // Video, link and live data use the same all-NULL encoding for an absent part as the
        // insert, so an update that drops a link clears all five link columns.
        final FeedPreviewVideo _tmpVideo = _tmpCompose.getVideo();
        if (_tmpVideo != null) {
          stmt.bindString(33, _tmpVideo.getUrl());
        } else {
          stmt.bindNull(33);
        }
        final FeedPreviewLink _tmpLink = _tmpCompose.getLink();
        if (_tmpLink != null) {
          if (_tmpLink.getUrl() == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmpLink.getUrl());
          }
          if (_tmpLink.getTitle() == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmpLink.getTitle());
          }
          if (_tmpLink.getDescription() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmpLink.getDescription());
          }
          if (_tmpLink.getImageUrl() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmpLink.getImageUrl());
          }
          if (_tmpLink.getExternalImageUrl() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpLink.getExternalImageUrl());
          }
        } else {
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
          stmt.bindNull(37);
          stmt.bindNull(38);
        }
        final FeedPreviewLiveData _tmpLiveData = _tmpCompose.getLiveData();
        if (_tmpLiveData != null) {
          stmt.bindString(39, _tmpLiveData.getType());
          final String _tmp_15;
          _tmp_15 = __feedLiveDataPollOptionListConverter.convertFeedLiveDataPollOptionToString(_tmpLiveData.getOptions());
          if (_tmp_15 == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmp_15);
          }
          final Integer _tmp_16;
          if (_tmpLiveData.isArchivable() == null) {
            _tmp_16 = null;
          } else {
            _tmp_16 = (_tmpLiveData.isArchivable() ? 1 : 0);
          }
          if (_tmp_16 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindLong(41, _tmp_16);
          }
        } else {
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
        }
        // The WHERE placeholder takes the object's eventId. Because index 1 receives the same
        // value, an update never moves a row to a new key, and an object with no stored row
        // updates zero rows.
        stmt.bindString(42, value.getEventId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same effect as the deletion adapter, but the key comes as a string, so callers can
        // delete without a loaded FeedProcessorState.
        final String _query = "DELETE from feed_processor_state WHERE eventId = ?";
        return _query;
      }
    };
  }

  /**
   * No type converters have to be supplied from outside, because the four converter classes are
   * created directly as fields of this class.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Blocking read of every record whose uploadedAttachments differs from totalAttachments, for
   * example a total of 3 with 1 uploaded. It runs on the calling thread and returns whole states,
   * not only ids.
   */
  @Override
  public List<FeedProcessorState> eventIdsInFlightBlocking() {
    // The inequality also matches rows where uploadedAttachments exceeds totalAttachments. Rows
    // with equal counts are left to stateRequiresSending, so when both counts are non-NULL each
    // row is returned by exactly one of the two queries.
    final String _sql = "\n        SELECT * FROM feed_processor_state \n        WHERE totalAttachments != uploadedAttachments\n    ";
    // There are no arguments to bind; the pooled query object is handed back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws if the current thread is inside a suspending Room transaction, where blocking DAO
    // calls are not allowed.
    __db.assertNotSuspendingTransaction();
    // maybeCopy is false, so rows are read straight from the database cursor rather than copied
    // into memory first; no cancellation signal is passed.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop, and the lookup throws if a
      // column is missing. A schema change that renames a column therefore fails here instead of
      // reading the wrong data.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
      final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
      final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isStory");
      final int _cursorIndexOfIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
      final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
      // This index is for resource_eventId, not the key column above. The _1 suffix marks a second
      // column whose field has the same name, as also happens for the link url and link title.
      final int _cursorIndexOfEventId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
      final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
      final int _cursorIndexOfAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
      final int _cursorIndexOfOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
      final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
      final int _cursorIndexOfPreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
      final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
      final int _cursorIndexOfArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
      final int _cursorIndexOfMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
      final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
      final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
      final int _cursorIndexOfExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
      final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
      // The list is sized from the row count so that adding items does not make it grow again.
      final List<FeedProcessorState> _result = new ArrayList<FeedProcessorState>(_cursor.getCount());
      // Builds one FeedProcessorState per row, starting with the innermost parts and working
      // outward.
      while(_cursor.moveToNext()) {
        final FeedProcessorState _item;
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final int _tmpTotalAttachments;
        _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
        final int _tmpUploadedAttachments;
        _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
        final int _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
        final int _tmpTotalBytesUploaded;
        _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
        final boolean _tmpUploadingVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadingVideo);
        // Any non-zero integer reads as true, so a stored 1 gives true and a stored 0 gives false.
        _tmpUploadingVideo = _tmp != 0;
        final FeedProcessorError _tmpError;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfError);
        // The error text is decoded by the same converter that produced it on write.
        _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_1);
        final FeedPreviewResource _tmpResource;
        final boolean _tmpPreview;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_2 != 0;
        final boolean _tmpIsStory;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStory);
        _tmpIsStory = _tmp_3 != 0;
        final boolean _tmpIsEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsEdit);
        _tmpIsEdit = _tmp_4 != 0;
        final Boolean _tmpIsAborted;
        final Integer _tmp_5;
        // isNull is checked before getInt because getInt on a NULL column returns 0, which would
        // turn an unknown flag into false.
        if (_cursor.isNull(_cursorIndexOfIsAborted)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAborted);
        }
        // Converts the nullable integer to a nullable Boolean: NULL stays null, 0 is false, and
        // any other value is true.
        _tmpIsAborted = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpIsDelivered;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsDelivered)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelivered);
        }
        _tmpIsDelivered = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpEventId_1;
        // The resource's own event id is read without a null check; the insert always binds a
        // string at that index.
        _tmpEventId_1 = _cursor.getString(_cursorIndexOfEventId_1);
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final boolean _tmpAllowComments;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowComments);
        _tmpAllowComments = _tmp_7 != 0;
        final boolean _tmpNotify;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_8 != 0;
        final String _tmpUserIds;
        // Each list is first read as raw text, with NULL becoming a null string, and only then
        // handed to the converter, which decides what a null string turns into.
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmpUserIds = null;
        } else {
          _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
        }
        final List<String> _tmpUserIds_1;
        _tmpUserIds_1 = __stringListConverter.convertStringToStringList(_tmpUserIds);
        final String _tmpGroupIds;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmpGroupIds = null;
        } else {
          _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
        }
        final List<String> _tmpGroupIds_1;
        _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
        final String _tmpOrganisationIds;
        if (_cursor.isNull(_cursorIndexOfOrganisationIds)) {
          _tmpOrganisationIds = null;
        } else {
          _tmpOrganisationIds = _cursor.getString(_cursorIndexOfOrganisationIds);
        }
        final List<String> _tmpOrganisationIds_1;
        _tmpOrganisationIds_1 = __stringListConverter.convertStringToStringList(_tmpOrganisationIds);
        final String _tmpPostTypeId;
        if (_cursor.isNull(_cursorIndexOfPostTypeId)) {
          _tmpPostTypeId = null;
        } else {
          _tmpPostTypeId = _cursor.getString(_cursorIndexOfPostTypeId);
        }
        final String _tmpPreviewAttachments;
        if (_cursor.isNull(_cursorIndexOfPreviewAttachments)) {
          _tmpPreviewAttachments = null;
        } else {
          _tmpPreviewAttachments = _cursor.getString(_cursorIndexOfPreviewAttachments);
        }
        final List<FeedPreviewAttachment> _tmpPreviewAttachments_1;
        // The attachment text goes back through its own converter, mirroring the write side.
        _tmpPreviewAttachments_1 = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmpPreviewAttachments);
        final PreviewFeatureSchedule _tmpFeatureSchedule;
        // A schedule is created only when at least one of its two columns holds a value. Both NULL
        // gives a null schedule, even if the state was written with a schedule whose fields were
        // both null.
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
          _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
        }
        final PreviewSchedule _tmpDeliverySchedule;
        // The delivery schedule uses the same two-column test on sendAt and archiveAt.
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
          _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
        }
        // Compose text fields keep NULL as null; there is no fallback to an empty string.
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpMarkdownText;
        if (_cursor.isNull(_cursorIndexOfMarkdownText)) {
          _tmpMarkdownText = null;
        } else {
          _tmpMarkdownText = _cursor.getString(_cursorIndexOfMarkdownText);
        }
        final String _tmpMedia;
        if (_cursor.isNull(_cursorIndexOfMedia)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        }
        final List<String> _tmpMedia_1;
        _tmpMedia_1 = __stringListConverter.convertStringToStringList(_tmpMedia);
        final String _tmpAttachments;
        if (_cursor.isNull(_cursorIndexOfAttachments)) {
          _tmpAttachments = null;
        } else {
          _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
        }
        final List<String> _tmpAttachments_1;
        _tmpAttachments_1 = __stringListConverter.convertStringToStringList(_tmpAttachments);
        final FeedPreviewVideo _tmpVideo;
        // Unlike the link and the live data, the video is decided by its single url column alone.
        if (!_cursor.isNull(_cursorIndexOfUrl)) {
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          _tmpVideo = new FeedPreviewVideo(_tmpUrl);
        } else {
          _tmpVideo = null;
        }
        final FeedPreviewLink _tmpLink;
        // All five link columns must be NULL for the link to be null. If only the title is set,
        // for example, a FeedPreviewLink is built with the other four fields null.
        if (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfExternalImageUrl)) {
          _tmpLink = null;
        } else {
          final String _tmpUrl_1;
          if (_cursor.isNull(_cursorIndexOfUrl_1)) {
            _tmpUrl_1 = null;
          } else {
            _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfTitle_1)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpExternalImageUrl;
          if (_cursor.isNull(_cursorIndexOfExternalImageUrl)) {
            _tmpExternalImageUrl = null;
          } else {
            _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfExternalImageUrl);
          }
          _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
        }
        final FeedPreviewLiveData _tmpLiveData;
        // Live data is built when any one of type, options or isArchivable is non-NULL; the type
        // is then read without a NULL check of its own.
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOptions) && _cursor.isNull(_cursorIndexOfIsArchivable)) {
          _tmpLiveData = null;
        } else {
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpOptions;
          if (_cursor.isNull(_cursorIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
          }
          final List<FeedPreviewLiveData.FeedLiveDataPollOption> _tmpOptions_1;
          // The options text is decoded by the poll-option converter, which also receives a null
          // string when the column is NULL.
          _tmpOptions_1 = __feedLiveDataPollOptionListConverter.convertStringToFeedLiveDataPollOption(_tmpOptions);
          final Boolean _tmpIsArchivable;
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchivable);
          }
          // A NULL column keeps isArchivable null; otherwise non-zero means true.
          _tmpIsArchivable = _tmp_9 == null ? null : _tmp_9 != 0;
          _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions_1,_tmpIsArchivable);
        }
        final FeedPreviewComposeResource _tmpCompose;
        // The parts are assembled from the inside out: compose from its fields and its video, link
        // and live-data parts, then the resource from compose and the rest, and finally the state.
        _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia_1,_tmpVideo,_tmpLink,_tmpAttachments_1,_tmpLiveData);
        _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsStory,_tmpIsEdit,_tmpIsAborted,_tmpIsDelivered,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds_1,_tmpGroupIds_1,_tmpOrganisationIds_1,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments_1,_tmpCompose);
        // Constructor arguments are positional and in a different order from the columns: the
        // resource is the second argument here, while its columns come after the counters and the
        // error.
        _item = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
        _result.add(_item);
      }
      // An empty table or no in-flight rows gives an empty list, not null.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if a column lookup or a converter
      // throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<Boolean> hasState(final String eventId) {
    // COUNT(*) always yields exactly one row, so the query answers 1 when the key is present and 0
    // otherwise; a count above one would still read as 1.
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 else 0 END FROM feed_processor_state WHERE eventId = ?";
    // The argument is bound once here, outside the callable, so every re-run of the query uses the
    // same eventId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, eventId);
    // false means the query does not run inside a transaction. The array names the tables whose
    // changes trigger another query run.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_processor_state"}, new Callable<Boolean>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public Boolean call() throws Exception {
        // Runs once per emission. The cursor is closed after each run, but the statement is kept
        // for the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Boolean _result;
          // The false branch covers an empty cursor; with the aggregate above, a row is normally
          // always present.
          if (_cursor.moveToFirst()) {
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
  public Flowable<FeedProcessorState> state(final String eventId) {
    final String _sql = "SELECT * FROM feed_processor_state WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, eventId);
    return RxRoom.createFlowable(__db, false, new String[]{"feed_processor_state"}, new Callable<FeedProcessorState>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public FeedProcessorState call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up again on each run, because each run opens a new cursor.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
          final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
          final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
          final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isStory");
          final int _cursorIndexOfIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
          final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
          final int _cursorIndexOfEventId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
          final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
          final int _cursorIndexOfAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
          final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
          final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
          final int _cursorIndexOfOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
          final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
          final int _cursorIndexOfPreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
          final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
          final int _cursorIndexOfArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
          final int _cursorIndexOfMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
          final int _cursorIndexOfExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
          final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
          final FeedProcessorState _result;
          // Only the first row becomes the result; any later rows are not read.
          if(_cursor.moveToFirst()) {
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final int _tmpTotalAttachments;
            _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
            final int _tmpUploadedAttachments;
            _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
            final int _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
            final int _tmpTotalBytesUploaded;
            _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
            final boolean _tmpUploadingVideo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploadingVideo);
            _tmpUploadingVideo = _tmp != 0;
            final FeedProcessorError _tmpError;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfError);
            // The error column is decoded through the converter just as in the list readers.
            _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_1);
            final FeedPreviewResource _tmpResource;
            final boolean _tmpPreview;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPreview);
            _tmpPreview = _tmp_2 != 0;
            final boolean _tmpIsStory;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsStory);
            _tmpIsStory = _tmp_3 != 0;
            final boolean _tmpIsEdit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsEdit);
            _tmpIsEdit = _tmp_4 != 0;
            final Boolean _tmpIsAborted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsAborted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsAborted);
            }
            // NULL, 0 and non-zero map to null, false and true for isAborted and, below,
            // isDelivered.
            _tmpIsAborted = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpIsDelivered;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsDelivered)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelivered);
            }
            _tmpIsDelivered = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpEventId_1;
            _tmpEventId_1 = _cursor.getString(_cursorIndexOfEventId_1);
            final String _tmpAliasId;
            if (_cursor.isNull(_cursorIndexOfAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
            }
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            final boolean _tmpAllowComments;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowComments);
            _tmpAllowComments = _tmp_7 != 0;
            final boolean _tmpNotify;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotify);
            _tmpNotify = _tmp_8 != 0;
            final String _tmpUserIds;
            if (_cursor.isNull(_cursorIndexOfUserIds)) {
              _tmpUserIds = null;
            } else {
              _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
            }
            final List<String> _tmpUserIds_1;
            _tmpUserIds_1 = __stringListConverter.convertStringToStringList(_tmpUserIds);
            final String _tmpGroupIds;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmpGroupIds = null;
            } else {
              _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
            }
            final List<String> _tmpGroupIds_1;
            _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
            final String _tmpOrganisationIds;
            if (_cursor.isNull(_cursorIndexOfOrganisationIds)) {
              _tmpOrganisationIds = null;
            } else {
              _tmpOrganisationIds = _cursor.getString(_cursorIndexOfOrganisationIds);
            }
            final List<String> _tmpOrganisationIds_1;
            _tmpOrganisationIds_1 = __stringListConverter.convertStringToStringList(_tmpOrganisationIds);
            final String _tmpPostTypeId;
            if (_cursor.isNull(_cursorIndexOfPostTypeId)) {
              _tmpPostTypeId = null;
            } else {
              _tmpPostTypeId = _cursor.getString(_cursorIndexOfPostTypeId);
            }
            final String _tmpPreviewAttachments;
            if (_cursor.isNull(_cursorIndexOfPreviewAttachments)) {
              _tmpPreviewAttachments = null;
            } else {
              _tmpPreviewAttachments = _cursor.getString(_cursorIndexOfPreviewAttachments);
            }
            final List<FeedPreviewAttachment> _tmpPreviewAttachments_1;
            // Attachments, schedules and compose parts are rebuilt under the same NULL rules as in
            // the list readers.
            _tmpPreviewAttachments_1 = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmpPreviewAttachments);
            final PreviewFeatureSchedule _tmpFeatureSchedule;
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
              _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
            }
            final PreviewSchedule _tmpDeliverySchedule;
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
              // Both delivery-schedule columns NULL gives a null schedule here as well.
              _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpMarkdownText;
            if (_cursor.isNull(_cursorIndexOfMarkdownText)) {
              _tmpMarkdownText = null;
            } else {
              _tmpMarkdownText = _cursor.getString(_cursorIndexOfMarkdownText);
            }
            final String _tmpMedia;
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmpMedia = null;
            } else {
              _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
            }
            final List<String> _tmpMedia_1;
            _tmpMedia_1 = __stringListConverter.convertStringToStringList(_tmpMedia);
            final String _tmpAttachments;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpAttachments = null;
            } else {
              _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
            }
            final List<String> _tmpAttachments_1;
            _tmpAttachments_1 = __stringListConverter.convertStringToStringList(_tmpAttachments);
            final FeedPreviewVideo _tmpVideo;
            if (!_cursor.isNull(_cursorIndexOfUrl)) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              // A non-NULL video url is again the only condition for a video object.
              _tmpVideo = new FeedPreviewVideo(_tmpUrl);
            } else {
              _tmpVideo = null;
            }
            final FeedPreviewLink _tmpLink;
            if (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfExternalImageUrl)) {
              _tmpLink = null;
            } else {
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpExternalImageUrl;
              if (_cursor.isNull(_cursorIndexOfExternalImageUrl)) {
                _tmpExternalImageUrl = null;
              } else {
                _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfExternalImageUrl);
              }
              // The link is built as soon as any one of its five columns has a value.
              _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
            }
            final FeedPreviewLiveData _tmpLiveData;
            if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOptions) && _cursor.isNull(_cursorIndexOfIsArchivable)) {
              _tmpLiveData = null;
            } else {
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpOptions;
              if (_cursor.isNull(_cursorIndexOfOptions)) {
                _tmpOptions = null;
              } else {
                _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
              }
              final List<FeedPreviewLiveData.FeedLiveDataPollOption> _tmpOptions_1;
              _tmpOptions_1 = __feedLiveDataPollOptionListConverter.convertStringToFeedLiveDataPollOption(_tmpOptions);
              final Boolean _tmpIsArchivable;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchivable);
              }
              _tmpIsArchivable = _tmp_9 == null ? null : _tmp_9 != 0;
              // Live data keeps a null type when only options or isArchivable were stored.
              _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions_1,_tmpIsArchivable);
            }
            final FeedPreviewComposeResource _tmpCompose;
            _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia_1,_tmpVideo,_tmpLink,_tmpAttachments_1,_tmpLiveData);
            // The resource collects the flags, ids, lists, schedules, attachments and compose in
            // its constructor's order.
            _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsStory,_tmpIsEdit,_tmpIsAborted,_tmpIsDelivered,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds_1,_tmpGroupIds_1,_tmpOrganisationIds_1,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments_1,_tmpCompose);
            _result = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
          } else {
            // No matching row yields null. RxJava 2 streams cannot carry null items, so a
            // subscriber should not count on receiving a null for a missing record.
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here; the statement stays acquired for later runs and is
          // released by finalize.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public FeedProcessorState stateBlocking(final String eventId) {
    final String _sql = "SELECT * FROM feed_processor_state WHERE eventId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // The key is bound at position 1, the only placeholder in the query.
    _statement.bindString(_argIndex, eventId);
    // Same guard as the other blocking reads: calling from inside a suspending transaction throws
    // before any query runs.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Index lookups throw on a missing column before any data is read.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
      final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
      final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isStory");
      final int _cursorIndexOfIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
      final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
      final int _cursorIndexOfEventId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
      final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
      final int _cursorIndexOfAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
      final int _cursorIndexOfOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
      final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
      final int _cursorIndexOfPreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
      final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
      final int _cursorIndexOfArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
      final int _cursorIndexOfMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
      final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
      final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
      final int _cursorIndexOfExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
      final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
      final FeedProcessorState _result;
      // At most one row is read; when there is none, the method returns null.
      if(_cursor.moveToFirst()) {
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final int _tmpTotalAttachments;
        _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
        final int _tmpUploadedAttachments;
        _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
        final int _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
        final int _tmpTotalBytesUploaded;
        _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
        final boolean _tmpUploadingVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadingVideo);
        _tmpUploadingVideo = _tmp != 0;
        final FeedProcessorError _tmpError;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfError);
        // The error is decoded with convertFrom, the counterpart of the convertTo used by both
        // write adapters.
        _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_1);
        final FeedPreviewResource _tmpResource;
        final boolean _tmpPreview;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_2 != 0;
        final boolean _tmpIsStory;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStory);
        _tmpIsStory = _tmp_3 != 0;
        final boolean _tmpIsEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsEdit);
        _tmpIsEdit = _tmp_4 != 0;
        final Boolean _tmpIsAborted;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAborted)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAborted);
        }
        _tmpIsAborted = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpIsDelivered;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsDelivered)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelivered);
        }
        _tmpIsDelivered = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpEventId_1;
        _tmpEventId_1 = _cursor.getString(_cursorIndexOfEventId_1);
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final boolean _tmpAllowComments;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowComments);
        _tmpAllowComments = _tmp_7 != 0;
        final boolean _tmpNotify;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_8 != 0;
        final String _tmpUserIds;
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmpUserIds = null;
        } else {
          _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
        }
        final List<String> _tmpUserIds_1;
        // The id lists come back through the string-list converter, including the case where the
        // column was NULL.
        _tmpUserIds_1 = __stringListConverter.convertStringToStringList(_tmpUserIds);
        final String _tmpGroupIds;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmpGroupIds = null;
        } else {
          _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
        }
        final List<String> _tmpGroupIds_1;
        _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
        final String _tmpOrganisationIds;
        if (_cursor.isNull(_cursorIndexOfOrganisationIds)) {
          _tmpOrganisationIds = null;
        } else {
          _tmpOrganisationIds = _cursor.getString(_cursorIndexOfOrganisationIds);
        }
        final List<String> _tmpOrganisationIds_1;
        _tmpOrganisationIds_1 = __stringListConverter.convertStringToStringList(_tmpOrganisationIds);
        final String _tmpPostTypeId;
        if (_cursor.isNull(_cursorIndexOfPostTypeId)) {
          _tmpPostTypeId = null;
        } else {
          _tmpPostTypeId = _cursor.getString(_cursorIndexOfPostTypeId);
        }
        final String _tmpPreviewAttachments;
        if (_cursor.isNull(_cursorIndexOfPreviewAttachments)) {
          _tmpPreviewAttachments = null;
        } else {
          _tmpPreviewAttachments = _cursor.getString(_cursorIndexOfPreviewAttachments);
        }
        final List<FeedPreviewAttachment> _tmpPreviewAttachments_1;
        // The attachment text goes through its converter even when the column was NULL.
        _tmpPreviewAttachments_1 = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmpPreviewAttachments);
        final PreviewFeatureSchedule _tmpFeatureSchedule;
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
          _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
        }
        final PreviewSchedule _tmpDeliverySchedule;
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
          // The delivery schedule is built with whichever of its two columns are set, for example
          // a sendAt with a null archiveAt.
          _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpMarkdownText;
        if (_cursor.isNull(_cursorIndexOfMarkdownText)) {
          _tmpMarkdownText = null;
        } else {
          _tmpMarkdownText = _cursor.getString(_cursorIndexOfMarkdownText);
        }
        final String _tmpMedia;
        if (_cursor.isNull(_cursorIndexOfMedia)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        }
        final List<String> _tmpMedia_1;
        _tmpMedia_1 = __stringListConverter.convertStringToStringList(_tmpMedia);
        final String _tmpAttachments;
        if (_cursor.isNull(_cursorIndexOfAttachments)) {
          _tmpAttachments = null;
        } else {
          _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
        }
        final List<String> _tmpAttachments_1;
        _tmpAttachments_1 = __stringListConverter.convertStringToStringList(_tmpAttachments);
        final FeedPreviewVideo _tmpVideo;
        if (!_cursor.isNull(_cursorIndexOfUrl)) {
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          // A video is present only when the url column has text.
          _tmpVideo = new FeedPreviewVideo(_tmpUrl);
        } else {
          _tmpVideo = null;
        }
        final FeedPreviewLink _tmpLink;
        if (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfExternalImageUrl)) {
          _tmpLink = null;
        } else {
          final String _tmpUrl_1;
          if (_cursor.isNull(_cursorIndexOfUrl_1)) {
            _tmpUrl_1 = null;
          } else {
            _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfTitle_1)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpExternalImageUrl;
          if (_cursor.isNull(_cursorIndexOfExternalImageUrl)) {
            _tmpExternalImageUrl = null;
          } else {
            _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfExternalImageUrl);
          }
          // The link is built whenever any of its columns is set, with the unset fields left null.
          _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
        }
        final FeedPreviewLiveData _tmpLiveData;
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOptions) && _cursor.isNull(_cursorIndexOfIsArchivable)) {
          _tmpLiveData = null;
        } else {
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpOptions;
          if (_cursor.isNull(_cursorIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
          }
          final List<FeedPreviewLiveData.FeedLiveDataPollOption> _tmpOptions_1;
          _tmpOptions_1 = __feedLiveDataPollOptionListConverter.convertStringToFeedLiveDataPollOption(_tmpOptions);
          final Boolean _tmpIsArchivable;
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchivable);
          }
          _tmpIsArchivable = _tmp_9 == null ? null : _tmp_9 != 0;
          // Live data gets its decoded options and a nullable isArchivable.
          _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions_1,_tmpIsArchivable);
        }
        final FeedPreviewComposeResource _tmpCompose;
        _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia_1,_tmpVideo,_tmpLink,_tmpAttachments_1,_tmpLiveData);
        _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsStory,_tmpIsEdit,_tmpIsAborted,_tmpIsDelivered,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds_1,_tmpGroupIds_1,_tmpOrganisationIds_1,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments_1,_tmpCompose);
        // The record key comes from the eventId column and the resource's id from
        // resource_eventId; the two are kept separate.
        _result = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Unlike the Flowable variants, this method owns its query for a single run and releases it
      // straight away.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Flowable<List<FeedProcessorState>> stateRequiresSending() {
    final String _sql = "\n        SELECT * FROM feed_processor_state \n        WHERE totalAttachments = uploadedAttachments\n    ";
    // No arguments; the same query object serves every run of the Flowable.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Re-runs are triggered only by changes to feed_processor_state, the single table named here.
    return RxRoom.createFlowable(__db, false, new String[]{"feed_processor_state"}, new Callable<List<FeedProcessorState>>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public List<FeedProcessorState> call() throws Exception {
        // Each run builds a new list, so an emitted list reflects one snapshot and later runs do
        // not change it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Index lookups repeat on each run, because each run opens its own cursor.
          final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
          final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
          final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
          final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
          final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
          final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
          final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
          final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
          final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isStory");
          final int _cursorIndexOfIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
          final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
          final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
          final int _cursorIndexOfEventId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
          final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
          final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
          final int _cursorIndexOfAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
          final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
          final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
          final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
          final int _cursorIndexOfOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
          final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
          final int _cursorIndexOfPreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
          final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
          final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
          final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
          final int _cursorIndexOfArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
          final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
          final int _cursorIndexOfMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
          final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
          final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
          final int _cursorIndexOfExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
          final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
          final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
          final List<FeedProcessorState> _result = new ArrayList<FeedProcessorState>(_cursor.getCount());
          // Each row goes through the same mapping as in the other list reader.
          while(_cursor.moveToNext()) {
            final FeedProcessorState _item;
            final String _tmpEventId;
            _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
            final int _tmpTotalAttachments;
            _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
            final int _tmpUploadedAttachments;
            _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
            final int _tmpTotalBytes;
            _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
            final int _tmpTotalBytesUploaded;
            _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
            final boolean _tmpUploadingVideo;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfUploadingVideo);
            _tmpUploadingVideo = _tmp != 0;
            final FeedProcessorError _tmpError;
            final String _tmp_1;
            _tmp_1 = _cursor.getString(_cursorIndexOfError);
            // Errors are decoded per row, so one converter instance serves every row of the
            // result.
            _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_1);
            final FeedPreviewResource _tmpResource;
            final boolean _tmpPreview;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfPreview);
            _tmpPreview = _tmp_2 != 0;
            final boolean _tmpIsStory;
            final int _tmp_3;
            _tmp_3 = _cursor.getInt(_cursorIndexOfIsStory);
            _tmpIsStory = _tmp_3 != 0;
            final boolean _tmpIsEdit;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsEdit);
            _tmpIsEdit = _tmp_4 != 0;
            final Boolean _tmpIsAborted;
            final Integer _tmp_5;
            if (_cursor.isNull(_cursorIndexOfIsAborted)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getInt(_cursorIndexOfIsAborted);
            }
            _tmpIsAborted = _tmp_5 == null ? null : _tmp_5 != 0;
            final Boolean _tmpIsDelivered;
            final Integer _tmp_6;
            if (_cursor.isNull(_cursorIndexOfIsDelivered)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelivered);
            }
            _tmpIsDelivered = _tmp_6 == null ? null : _tmp_6 != 0;
            final String _tmpEventId_1;
            _tmpEventId_1 = _cursor.getString(_cursorIndexOfEventId_1);
            final String _tmpAliasId;
            if (_cursor.isNull(_cursorIndexOfAliasId)) {
              _tmpAliasId = null;
            } else {
              _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
            }
            final String _tmpStoryId;
            if (_cursor.isNull(_cursorIndexOfStoryId)) {
              _tmpStoryId = null;
            } else {
              _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
            }
            final String _tmpEventType;
            if (_cursor.isNull(_cursorIndexOfEventType)) {
              _tmpEventType = null;
            } else {
              _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            }
            final boolean _tmpAllowComments;
            final int _tmp_7;
            _tmp_7 = _cursor.getInt(_cursorIndexOfAllowComments);
            _tmpAllowComments = _tmp_7 != 0;
            final boolean _tmpNotify;
            final int _tmp_8;
            _tmp_8 = _cursor.getInt(_cursorIndexOfNotify);
            _tmpNotify = _tmp_8 != 0;
            final String _tmpUserIds;
            if (_cursor.isNull(_cursorIndexOfUserIds)) {
              _tmpUserIds = null;
            } else {
              _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
            }
            final List<String> _tmpUserIds_1;
            _tmpUserIds_1 = __stringListConverter.convertStringToStringList(_tmpUserIds);
            final String _tmpGroupIds;
            if (_cursor.isNull(_cursorIndexOfGroupIds)) {
              _tmpGroupIds = null;
            } else {
              _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
            }
            final List<String> _tmpGroupIds_1;
            _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
            final String _tmpOrganisationIds;
            if (_cursor.isNull(_cursorIndexOfOrganisationIds)) {
              _tmpOrganisationIds = null;
            } else {
              _tmpOrganisationIds = _cursor.getString(_cursorIndexOfOrganisationIds);
            }
            final List<String> _tmpOrganisationIds_1;
            _tmpOrganisationIds_1 = __stringListConverter.convertStringToStringList(_tmpOrganisationIds);
            final String _tmpPostTypeId;
            if (_cursor.isNull(_cursorIndexOfPostTypeId)) {
              _tmpPostTypeId = null;
            } else {
              _tmpPostTypeId = _cursor.getString(_cursorIndexOfPostTypeId);
            }
            final String _tmpPreviewAttachments;
            if (_cursor.isNull(_cursorIndexOfPreviewAttachments)) {
              _tmpPreviewAttachments = null;
            } else {
              _tmpPreviewAttachments = _cursor.getString(_cursorIndexOfPreviewAttachments);
            }
            final List<FeedPreviewAttachment> _tmpPreviewAttachments_1;
            // The attachment list is decoded per row as in the other readers.
            _tmpPreviewAttachments_1 = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmpPreviewAttachments);
            final PreviewFeatureSchedule _tmpFeatureSchedule;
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
              _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
            }
            final PreviewSchedule _tmpDeliverySchedule;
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
              _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
            }
            final String _tmpTitle;
            if (_cursor.isNull(_cursorIndexOfTitle)) {
              _tmpTitle = null;
            } else {
              _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            }
            final String _tmpText;
            if (_cursor.isNull(_cursorIndexOfText)) {
              _tmpText = null;
            } else {
              _tmpText = _cursor.getString(_cursorIndexOfText);
            }
            final String _tmpMarkdownText;
            if (_cursor.isNull(_cursorIndexOfMarkdownText)) {
              _tmpMarkdownText = null;
            } else {
              _tmpMarkdownText = _cursor.getString(_cursorIndexOfMarkdownText);
            }
            final String _tmpMedia;
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmpMedia = null;
            } else {
              _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
            }
            final List<String> _tmpMedia_1;
            _tmpMedia_1 = __stringListConverter.convertStringToStringList(_tmpMedia);
            final String _tmpAttachments;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmpAttachments = null;
            } else {
              _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
            }
            final List<String> _tmpAttachments_1;
            _tmpAttachments_1 = __stringListConverter.convertStringToStringList(_tmpAttachments);
            final FeedPreviewVideo _tmpVideo;
            if (!_cursor.isNull(_cursorIndexOfUrl)) {
              final String _tmpUrl;
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
              _tmpVideo = new FeedPreviewVideo(_tmpUrl);
            } else {
              _tmpVideo = null;
            }
            final FeedPreviewLink _tmpLink;
            if (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfExternalImageUrl)) {
              _tmpLink = null;
            } else {
              final String _tmpUrl_1;
              if (_cursor.isNull(_cursorIndexOfUrl_1)) {
                _tmpUrl_1 = null;
              } else {
                _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
              }
              final String _tmpTitle_1;
              if (_cursor.isNull(_cursorIndexOfTitle_1)) {
                _tmpTitle_1 = null;
              } else {
                _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
              }
              final String _tmpDescription;
              if (_cursor.isNull(_cursorIndexOfDescription)) {
                _tmpDescription = null;
              } else {
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
              }
              final String _tmpImageUrl;
              if (_cursor.isNull(_cursorIndexOfImageUrl)) {
                _tmpImageUrl = null;
              } else {
                _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
              }
              final String _tmpExternalImageUrl;
              if (_cursor.isNull(_cursorIndexOfExternalImageUrl)) {
                _tmpExternalImageUrl = null;
              } else {
                _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfExternalImageUrl);
              }
              _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
            }
            final FeedPreviewLiveData _tmpLiveData;
            if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOptions) && _cursor.isNull(_cursorIndexOfIsArchivable)) {
              _tmpLiveData = null;
            } else {
              final String _tmpType;
              _tmpType = _cursor.getString(_cursorIndexOfType);
              final String _tmpOptions;
              if (_cursor.isNull(_cursorIndexOfOptions)) {
                _tmpOptions = null;
              } else {
                _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
              }
              final List<FeedPreviewLiveData.FeedLiveDataPollOption> _tmpOptions_1;
              _tmpOptions_1 = __feedLiveDataPollOptionListConverter.convertStringToFeedLiveDataPollOption(_tmpOptions);
              final Boolean _tmpIsArchivable;
              final Integer _tmp_9;
              if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchivable);
              }
              _tmpIsArchivable = _tmp_9 == null ? null : _tmp_9 != 0;
              // Live data is created only when at least one of its three columns is set.
              _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions_1,_tmpIsArchivable);
            }
            final FeedPreviewComposeResource _tmpCompose;
            _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia_1,_tmpVideo,_tmpLink,_tmpAttachments_1,_tmpLiveData);
            _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsStory,_tmpIsEdit,_tmpIsAborted,_tmpIsDelivered,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds_1,_tmpGroupIds_1,_tmpOrganisationIds_1,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments_1,_tmpCompose);
            // Each matching row becomes one state, added in the cursor's order.
            _item = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
            _result.add(_item);
          }
          // When nothing matches, an empty list is emitted rather than nothing at all.
          return _result;
        } finally {
          // The statement survives for the next emission; only this run's cursor is closed.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public List<FeedProcessorState> statesBlocking() {
    final String _sql = "SELECT * FROM feed_processor_state";
    // A query with no WHERE clause and no arguments returns rows in whatever order SQLite yields.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Throws inside a suspending transaction, as the other blocking reads do.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indices are resolved once for the whole result set.
      final int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
      final int _cursorIndexOfTotalAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "totalAttachments");
      final int _cursorIndexOfUploadedAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadedAttachments");
      final int _cursorIndexOfTotalBytes = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytes");
      final int _cursorIndexOfTotalBytesUploaded = CursorUtil.getColumnIndexOrThrow(_cursor, "totalBytesUploaded");
      final int _cursorIndexOfUploadingVideo = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadingVideo");
      final int _cursorIndexOfError = CursorUtil.getColumnIndexOrThrow(_cursor, "error");
      final int _cursorIndexOfPreview = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_preview");
      final int _cursorIndexOfIsStory = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isStory");
      final int _cursorIndexOfIsEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isEdit");
      final int _cursorIndexOfIsAborted = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isAborted");
      final int _cursorIndexOfIsDelivered = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_isDelivered");
      final int _cursorIndexOfEventId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventId");
      final int _cursorIndexOfAliasId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_aliasId");
      final int _cursorIndexOfStoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_storyId");
      final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_eventType");
      final int _cursorIndexOfAllowComments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_allowComments");
      final int _cursorIndexOfNotify = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_notify");
      final int _cursorIndexOfUserIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_userIds");
      final int _cursorIndexOfGroupIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_groupIds");
      final int _cursorIndexOfOrganisationIds = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_organisationIds");
      final int _cursorIndexOfPostTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_postTypeId");
      final int _cursorIndexOfPreviewAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_previewAttachments");
      final int _cursorIndexOfFrom = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_from");
      final int _cursorIndexOfTo = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_featureSchedule_to");
      final int _cursorIndexOfSendAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_sendAt");
      final int _cursorIndexOfArchiveAt = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_deliverySchedule_archiveAt");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_title");
      final int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_text");
      final int _cursorIndexOfMarkdownText = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_markdownText");
      final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_media");
      final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_attachments");
      final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_video_url");
      final int _cursorIndexOfUrl_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_url");
      final int _cursorIndexOfTitle_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_title");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_description");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_imageUrl");
      final int _cursorIndexOfExternalImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_link_externalImageUrl");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_type");
      final int _cursorIndexOfOptions = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_options");
      final int _cursorIndexOfIsArchivable = CursorUtil.getColumnIndexOrThrow(_cursor, "resource_compose_liveData_isArchivable");
      // Pre-sized from the row count to avoid regrowing the list.
      final List<FeedProcessorState> _result = new ArrayList<FeedProcessorState>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final FeedProcessorState _item;
        final String _tmpEventId;
        _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
        final int _tmpTotalAttachments;
        _tmpTotalAttachments = _cursor.getInt(_cursorIndexOfTotalAttachments);
        final int _tmpUploadedAttachments;
        _tmpUploadedAttachments = _cursor.getInt(_cursorIndexOfUploadedAttachments);
        final int _tmpTotalBytes;
        _tmpTotalBytes = _cursor.getInt(_cursorIndexOfTotalBytes);
        final int _tmpTotalBytesUploaded;
        _tmpTotalBytesUploaded = _cursor.getInt(_cursorIndexOfTotalBytesUploaded);
        final boolean _tmpUploadingVideo;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfUploadingVideo);
        _tmpUploadingVideo = _tmp != 0;
        final FeedProcessorError _tmpError;
        final String _tmp_1;
        _tmp_1 = _cursor.getString(_cursorIndexOfError);
        // Error text is decoded through the shared converter instance.
        _tmpError = __feedProcessorErrorConverter.convertFrom(_tmp_1);
        final FeedPreviewResource _tmpResource;
        final boolean _tmpPreview;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfPreview);
        _tmpPreview = _tmp_2 != 0;
        final boolean _tmpIsStory;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsStory);
        _tmpIsStory = _tmp_3 != 0;
        final boolean _tmpIsEdit;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsEdit);
        _tmpIsEdit = _tmp_4 != 0;
        final Boolean _tmpIsAborted;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsAborted)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsAborted);
        }
        _tmpIsAborted = _tmp_5 == null ? null : _tmp_5 != 0;
        final Boolean _tmpIsDelivered;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsDelivered)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsDelivered);
        }
        _tmpIsDelivered = _tmp_6 == null ? null : _tmp_6 != 0;
        final String _tmpEventId_1;
        _tmpEventId_1 = _cursor.getString(_cursorIndexOfEventId_1);
        final String _tmpAliasId;
        if (_cursor.isNull(_cursorIndexOfAliasId)) {
          _tmpAliasId = null;
        } else {
          _tmpAliasId = _cursor.getString(_cursorIndexOfAliasId);
        }
        final String _tmpStoryId;
        if (_cursor.isNull(_cursorIndexOfStoryId)) {
          _tmpStoryId = null;
        } else {
          _tmpStoryId = _cursor.getString(_cursorIndexOfStoryId);
        }
        final String _tmpEventType;
        if (_cursor.isNull(_cursorIndexOfEventType)) {
          _tmpEventType = null;
        } else {
          _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
        }
        final boolean _tmpAllowComments;
        final int _tmp_7;
        _tmp_7 = _cursor.getInt(_cursorIndexOfAllowComments);
        _tmpAllowComments = _tmp_7 != 0;
        final boolean _tmpNotify;
        final int _tmp_8;
        _tmp_8 = _cursor.getInt(_cursorIndexOfNotify);
        _tmpNotify = _tmp_8 != 0;
        final String _tmpUserIds;
        if (_cursor.isNull(_cursorIndexOfUserIds)) {
          _tmpUserIds = null;
        } else {
          _tmpUserIds = _cursor.getString(_cursorIndexOfUserIds);
        }
        final List<String> _tmpUserIds_1;
        _tmpUserIds_1 = __stringListConverter.convertStringToStringList(_tmpUserIds);
        final String _tmpGroupIds;
        if (_cursor.isNull(_cursorIndexOfGroupIds)) {
          _tmpGroupIds = null;
        } else {
          _tmpGroupIds = _cursor.getString(_cursorIndexOfGroupIds);
        }
        final List<String> _tmpGroupIds_1;
        _tmpGroupIds_1 = __stringListConverter.convertStringToStringList(_tmpGroupIds);
        final String _tmpOrganisationIds;
        if (_cursor.isNull(_cursorIndexOfOrganisationIds)) {
          _tmpOrganisationIds = null;
        } else {
          _tmpOrganisationIds = _cursor.getString(_cursorIndexOfOrganisationIds);
        }
        final List<String> _tmpOrganisationIds_1;
        _tmpOrganisationIds_1 = __stringListConverter.convertStringToStringList(_tmpOrganisationIds);
        final String _tmpPostTypeId;
        if (_cursor.isNull(_cursorIndexOfPostTypeId)) {
          _tmpPostTypeId = null;
        } else {
          _tmpPostTypeId = _cursor.getString(_cursorIndexOfPostTypeId);
        }
        final String _tmpPreviewAttachments;
        if (_cursor.isNull(_cursorIndexOfPreviewAttachments)) {
          _tmpPreviewAttachments = null;
        } else {
          _tmpPreviewAttachments = _cursor.getString(_cursorIndexOfPreviewAttachments);
        }
        final List<FeedPreviewAttachment> _tmpPreviewAttachments_1;
        // Attachments are decoded row by row through their converter.
        _tmpPreviewAttachments_1 = __feedPreviewAttachmentListConverter.convertToFeedPreviewAttachment(_tmpPreviewAttachments);
        final PreviewFeatureSchedule _tmpFeatureSchedule;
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
          _tmpFeatureSchedule = new PreviewFeatureSchedule(_tmpFrom,_tmpTo);
        }
        final PreviewSchedule _tmpDeliverySchedule;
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
          _tmpDeliverySchedule = new PreviewSchedule(_tmpSendAt,_tmpArchiveAt);
        }
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpText;
        if (_cursor.isNull(_cursorIndexOfText)) {
          _tmpText = null;
        } else {
          _tmpText = _cursor.getString(_cursorIndexOfText);
        }
        final String _tmpMarkdownText;
        if (_cursor.isNull(_cursorIndexOfMarkdownText)) {
          _tmpMarkdownText = null;
        } else {
          _tmpMarkdownText = _cursor.getString(_cursorIndexOfMarkdownText);
        }
        final String _tmpMedia;
        if (_cursor.isNull(_cursorIndexOfMedia)) {
          _tmpMedia = null;
        } else {
          _tmpMedia = _cursor.getString(_cursorIndexOfMedia);
        }
        final List<String> _tmpMedia_1;
        _tmpMedia_1 = __stringListConverter.convertStringToStringList(_tmpMedia);
        final String _tmpAttachments;
        if (_cursor.isNull(_cursorIndexOfAttachments)) {
          _tmpAttachments = null;
        } else {
          _tmpAttachments = _cursor.getString(_cursorIndexOfAttachments);
        }
        final List<String> _tmpAttachments_1;
        _tmpAttachments_1 = __stringListConverter.convertStringToStringList(_tmpAttachments);
        final FeedPreviewVideo _tmpVideo;
        if (!_cursor.isNull(_cursorIndexOfUrl)) {
          final String _tmpUrl;
          _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
          // The video is again gated on its url column alone.
          _tmpVideo = new FeedPreviewVideo(_tmpUrl);
        } else {
          _tmpVideo = null;
        }
        final FeedPreviewLink _tmpLink;
        if (_cursor.isNull(_cursorIndexOfUrl_1) && _cursor.isNull(_cursorIndexOfTitle_1) && _cursor.isNull(_cursorIndexOfDescription) && _cursor.isNull(_cursorIndexOfImageUrl) && _cursor.isNull(_cursorIndexOfExternalImageUrl)) {
          _tmpLink = null;
        } else {
          final String _tmpUrl_1;
          if (_cursor.isNull(_cursorIndexOfUrl_1)) {
            _tmpUrl_1 = null;
          } else {
            _tmpUrl_1 = _cursor.getString(_cursorIndexOfUrl_1);
          }
          final String _tmpTitle_1;
          if (_cursor.isNull(_cursorIndexOfTitle_1)) {
            _tmpTitle_1 = null;
          } else {
            _tmpTitle_1 = _cursor.getString(_cursorIndexOfTitle_1);
          }
          final String _tmpDescription;
          if (_cursor.isNull(_cursorIndexOfDescription)) {
            _tmpDescription = null;
          } else {
            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
          }
          final String _tmpImageUrl;
          if (_cursor.isNull(_cursorIndexOfImageUrl)) {
            _tmpImageUrl = null;
          } else {
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
          }
          final String _tmpExternalImageUrl;
          if (_cursor.isNull(_cursorIndexOfExternalImageUrl)) {
            _tmpExternalImageUrl = null;
          } else {
            _tmpExternalImageUrl = _cursor.getString(_cursorIndexOfExternalImageUrl);
          }
          // Link objects are built whenever any of their five columns is set.
          _tmpLink = new FeedPreviewLink(_tmpUrl_1,_tmpTitle_1,_tmpDescription,_tmpImageUrl,_tmpExternalImageUrl);
        }
        final FeedPreviewLiveData _tmpLiveData;
        if (_cursor.isNull(_cursorIndexOfType) && _cursor.isNull(_cursorIndexOfOptions) && _cursor.isNull(_cursorIndexOfIsArchivable)) {
          _tmpLiveData = null;
        } else {
          final String _tmpType;
          _tmpType = _cursor.getString(_cursorIndexOfType);
          final String _tmpOptions;
          if (_cursor.isNull(_cursorIndexOfOptions)) {
            _tmpOptions = null;
          } else {
            _tmpOptions = _cursor.getString(_cursorIndexOfOptions);
          }
          final List<FeedPreviewLiveData.FeedLiveDataPollOption> _tmpOptions_1;
          _tmpOptions_1 = __feedLiveDataPollOptionListConverter.convertStringToFeedLiveDataPollOption(_tmpOptions);
          final Boolean _tmpIsArchivable;
          final Integer _tmp_9;
          if (_cursor.isNull(_cursorIndexOfIsArchivable)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getInt(_cursorIndexOfIsArchivable);
          }
          _tmpIsArchivable = _tmp_9 == null ? null : _tmp_9 != 0;
          _tmpLiveData = new FeedPreviewLiveData(_tmpType,_tmpOptions_1,_tmpIsArchivable);
        }
        final FeedPreviewComposeResource _tmpCompose;
        _tmpCompose = new FeedPreviewComposeResource(_tmpTitle,_tmpText,_tmpMarkdownText,_tmpMedia_1,_tmpVideo,_tmpLink,_tmpAttachments_1,_tmpLiveData);
        _tmpResource = new FeedPreviewResource(_tmpPreview,_tmpIsStory,_tmpIsEdit,_tmpIsAborted,_tmpIsDelivered,_tmpEventId_1,_tmpAliasId,_tmpStoryId,_tmpEventType,_tmpAllowComments,_tmpNotify,_tmpUserIds_1,_tmpGroupIds_1,_tmpOrganisationIds_1,_tmpPostTypeId,_tmpFeatureSchedule,_tmpDeliverySchedule,_tmpPreviewAttachments_1,_tmpCompose);
        // Assembles the state from its key, resource, counters, flag and error.
        _item = new FeedProcessorState(_tmpEventId,_tmpResource,_tmpTotalAttachments,_tmpUploadedAttachments,_tmpTotalBytes,_tmpTotalBytesUploaded,_tmpUploadingVideo,_tmpError);
        _result.add(_item);
      }
      // An empty table yields an empty list, not null.
      return _result;
    } finally {
      _cursor.close();
      // Both the cursor and the pooled query are released even if mapping a row throws.
      _statement.release();
    }
  }

  @Override
  public void delete(final FeedProcessorState... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handleMultiple binds and runs the delete once per object, in array order; an empty array
      // deletes nothing.
      __deletionAdapterOfFeedProcessorStateEntity.handleMultiple(objects);
      // Marking the transaction successful before endTransaction is what commits the work; an
      // exception skips this line and the work is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final FeedProcessorState state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds all 41 columns through the insertion adapter and executes the insert.
      __insertionAdapterOfFeedProcessorStateEntity.insert(state);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedProcessorState... objects) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handleMultiple returns the sum of the per-object counts; rows without a match add 0.
      _total += __updateAdapterOfFeedProcessorStateEntity.handleMultiple(objects);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final String eventId) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, eventId);
    try {
      __db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of removed rows, which this method discards; an
        // unknown eventId simply removes nothing.
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDelete.release(_stmt);
    }
  }

  @Override
  public void insert(final FeedProcessorState... states) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Each element goes through the same bind method and replaces any stored row with the same
      // key.
      __insertionAdapterOfFeedProcessorStateEntity.insert(states);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final FeedProcessorState state) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      int _total = 0;
      // handle runs the update for one object and returns its change count.
      _total += __updateAdapterOfFeedProcessorStateEntity.handle(state);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends FeedProcessorState> states) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts the elements in the list's iteration order within the single transaction.
      __insertionAdapterOfFeedProcessorStateEntity.insert(states);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
