/*
 * Stores and reads back a startup record in a Room SQLite table named startup, flattening one
 * StartupEntity and its three optional nested objects into 49 columns. The constructor builds
 * three statement adapters, for insert-or-replace, delete by id and update by id, and each write
 * method drives one of them inside its own transaction. The two read methods run the same one-row
 * query and rebuild the entity column by column, one as a Flowable and one on the calling thread.
 * The converter fields are shared by the write bindings and the read mappings, so lists, dates and
 * content objects leave and return through the same conversion code.
 */
package com.welleno.android.core.data.local.dao;

import startup.model.StartupEntity;
import startup.model.StartupReports;

import survey.Question;
import survey.SurveyEntity;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;

import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.FolderBreadcrumbsListConverter;
import com.welleno.android.core.data.local.convertor.FolderContentConverter;
import com.welleno.android.core.data.local.convertor.QuestionListConverter;
import com.welleno.android.core.data.local.convertor.ServiceMetadataConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.model.entity.folder.FolderBreadcrumbs;
import com.welleno.android.core.data.model.entity.folder.FolderContent;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadUserState;
import com.welleno.android.core.data.model.entity.folder.MandatoryReadsEntity;
import com.welleno.android.core.data.model.entity.folder.ServiceMetadata;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the queries of StartupDao against one RoomDatabase. Its only state is the database
 * handle, the three adapters and the converter instances; all are final and set during
 * construction. The bind methods and the cursor readers must agree on one column layout: 1 to 7
 * for the entity's own fields, 8 to 36 for the mr_ group, 37 to 46 for the survey_ group and 47 to
 * 49 for the reports_ group.
 */
@SuppressWarnings("unchecked")
public final class StartupDao_Impl extends StartupDao {
  /**
   * Database that every adapter and query runs against. The write methods begin, mark and end
   * transactions on it directly, and the read methods pass it to DBUtil.query.
   */
  private final RoomDatabase __db;

  /**
   * Insert adapter shared by all three insert overloads, so single, varargs and list inserts use
   * the same SQL and the same binding routine.
   */
  private final EntityInsertionAdapter<StartupEntity> __insertionAdapterOfStartupEntity;

  /**
   * Delete adapter that matches rows by id alone. The other 48 columns of the passed entity are
   * never bound, so an outdated copy that carries the right id still removes the row.
   */
  private final EntityDeletionOrUpdateAdapter<StartupEntity> __deletionAdapterOfStartupEntity;

  /**
   * Update adapter that rewrites all 49 columns of the row whose id matches. It binds 50
   * parameters: the 49 SET values, then the id again for the WHERE clause.
   */
  private final EntityDeletionOrUpdateAdapter<StartupEntity> __updateAdapterOfStartupEntity;

  /**
   * String-list converter used for two columns, mr_groupIds on the mandatory read and reports_ids
   * on the reports object. It is used when writing and when reading, so both columns share one
   * text format.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Turns the mandatory read's breadcrumbs list into the text stored in mr_breadcrumbs and back
   * again, through the methods named convertActionToString and convertStringToAction.
   */
  private final FolderBreadcrumbsListConverter __folderBreadcrumbsListConverter = new FolderBreadcrumbsListConverter();

  /**
   * One FolderContent converter instance serves both mr_content and mr_defaultChildContent. A
   * change to its format therefore changes what is stored in, and expected from, both columns.
   */
  private final FolderContentConverter __folderContentConverter = new FolderContentConverter();

  /**
   * Converts the mandatory read's service metadata to and from the text held in
   * mr_serviceMetadata.
   */
  private final ServiceMetadataConverter __serviceMetadataConverter = new ServiceMetadataConverter();

  /**
   * Converts the survey's question list to and from the text in survey_questions, through methods
   * named convertRecipientListToString and convertStringToRecipientList.
   */
  private final QuestionListConverter __questionListConverter = new QuestionListConverter();

  /**
   * Builds the three adapters against the given database and keeps them for the life of this
   * object. Each anonymous adapter supplies its SQL in createQuery and fills that SQL's
   * placeholders in bind, so the two methods of one adapter must always change together.
   */
  public StartupDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The insert binding below fills every one of the 49 placeholders on every call. When a nested
    // object is absent, its columns are set to NULL explicitly so that no value can carry over
    // from an earlier row bound on the same statement.
    this.__insertionAdapterOfStartupEntity = new EntityInsertionAdapter<StartupEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the 49 placeholders must stay in step with the bind positions: 1 to
        // 7 are the entity's own fields, 8 to 36 the mr_ columns, 37 to 46 the survey_ columns and
        // 47 to 49 the reports_ columns. Adding a column means adding a placeholder and shifting
        // every later position in both bind methods. OR REPLACE makes an insert that conflicts
        // with an existing row on a unique key overwrite that row instead of failing.
        return "INSERT OR REPLACE INTO `startup` (`id`,`hasScheduledEvents`,`unreadMandatoryReads`,`outstandingSurveysCount`,`feedConfig`,`presentSurveyOnLaunch`,`isDirty`,`mr_id`,`mr_name`,`mr_isFolder`,`mr_groupIds`,`mr_createdAt`,`mr_updatedAt`,`mr_deletedAt`,`mr_parentId`,`mr_profilePhotoId`,`mr_groupName`,`mr_creatorName`,`mr_creatorId`,`mr_organisationId`,`mr_samlConfigId`,`mr_sectionId`,`mr_sectionName`,`mr_quickLinkOrder`,`mr_isQuickLink`,`mr_breadcrumbs`,`mr_content`,`mr_defaultChildContent`,`mr_isDirty`,`mr_isDefaultChildContent`,`mr_isLoading`,`mr_serviceMetadata`,`mr_mandatoryReadState_createdAt`,`mr_mandatoryReadState_pausedAt`,`mr_mandatoryReadState_confirmationAction`,`mr_mandatoryReadUserState_markedReadAt`,`survey_id`,`survey_title`,`survey_createdAt`,`survey_updatedAt`,`survey_closeAt`,`survey_respondedAt`,`survey_questions`,`survey_isDirty`,`survey_isLoading`,`survey_version`,`reports_ids`,`reports_hasMore`,`reports_canModerateReports`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        // The id is bound with no null check, so every entity passed to insert must carry an id.
        // It is the only top-level field treated this way.
        stmt.bindString(1, value.getId());
        // A nullable Boolean is stored as an Integer in two steps: true binds 1, false binds 0 and
        // null binds NULL. The cursor readers turn NULL back into null and any nonzero value into
        // true, so all three states survive a round trip.
        final Integer _tmp;
        if (value.getHasScheduledEvents() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasScheduledEvents() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // The unread mandatory read count is a nullable Integer, widened to long for bindLong.
        // Null is stored as NULL, not as 0, so "unknown" and "zero" stay distinct when read back.
        if (value.getUnreadMandatoryReads() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUnreadMandatoryReads());
        }
        if (value.getOutstandingSurveysCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOutstandingSurveysCount());
        }
        // The feed configuration is stored as plain text with no converter. The readers return it
        // exactly as stored, or null for NULL.
        if (value.getFeedConfig() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeedConfig());
        }
        // presentSurveyOnLaunch follows the same Boolean-to-1/0/NULL scheme as hasScheduledEvents
        // and uses its own temporary.
        final Integer _tmp_1;
        if (value.getPresentSurveyOnLaunch() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPresentSurveyOnLaunch() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // isDirty is a primitive boolean here, so column 7 always gets 1 or 0 and is never NULL,
        // whatever the other fields hold.
        final int _tmp_2 = value.isDirty() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // The latest unread mandatory read is stored inline in columns 8 to 36, not in a table of
        // its own. The branch below either fills all 29 of those columns from the object or sets
        // all of them to NULL.
        final MandatoryReadsEntity _tmpLatestUnreadMandatoryRead = value.getLatestUnreadMandatoryRead();
        if (_tmpLatestUnreadMandatoryRead != null) {
          // mr_id is bound without a null check, so a mandatory read that is present must carry an
          // id. Because this column is non-null whenever the object exists, the readers'
          // all-columns-NULL test can tell a stored object from an absent one.
          stmt.bindString(8, _tmpLatestUnreadMandatoryRead.getId());
          if (_tmpLatestUnreadMandatoryRead.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLatestUnreadMandatoryRead.getName());
          }
          final Integer _tmp_3;
          if (_tmpLatestUnreadMandatoryRead.isFolder() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpLatestUnreadMandatoryRead.isFolder() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_3);
          }
          // Each converter result is checked for null before binding, so a converter that returns
          // null for an empty or missing list stores NULL instead of text.
          final String _tmp_4 = __stringListConverter.convertStringListToString(_tmpLatestUnreadMandatoryRead.getGroupIds());
          if (_tmp_4 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_4);
          }
          // DateTime values go through DateTimeConverter.INSTANCE.dateToTimestamp and are stored
          // as text. The readers use DateTimeConverter.fromTimestamp, so both directions depend on
          // that one class keeping one format.
          final String _tmp_5 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getCreatedAt());
          if (_tmp_5 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_5);
          }
          final String _tmp_6 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getUpdatedAt());
          if (_tmp_6 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_6);
          }
          final String _tmp_7 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getDeletedAt());
          if (_tmp_7 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_7);
          }
          if (_tmpLatestUnreadMandatoryRead.getParentId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpLatestUnreadMandatoryRead.getParentId());
          }
          if (_tmpLatestUnreadMandatoryRead.getProfilePhotoId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpLatestUnreadMandatoryRead.getProfilePhotoId());
          }
          if (_tmpLatestUnreadMandatoryRead.getGroupName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLatestUnreadMandatoryRead.getGroupName());
          }
          if (_tmpLatestUnreadMandatoryRead.getCreatorName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpLatestUnreadMandatoryRead.getCreatorName());
          }
          if (_tmpLatestUnreadMandatoryRead.getCreatorId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpLatestUnreadMandatoryRead.getCreatorId());
          }
          if (_tmpLatestUnreadMandatoryRead.getOrganisationId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLatestUnreadMandatoryRead.getOrganisationId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSamlConfigId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLatestUnreadMandatoryRead.getSamlConfigId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSectionId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpLatestUnreadMandatoryRead.getSectionId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSectionName() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLatestUnreadMandatoryRead.getSectionName());
          }
          // The quick-link order is a nullable Integer, stored as NULL or as a long. It sits in
          // column 24, just before the nullable isQuickLink flag in column 25.
          if (_tmpLatestUnreadMandatoryRead.getQuickLinkOrder() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpLatestUnreadMandatoryRead.getQuickLinkOrder());
          }
          final Integer _tmp_8;
          if (_tmpLatestUnreadMandatoryRead.isQuickLink() == null) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _tmpLatestUnreadMandatoryRead.isQuickLink() ? 1 : 0;
          }
          if (_tmp_8 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_8);
          }
          // Breadcrumbs are serialized by convertActionToString. A null result from that converter
          // is stored as NULL in column 26.
          final String _tmp_9 = __folderBreadcrumbsListConverter.convertActionToString(_tmpLatestUnreadMandatoryRead.getBreadcrumbs());
          if (_tmp_9 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_9);
          }
          // Columns 27 and 28 both go through the same FolderContent converter, first for the
          // content and then for the default child content.
          final String _tmp_10 = __folderContentConverter.toString(_tmpLatestUnreadMandatoryRead.getContent());
          if (_tmp_10 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_10);
          }
          final String _tmp_11 = __folderContentConverter.toString(_tmpLatestUnreadMandatoryRead.getDefaultChildContent());
          if (_tmp_11 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_11);
          }
          // The mandatory read's own isDirty is a nullable Boolean, unlike the entity's primitive
          // isDirty in column 7, so here null stays NULL instead of becoming 0.
          final Integer _tmp_12;
          if (_tmpLatestUnreadMandatoryRead.isDirty() == null) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _tmpLatestUnreadMandatoryRead.isDirty() ? 1 : 0;
          }
          if (_tmp_12 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_12);
          }
          // isDefaultChildContent is primitive, so column 30 is always 0 or 1 when the mandatory
          // read is present. Together with mr_id this means a stored mandatory read never has all
          // its columns NULL, even when every nullable field is null.
          final int _tmp_13 = _tmpLatestUnreadMandatoryRead.isDefaultChildContent() ? 1 : 0;
          stmt.bindLong(30, _tmp_13);
          final Integer _tmp_14;
          if (_tmpLatestUnreadMandatoryRead.isLoading() == null) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _tmpLatestUnreadMandatoryRead.isLoading() ? 1 : 0;
          }
          if (_tmp_14 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmp_14);
          }
          // Service metadata is written to column 32, before the nested state columns. The
          // MandatoryReadsEntity constructor in the readers takes it last, so column order and
          // argument order differ here.
          final String _tmp_15 = __serviceMetadataConverter.toString(_tmpLatestUnreadMandatoryRead.getServiceMetadata());
          if (_tmp_15 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_15);
          }
          // The nested MandatoryReadState takes columns 33 to 35 and stores its three timestamps
          // and action as plain strings, with no converter. A null state nulls all three columns.
          final MandatoryReadState _tmpMandatoryReadState = _tmpLatestUnreadMandatoryRead.getMandatoryReadState();
          if (_tmpMandatoryReadState != null) {
            if (_tmpMandatoryReadState.getCreatedAt() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpMandatoryReadState.getCreatedAt());
            }
            if (_tmpMandatoryReadState.getPausedAt() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpMandatoryReadState.getPausedAt());
            }
            if (_tmpMandatoryReadState.getConfirmationAction() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpMandatoryReadState.getConfirmationAction());
            }
          } else {
            // When the read state is null its three columns are still bound explicitly, keeping
            // every placeholder filled on each execution.
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
          }
          // The nested MandatoryReadUserState occupies only column 36. A null user state and a
          // user state whose markedReadAt is null both store NULL there, so the readers cannot
          // tell them apart and return null for both.
          final MandatoryReadUserState _tmpMandatoryReadUserState = _tmpLatestUnreadMandatoryRead.getMandatoryReadUserState();
          if (_tmpMandatoryReadUserState != null) {
            if (_tmpMandatoryReadUserState.getMarkedReadAt() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpMandatoryReadUserState.getMarkedReadAt());
            }
          } else {
            stmt.bindNull(36);
          }
        } else {
          // With no mandatory read, all 29 columns from 8 to 36 are nulled, the nested state
          // columns among them. On reading, the all-NULL test then yields a null mandatory read.
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        // The next outstanding survey takes columns 37 to 46. Its id is bound without a null
        // check, and its timestamps are stored as the strings the entity holds, with no date
        // conversion.
        final SurveyEntity _tmpNextOutstandingSurvey = value.getNextOutstandingSurvey();
        if (_tmpNextOutstandingSurvey != null) {
          stmt.bindString(37, _tmpNextOutstandingSurvey.getId());
          if (_tmpNextOutstandingSurvey.getTitle() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpNextOutstandingSurvey.getTitle());
          }
          if (_tmpNextOutstandingSurvey.getCreatedAt() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpNextOutstandingSurvey.getCreatedAt());
          }
          if (_tmpNextOutstandingSurvey.getUpdatedAt() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpNextOutstandingSurvey.getUpdatedAt());
          }
          if (_tmpNextOutstandingSurvey.getCloseAt() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpNextOutstandingSurvey.getCloseAt());
          }
          if (_tmpNextOutstandingSurvey.getRespondedAt() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpNextOutstandingSurvey.getRespondedAt());
          }
          // The question list is serialized through the question list converter. A null result is
          // stored as NULL in column 43.
          final String _tmp_16 = __questionListConverter.convertRecipientListToString(_tmpNextOutstandingSurvey.getQuestions());
          if (_tmp_16 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_16);
          }
          // The survey's isDirty and isLoading are primitives, so columns 44 and 45 are always 0
          // or 1 when a survey is present. With survey_id this keeps the reader's all-NULL test
          // false for any stored survey.
          final int _tmp_17 = _tmpNextOutstandingSurvey.isDirty() ? 1 : 0;
          stmt.bindLong(44, _tmp_17);
          final int _tmp_18 = _tmpNextOutstandingSurvey.isLoading() ? 1 : 0;
          stmt.bindLong(45, _tmp_18);
          // The survey version is a nullable Integer, stored as NULL or a long in the last survey
          // column, 46.
          if (_tmpNextOutstandingSurvey.getVersion() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmpNextOutstandingSurvey.getVersion());
          }
        } else {
          // With no survey, all ten survey columns are nulled, so the reader rebuilds the survey
          // as null.
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // The reports object takes the last three columns. Its ids use the same string-list
        // converter as mr_groupIds, and its two flags are primitive booleans bound as 1 or 0.
        final StartupReports _tmpReports = value.getReports();
        if (_tmpReports != null) {
          final String _tmp_19 = __stringListConverter.convertStringListToString(_tmpReports.getIds());
          if (_tmp_19 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmp_19);
          }
          // hasMore and canModerateReports are always bound as 1 or 0 when reports exist. A
          // reports object with a null id list is therefore still rebuilt on read, with whatever
          // the converter returns for NULL.
          final int _tmp_20 = _tmpReports.getHasMore() ? 1 : 0;
          stmt.bindLong(48, _tmp_20);
          final int _tmp_21 = _tmpReports.getCanModerateReports() ? 1 : 0;
          stmt.bindLong(49, _tmp_21);
        } else {
          // With no reports, the three reports_ columns are nulled, and the all-NULL test on read
          // gives a null reports object.
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
      }
    };
    // The delete adapter needs only the key. Its bind fills a single placeholder, and the fields
    // of the passed entity play no part in choosing the row.
    this.__deletionAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      protected String createQuery() {
        // Removes rows whose id equals the bound value. When no row has that id, nothing is
        // removed and no error is raised.
        return "DELETE FROM `startup` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        // The id is bound without a null check, as in the insert and update bindings.
        stmt.bindString(1, value.getId());
      }
    };
    // The update binding repeats the insert binding position for position and then adds the WHERE
    // parameter.
    this.__updateAdapterOfStartupEntity = new EntityDeletionOrUpdateAdapter<StartupEntity>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT: on a constraint violation SQLite aborts this statement, undoes its
        // change and reports an error to the caller. The 49 SET values come before WHERE, so
        // positions 1 to 49 match the insert and 50 is the key. id is also in the SET list, but
        // the same id is bound at 1 and at 50, so the row keeps its key.
        return "UPDATE OR ABORT `startup` SET `id` = ?,`hasScheduledEvents` = ?,`unreadMandatoryReads` = ?,`outstandingSurveysCount` = ?,`feedConfig` = ?,`presentSurveyOnLaunch` = ?,`isDirty` = ?,`mr_id` = ?,`mr_name` = ?,`mr_isFolder` = ?,`mr_groupIds` = ?,`mr_createdAt` = ?,`mr_updatedAt` = ?,`mr_deletedAt` = ?,`mr_parentId` = ?,`mr_profilePhotoId` = ?,`mr_groupName` = ?,`mr_creatorName` = ?,`mr_creatorId` = ?,`mr_organisationId` = ?,`mr_samlConfigId` = ?,`mr_sectionId` = ?,`mr_sectionName` = ?,`mr_quickLinkOrder` = ?,`mr_isQuickLink` = ?,`mr_breadcrumbs` = ?,`mr_content` = ?,`mr_defaultChildContent` = ?,`mr_isDirty` = ?,`mr_isDefaultChildContent` = ?,`mr_isLoading` = ?,`mr_serviceMetadata` = ?,`mr_mandatoryReadState_createdAt` = ?,`mr_mandatoryReadState_pausedAt` = ?,`mr_mandatoryReadState_confirmationAction` = ?,`mr_mandatoryReadUserState_markedReadAt` = ?,`survey_id` = ?,`survey_title` = ?,`survey_createdAt` = ?,`survey_updatedAt` = ?,`survey_closeAt` = ?,`survey_respondedAt` = ?,`survey_questions` = ?,`survey_isDirty` = ?,`survey_isLoading` = ?,`survey_version` = ?,`reports_ids` = ?,`reports_hasMore` = ?,`reports_canModerateReports` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, StartupEntity value) {
        stmt.bindString(1, value.getId());
        final Integer _tmp;
        if (value.getHasScheduledEvents() == null) {
          _tmp = null;
        } else {
          _tmp = value.getHasScheduledEvents() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        if (value.getUnreadMandatoryReads() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getUnreadMandatoryReads());
        }
        if (value.getOutstandingSurveysCount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getOutstandingSurveysCount());
        }
        if (value.getFeedConfig() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFeedConfig());
        }
        final Integer _tmp_1;
        if (value.getPresentSurveyOnLaunch() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getPresentSurveyOnLaunch() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        // As in the insert binding, the entity's primitive isDirty always writes 0 or 1 here, so
        // an update can never clear column 7 to NULL.
        final int _tmp_2 = value.isDirty() ? 1 : 0;
        stmt.bindLong(7, _tmp_2);
        // An update with a null mandatory read nulls all 29 mr_ columns of the stored row. Any
        // earlier mandatory read in that row is then lost, not kept.
        final MandatoryReadsEntity _tmpLatestUnreadMandatoryRead = value.getLatestUnreadMandatoryRead();
        if (_tmpLatestUnreadMandatoryRead != null) {
          stmt.bindString(8, _tmpLatestUnreadMandatoryRead.getId());
          if (_tmpLatestUnreadMandatoryRead.getName() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpLatestUnreadMandatoryRead.getName());
          }
          final Integer _tmp_3;
          if (_tmpLatestUnreadMandatoryRead.isFolder() == null) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _tmpLatestUnreadMandatoryRead.isFolder() ? 1 : 0;
          }
          if (_tmp_3 == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindLong(10, _tmp_3);
          }
          final String _tmp_4 = __stringListConverter.convertStringListToString(_tmpLatestUnreadMandatoryRead.getGroupIds());
          if (_tmp_4 == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmp_4);
          }
          final String _tmp_5 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getCreatedAt());
          if (_tmp_5 == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmp_5);
          }
          final String _tmp_6 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getUpdatedAt());
          if (_tmp_6 == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmp_6);
          }
          final String _tmp_7 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmpLatestUnreadMandatoryRead.getDeletedAt());
          if (_tmp_7 == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmp_7);
          }
          if (_tmpLatestUnreadMandatoryRead.getParentId() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpLatestUnreadMandatoryRead.getParentId());
          }
          if (_tmpLatestUnreadMandatoryRead.getProfilePhotoId() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpLatestUnreadMandatoryRead.getProfilePhotoId());
          }
          if (_tmpLatestUnreadMandatoryRead.getGroupName() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpLatestUnreadMandatoryRead.getGroupName());
          }
          if (_tmpLatestUnreadMandatoryRead.getCreatorName() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpLatestUnreadMandatoryRead.getCreatorName());
          }
          if (_tmpLatestUnreadMandatoryRead.getCreatorId() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpLatestUnreadMandatoryRead.getCreatorId());
          }
          if (_tmpLatestUnreadMandatoryRead.getOrganisationId() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpLatestUnreadMandatoryRead.getOrganisationId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSamlConfigId() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpLatestUnreadMandatoryRead.getSamlConfigId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSectionId() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpLatestUnreadMandatoryRead.getSectionId());
          }
          if (_tmpLatestUnreadMandatoryRead.getSectionName() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpLatestUnreadMandatoryRead.getSectionName());
          }
          if (_tmpLatestUnreadMandatoryRead.getQuickLinkOrder() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindLong(24, _tmpLatestUnreadMandatoryRead.getQuickLinkOrder());
          }
          final Integer _tmp_8;
          if (_tmpLatestUnreadMandatoryRead.isQuickLink() == null) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _tmpLatestUnreadMandatoryRead.isQuickLink() ? 1 : 0;
          }
          if (_tmp_8 == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindLong(25, _tmp_8);
          }
          final String _tmp_9 = __folderBreadcrumbsListConverter.convertActionToString(_tmpLatestUnreadMandatoryRead.getBreadcrumbs());
          if (_tmp_9 == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmp_9);
          }
          final String _tmp_10 = __folderContentConverter.toString(_tmpLatestUnreadMandatoryRead.getContent());
          if (_tmp_10 == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_10);
          }
          final String _tmp_11 = __folderContentConverter.toString(_tmpLatestUnreadMandatoryRead.getDefaultChildContent());
          if (_tmp_11 == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_11);
          }
          final Integer _tmp_12;
          if (_tmpLatestUnreadMandatoryRead.isDirty() == null) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _tmpLatestUnreadMandatoryRead.isDirty() ? 1 : 0;
          }
          if (_tmp_12 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_12);
          }
          final int _tmp_13 = _tmpLatestUnreadMandatoryRead.isDefaultChildContent() ? 1 : 0;
          stmt.bindLong(30, _tmp_13);
          final Integer _tmp_14;
          if (_tmpLatestUnreadMandatoryRead.isLoading() == null) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _tmpLatestUnreadMandatoryRead.isLoading() ? 1 : 0;
          }
          if (_tmp_14 == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindLong(31, _tmp_14);
          }
          final String _tmp_15 = __serviceMetadataConverter.toString(_tmpLatestUnreadMandatoryRead.getServiceMetadata());
          if (_tmp_15 == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_15);
          }
          // The nested read state writes columns 33 to 35 exactly as the insert does. Setting it
          // to null on the entity clears those three columns in the stored row.
          final MandatoryReadState _tmpMandatoryReadState = _tmpLatestUnreadMandatoryRead.getMandatoryReadState();
          if (_tmpMandatoryReadState != null) {
            if (_tmpMandatoryReadState.getCreatedAt() == null) {
              stmt.bindNull(33);
            } else {
              stmt.bindString(33, _tmpMandatoryReadState.getCreatedAt());
            }
            if (_tmpMandatoryReadState.getPausedAt() == null) {
              stmt.bindNull(34);
            } else {
              stmt.bindString(34, _tmpMandatoryReadState.getPausedAt());
            }
            if (_tmpMandatoryReadState.getConfirmationAction() == null) {
              stmt.bindNull(35);
            } else {
              stmt.bindString(35, _tmpMandatoryReadState.getConfirmationAction());
            }
          } else {
            stmt.bindNull(33);
            stmt.bindNull(34);
            stmt.bindNull(35);
          }
          final MandatoryReadUserState _tmpMandatoryReadUserState = _tmpLatestUnreadMandatoryRead.getMandatoryReadUserState();
          if (_tmpMandatoryReadUserState != null) {
            if (_tmpMandatoryReadUserState.getMarkedReadAt() == null) {
              stmt.bindNull(36);
            } else {
              stmt.bindString(36, _tmpMandatoryReadUserState.getMarkedReadAt());
            }
          } else {
            stmt.bindNull(36);
          }
        } else {
          stmt.bindNull(8);
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
          stmt.bindNull(33);
          stmt.bindNull(34);
          stmt.bindNull(35);
          stmt.bindNull(36);
        }
        // Setting the survey to null on the entity clears columns 37 to 46. Setting it to a survey
        // overwrites all ten, including the version.
        final SurveyEntity _tmpNextOutstandingSurvey = value.getNextOutstandingSurvey();
        if (_tmpNextOutstandingSurvey != null) {
          stmt.bindString(37, _tmpNextOutstandingSurvey.getId());
          if (_tmpNextOutstandingSurvey.getTitle() == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindString(38, _tmpNextOutstandingSurvey.getTitle());
          }
          if (_tmpNextOutstandingSurvey.getCreatedAt() == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindString(39, _tmpNextOutstandingSurvey.getCreatedAt());
          }
          if (_tmpNextOutstandingSurvey.getUpdatedAt() == null) {
            stmt.bindNull(40);
          } else {
            stmt.bindString(40, _tmpNextOutstandingSurvey.getUpdatedAt());
          }
          if (_tmpNextOutstandingSurvey.getCloseAt() == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmpNextOutstandingSurvey.getCloseAt());
          }
          if (_tmpNextOutstandingSurvey.getRespondedAt() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindString(42, _tmpNextOutstandingSurvey.getRespondedAt());
          }
          final String _tmp_16 = __questionListConverter.convertRecipientListToString(_tmpNextOutstandingSurvey.getQuestions());
          if (_tmp_16 == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindString(43, _tmp_16);
          }
          final int _tmp_17 = _tmpNextOutstandingSurvey.isDirty() ? 1 : 0;
          stmt.bindLong(44, _tmp_17);
          final int _tmp_18 = _tmpNextOutstandingSurvey.isLoading() ? 1 : 0;
          stmt.bindLong(45, _tmp_18);
          if (_tmpNextOutstandingSurvey.getVersion() == null) {
            stmt.bindNull(46);
          } else {
            stmt.bindLong(46, _tmpNextOutstandingSurvey.getVersion());
          }
        } else {
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
          stmt.bindNull(45);
          stmt.bindNull(46);
        }
        // The reports columns are overwritten in full: a non-null reports object writes all three
        // and a null one clears all three.
        final StartupReports _tmpReports = value.getReports();
        if (_tmpReports != null) {
          final String _tmp_19 = __stringListConverter.convertStringListToString(_tmpReports.getIds());
          if (_tmp_19 == null) {
            stmt.bindNull(47);
          } else {
            stmt.bindString(47, _tmp_19);
          }
          final int _tmp_20 = _tmpReports.getHasMore() ? 1 : 0;
          stmt.bindLong(48, _tmp_20);
          final int _tmp_21 = _tmpReports.getCanModerateReports() ? 1 : 0;
          stmt.bindLong(49, _tmp_21);
        } else {
          stmt.bindNull(47);
          stmt.bindNull(48);
          stmt.bindNull(49);
        }
        // Position 50 fills the WHERE clause with the entity's own id. Only the row with that id
        // is touched, and an entity with no stored row changes nothing, which counts as 0 rows.
        stmt.bindString(50, value.getId());
      }
    };
  }

  /**
   * Returns an empty list, so this DAO declares no converters that must be supplied from outside.
   * The converters it uses are built as fields here or reached through DateTimeConverter directly.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public Flowable<StartupEntity> startup() {
    // LIMIT 1 with no ORDER BY returns whichever row SQLite yields first. When the table holds
    // several rows, which one is returned is not fixed by this query.
    final String _sql = "SELECT * FROM startup LIMIT 1";
    // One statement with zero arguments is acquired here and shared by every run of the Callable
    // below. It is released only in finalize, because the Callable may run the query many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    return RxRoom.a(__db, false, new String[]{"startup"}, new Callable<StartupEntity>() {
      @Override
      protected void finalize() {
        _statement.release();
      }

      @Override
      public StartupEntity call() throws Exception {
        final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up by name on every run, so the column order of SELECT *
          // does not matter. A missing column makes the lookup fail before any row is read.
          final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasScheduledEvents = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasScheduledEvents");
          final int _cursorIndexOfUnreadMandatoryReads = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMandatoryReads");
          final int _cursorIndexOfOutstandingSurveysCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outstandingSurveysCount");
          final int _cursorIndexOfFeedConfig = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedConfig");
          final int _cursorIndexOfPresentSurveyOnLaunch = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "presentSurveyOnLaunch");
          final int _cursorIndexOfIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
          final int _cursorIndexOfMarkdownId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_id");
          final int _cursorIndexOfMarkdownName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_name");
          final int _cursorIndexOfMarkdownIsFolder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isFolder");
          final int _cursorIndexOfMarkdownGroupIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_groupIds");
          final int _cursorIndexOfMarkdownCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_createdAt");
          final int _cursorIndexOfMarkdownUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_updatedAt");
          final int _cursorIndexOfMarkdownDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_deletedAt");
          final int _cursorIndexOfMarkdownParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_parentId");
          final int _cursorIndexOfMarkdownProfilePhotoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_profilePhotoId");
          final int _cursorIndexOfMarkdownGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_groupName");
          final int _cursorIndexOfMarkdownCreatorName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_creatorName");
          final int _cursorIndexOfMarkdownCreatorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_creatorId");
          final int _cursorIndexOfMarkdownOrganisationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_organisationId");
          final int _cursorIndexOfMarkdownSamlConfigId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_samlConfigId");
          final int _cursorIndexOfMarkdownSectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_sectionId");
          final int _cursorIndexOfMarkdownSectionName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_sectionName");
          final int _cursorIndexOfMarkdownQuickLinkOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_quickLinkOrder");
          final int _cursorIndexOfMarkdownIsQuickLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isQuickLink");
          final int _cursorIndexOfMarkdownBreadcrumbs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_breadcrumbs");
          final int _cursorIndexOfMarkdownContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_content");
          final int _cursorIndexOfMarkdownDefaultChildContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_defaultChildContent");
          final int _cursorIndexOfMarkdownIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isDirty");
          final int _cursorIndexOfMarkdownIsDefaultChildContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isDefaultChildContent");
          final int _cursorIndexOfMarkdownIsLoading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isLoading");
          final int _cursorIndexOfMarkdownServiceMetadata = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_serviceMetadata");
          final int _cursorIndexOfMarkdownReadStateCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_createdAt");
          final int _cursorIndexOfMarkdownReadStatePausedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_pausedAt");
          final int _cursorIndexOfMarkdownReadStateConfirmationAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_confirmationAction");
          final int _cursorIndexOfMarkdownUserStateMarkedReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadUserState_markedReadAt");
          final int _cursorIndexOfSurveyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
          final int _cursorIndexOfSurveyTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_title");
          final int _cursorIndexOfSurveyCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_createdAt");
          final int _cursorIndexOfSurveyUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_updatedAt");
          final int _cursorIndexOfSurveyCloseAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeAt");
          final int _cursorIndexOfSurveyRespondedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_respondedAt");
          final int _cursorIndexOfSurveyQuestions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
          final int _cursorIndexOfSurveyIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_isDirty");
          final int _cursorIndexOfSurveyIsLoading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_isLoading");
          final int _cursorIndexOfSurveyVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_version");
          final int _cursorIndexOfReportsIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reports_ids");
          final int _cursorIndexOfReportsHasMore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reports_hasMore");
          final int _cursorIndexOfReportsCanModerateReports = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reports_canModerateReports");
          final StartupEntity _result;
          // moveToFirst returns false on an empty table, and the result is then null rather than
          // an entity with default values.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            // The id is read without a null check, which matches the insert binding, where id is
            // always non-null.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final Boolean _tmpHasScheduledEvents;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfHasScheduledEvents)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfHasScheduledEvents);
            }
            // The stored Integer is turned back into a Boolean: NULL gives null, 0 gives false,
            // and any other value gives true. A stored 1 reads as true, and so would a stored 2.
            _tmpHasScheduledEvents = _tmp == null ? null : _tmp != 0;
            final Integer _tmpUnreadMandatoryReads;
            if (_cursor.isNull(_cursorIndexOfUnreadMandatoryReads)) {
              _tmpUnreadMandatoryReads = null;
            } else {
              _tmpUnreadMandatoryReads = _cursor.getInt(_cursorIndexOfUnreadMandatoryReads);
            }
            final Integer _tmpOutstandingSurveysCount;
            if (_cursor.isNull(_cursorIndexOfOutstandingSurveysCount)) {
              _tmpOutstandingSurveysCount = null;
            } else {
              _tmpOutstandingSurveysCount = _cursor.getInt(_cursorIndexOfOutstandingSurveysCount);
            }
            final String _tmpFeedConfig;
            if (_cursor.isNull(_cursorIndexOfFeedConfig)) {
              _tmpFeedConfig = null;
            } else {
              _tmpFeedConfig = _cursor.getString(_cursorIndexOfFeedConfig);
            }
            final Boolean _tmpPresentSurveyOnLaunch;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPresentSurveyOnLaunch)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfPresentSurveyOnLaunch);
            }
            _tmpPresentSurveyOnLaunch = _tmp_1 == null ? null : _tmp_1 != 0;
            final boolean _tmpIsDirty;
            final int _tmp_2;
            // The entity's isDirty is read as an int without a null check and is true for any
            // nonzero value, matching the 0 or 1 the bindings always write.
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsDirty);
            _tmpIsDirty = _tmp_2 != 0;
            final MandatoryReadsEntity _tmpLatestUnreadMandatoryRead;
            // The mandatory read is rebuilt only when at least one of its 29 columns is non-NULL.
            // If all are NULL it was stored as null. Because a stored mandatory read always has
            // mr_id and mr_isDefaultChildContent set, a present object passes this test even when
            // all its nullable fields were null.
            if ((_cursor.isNull(_cursorIndexOfMarkdownId) && _cursor.isNull(_cursorIndexOfMarkdownName) && _cursor.isNull(_cursorIndexOfMarkdownIsFolder) && _cursor.isNull(_cursorIndexOfMarkdownGroupIds) && _cursor.isNull(_cursorIndexOfMarkdownCreatedAt) && _cursor.isNull(_cursorIndexOfMarkdownUpdatedAt) && _cursor.isNull(_cursorIndexOfMarkdownDeletedAt) && _cursor.isNull(_cursorIndexOfMarkdownParentId) && _cursor.isNull(_cursorIndexOfMarkdownProfilePhotoId) && _cursor.isNull(_cursorIndexOfMarkdownGroupName) && _cursor.isNull(_cursorIndexOfMarkdownCreatorName) && _cursor.isNull(_cursorIndexOfMarkdownCreatorId) && _cursor.isNull(_cursorIndexOfMarkdownOrganisationId) && _cursor.isNull(_cursorIndexOfMarkdownSamlConfigId) && _cursor.isNull(_cursorIndexOfMarkdownSectionId) && _cursor.isNull(_cursorIndexOfMarkdownSectionName) && _cursor.isNull(_cursorIndexOfMarkdownQuickLinkOrder) && _cursor.isNull(_cursorIndexOfMarkdownIsQuickLink) && _cursor.isNull(_cursorIndexOfMarkdownBreadcrumbs) && _cursor.isNull(_cursorIndexOfMarkdownContent) && _cursor.isNull(_cursorIndexOfMarkdownDefaultChildContent) && _cursor.isNull(_cursorIndexOfMarkdownIsDirty) && _cursor.isNull(_cursorIndexOfMarkdownIsDefaultChildContent) && _cursor.isNull(_cursorIndexOfMarkdownIsLoading) && _cursor.isNull(_cursorIndexOfMarkdownServiceMetadata) && _cursor.isNull(_cursorIndexOfMarkdownReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMarkdownReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMarkdownReadStateConfirmationAction) && _cursor.isNull(_cursorIndexOfMarkdownUserStateMarkedReadAt))) {
              _tmpLatestUnreadMandatoryRead = null;
            } else {
              final String _tmpId_1;
              // mr_id is read without a null check, on the same grounds as the write side, which
              // always binds it.
              _tmpId_1 = _cursor.getString(_cursorIndexOfMarkdownId);
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfMarkdownName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfMarkdownName);
              }
              final Boolean _tmpIsFolder;
              final Integer _tmp_3;
              if (_cursor.isNull(_cursorIndexOfMarkdownIsFolder)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getInt(_cursorIndexOfMarkdownIsFolder);
              }
              _tmpIsFolder = _tmp_3 == null ? null : _tmp_3 != 0;
              final List<String> _tmpGroupIds;
              final String _tmp_4;
              if (_cursor.isNull(_cursorIndexOfMarkdownGroupIds)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getString(_cursorIndexOfMarkdownGroupIds);
              }
              // A NULL column is passed to the converter as null. What comes back for null, an
              // empty list or null, depends on the converter.
              _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_4);
              final DateTime _tmpCreatedAt;
              final String _tmp_5;
              if (_cursor.isNull(_cursorIndexOfMarkdownCreatedAt)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getString(_cursorIndexOfMarkdownCreatedAt);
              }
              // Timestamps are parsed back into DateTime through DateTimeConverter.fromTimestamp,
              // which receives null for NULL columns.
              _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
              final DateTime _tmpUpdatedAt;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfMarkdownUpdatedAt)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfMarkdownUpdatedAt);
              }
              _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_6);
              final DateTime _tmpDeletedAt;
              final String _tmp_7;
              if (_cursor.isNull(_cursorIndexOfMarkdownDeletedAt)) {
                _tmp_7 = null;
              } else {
                _tmp_7 = _cursor.getString(_cursorIndexOfMarkdownDeletedAt);
              }
              _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_7);
              final String _tmpParentId;
              if (_cursor.isNull(_cursorIndexOfMarkdownParentId)) {
                _tmpParentId = null;
              } else {
                _tmpParentId = _cursor.getString(_cursorIndexOfMarkdownParentId);
              }
              final String _tmpProfilePhotoId;
              if (_cursor.isNull(_cursorIndexOfMarkdownProfilePhotoId)) {
                _tmpProfilePhotoId = null;
              } else {
                _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfMarkdownProfilePhotoId);
              }
              final String _tmpGroupName;
              if (_cursor.isNull(_cursorIndexOfMarkdownGroupName)) {
                _tmpGroupName = null;
              } else {
                _tmpGroupName = _cursor.getString(_cursorIndexOfMarkdownGroupName);
              }
              final String _tmpCreatorName;
              if (_cursor.isNull(_cursorIndexOfMarkdownCreatorName)) {
                _tmpCreatorName = null;
              } else {
                _tmpCreatorName = _cursor.getString(_cursorIndexOfMarkdownCreatorName);
              }
              final String _tmpCreatorId;
              if (_cursor.isNull(_cursorIndexOfMarkdownCreatorId)) {
                _tmpCreatorId = null;
              } else {
                _tmpCreatorId = _cursor.getString(_cursorIndexOfMarkdownCreatorId);
              }
              final String _tmpOrganisationId;
              if (_cursor.isNull(_cursorIndexOfMarkdownOrganisationId)) {
                _tmpOrganisationId = null;
              } else {
                _tmpOrganisationId = _cursor.getString(_cursorIndexOfMarkdownOrganisationId);
              }
              final String _tmpSamlConfigId;
              if (_cursor.isNull(_cursorIndexOfMarkdownSamlConfigId)) {
                _tmpSamlConfigId = null;
              } else {
                _tmpSamlConfigId = _cursor.getString(_cursorIndexOfMarkdownSamlConfigId);
              }
              final String _tmpSectionId;
              if (_cursor.isNull(_cursorIndexOfMarkdownSectionId)) {
                _tmpSectionId = null;
              } else {
                _tmpSectionId = _cursor.getString(_cursorIndexOfMarkdownSectionId);
              }
              final String _tmpSectionName;
              if (_cursor.isNull(_cursorIndexOfMarkdownSectionName)) {
                _tmpSectionName = null;
              } else {
                _tmpSectionName = _cursor.getString(_cursorIndexOfMarkdownSectionName);
              }
              final Integer _tmpQuickLinkOrder;
              if (_cursor.isNull(_cursorIndexOfMarkdownQuickLinkOrder)) {
                _tmpQuickLinkOrder = null;
              } else {
                _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfMarkdownQuickLinkOrder);
              }
              final Boolean _tmpIsQuickLink;
              final Integer _tmp_8;
              if (_cursor.isNull(_cursorIndexOfMarkdownIsQuickLink)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getInt(_cursorIndexOfMarkdownIsQuickLink);
              }
              _tmpIsQuickLink = _tmp_8 == null ? null : _tmp_8 != 0;
              final List<FolderBreadcrumbs> _tmpBreadcrumbs;
              final String _tmp_9;
              if (_cursor.isNull(_cursorIndexOfMarkdownBreadcrumbs)) {
                _tmp_9 = null;
              } else {
                _tmp_9 = _cursor.getString(_cursorIndexOfMarkdownBreadcrumbs);
              }
              _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_9);
              final FolderContent _tmpContent;
              final String _tmp_10;
              if (_cursor.isNull(_cursorIndexOfMarkdownContent)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(_cursorIndexOfMarkdownContent);
              }
              _tmpContent = __folderContentConverter.fromString(_tmp_10);
              final FolderContent _tmpDefaultChildContent;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfMarkdownDefaultChildContent)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfMarkdownDefaultChildContent);
              }
              _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_11);
              final Boolean _tmpIsDirty_1;
              final Integer _tmp_12;
              if (_cursor.isNull(_cursorIndexOfMarkdownIsDirty)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getInt(_cursorIndexOfMarkdownIsDirty);
              }
              _tmpIsDirty_1 = _tmp_12 == null ? null : _tmp_12 != 0;
              final boolean _tmpIsDefaultChildContent;
              final int _tmp_13;
              // isDefaultChildContent is read as a primitive with no null check, matching the
              // binding, which always writes 0 or 1 while the mandatory read exists.
              _tmp_13 = _cursor.getInt(_cursorIndexOfMarkdownIsDefaultChildContent);
              _tmpIsDefaultChildContent = _tmp_13 != 0;
              final Boolean _tmpIsLoading;
              final Integer _tmp_14;
              if (_cursor.isNull(_cursorIndexOfMarkdownIsLoading)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getInt(_cursorIndexOfMarkdownIsLoading);
              }
              _tmpIsLoading = _tmp_14 == null ? null : _tmp_14 != 0;
              final ServiceMetadata _tmpServiceMetadata;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfMarkdownServiceMetadata)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfMarkdownServiceMetadata);
              }
              _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_15);
              final MandatoryReadState _tmpMandatoryReadState;
              // The read state is null only when all three of its columns are NULL. If only
              // pausedAt is stored, a state is built with null createdAt and confirmationAction. A
              // state written with all three fields null reads back as null.
              if ((_cursor.isNull(_cursorIndexOfMarkdownReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMarkdownReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMarkdownReadStateConfirmationAction))) {
                _tmpMandatoryReadState = null;
              } else {
                final String _tmpCreatedAt_1;
                if (_cursor.isNull(_cursorIndexOfMarkdownReadStateCreatedAt)) {
                  _tmpCreatedAt_1 = null;
                } else {
                  _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfMarkdownReadStateCreatedAt);
                }
                final String _tmpPausedAt;
                if (_cursor.isNull(_cursorIndexOfMarkdownReadStatePausedAt)) {
                  _tmpPausedAt = null;
                } else {
                  _tmpPausedAt = _cursor.getString(_cursorIndexOfMarkdownReadStatePausedAt);
                }
                final String _tmpConfirmationAction;
                if (_cursor.isNull(_cursorIndexOfMarkdownReadStateConfirmationAction)) {
                  _tmpConfirmationAction = null;
                } else {
                  _tmpConfirmationAction = _cursor.getString(_cursorIndexOfMarkdownReadStateConfirmationAction);
                }
                _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationAction);
              }
              final MandatoryReadUserState _tmpMandatoryReadUserState;
              // A user state is built only when markedReadAt is non-NULL, so its existence is tied
              // to that one column. A user state written with a null markedReadAt reads back as
              // null.
              if (!_cursor.isNull(_cursorIndexOfMarkdownUserStateMarkedReadAt)) {
                final String _tmpMarkedReadAt;
                if (_cursor.isNull(_cursorIndexOfMarkdownUserStateMarkedReadAt)) {
                  _tmpMarkedReadAt = null;
                } else {
                  _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMarkdownUserStateMarkedReadAt);
                }
                _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
              }  else  {
                _tmpMandatoryReadUserState = null;
              }
              // The constructor takes the nested state, then the user state, then the service
              // metadata. This differs from the column order, where mr_serviceMetadata comes
              // before the state columns, so arguments must be matched by meaning, not by column
              // position.
              _tmpLatestUnreadMandatoryRead = new MandatoryReadsEntity(_tmpId_1,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpIsDirty_1,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
            }
            final SurveyEntity _tmpNextOutstandingSurvey;
            // The survey is rebuilt when any of its ten columns is non-NULL. A stored survey
            // always has survey_id, survey_isDirty and survey_isLoading set, so a present survey
            // is never mistaken for an absent one.
            if ((_cursor.isNull(_cursorIndexOfSurveyId) && _cursor.isNull(_cursorIndexOfSurveyTitle) && _cursor.isNull(_cursorIndexOfSurveyCreatedAt) && _cursor.isNull(_cursorIndexOfSurveyUpdatedAt) && _cursor.isNull(_cursorIndexOfSurveyCloseAt) && _cursor.isNull(_cursorIndexOfSurveyRespondedAt) && _cursor.isNull(_cursorIndexOfSurveyQuestions) && _cursor.isNull(_cursorIndexOfSurveyIsDirty) && _cursor.isNull(_cursorIndexOfSurveyIsLoading) && _cursor.isNull(_cursorIndexOfSurveyVersion))) {
              _tmpNextOutstandingSurvey = null;
            } else {
              final String _tmpId_2;
              // The survey id is read without a null check, matching the binding, which always
              // writes it when a survey exists.
              _tmpId_2 = _cursor.getString(_cursorIndexOfSurveyId);
              final String _tmpTitle;
              if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
                _tmpTitle = null;
              } else {
                _tmpTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
              }
              final String _tmpCreatedAt_2;
              if (_cursor.isNull(_cursorIndexOfSurveyCreatedAt)) {
                _tmpCreatedAt_2 = null;
              } else {
                _tmpCreatedAt_2 = _cursor.getString(_cursorIndexOfSurveyCreatedAt);
              }
              final String _tmpUpdatedAt_1;
              if (_cursor.isNull(_cursorIndexOfSurveyUpdatedAt)) {
                _tmpUpdatedAt_1 = null;
              } else {
                _tmpUpdatedAt_1 = _cursor.getString(_cursorIndexOfSurveyUpdatedAt);
              }
              final String _tmpCloseAt;
              if (_cursor.isNull(_cursorIndexOfSurveyCloseAt)) {
                _tmpCloseAt = null;
              } else {
                _tmpCloseAt = _cursor.getString(_cursorIndexOfSurveyCloseAt);
              }
              final String _tmpRespondedAt;
              if (_cursor.isNull(_cursorIndexOfSurveyRespondedAt)) {
                _tmpRespondedAt = null;
              } else {
                _tmpRespondedAt = _cursor.getString(_cursorIndexOfSurveyRespondedAt);
              }
              final List<Question> _tmpQuestions;
              final String _tmp_16;
              if (_cursor.isNull(_cursorIndexOfSurveyQuestions)) {
                _tmp_16 = null;
              } else {
                _tmp_16 = _cursor.getString(_cursorIndexOfSurveyQuestions);
              }
              // A NULL questions column reaches the question list converter as null, and the
              // converter decides what list, if any, to return.
              _tmpQuestions = __questionListConverter.convertStringToRecipientList(_tmp_16);
              final boolean _tmpIsDirty_2;
              final int _tmp_17;
              // The survey's isDirty and isLoading are read as primitives without null checks, and
              // any nonzero value gives true.
              _tmp_17 = _cursor.getInt(_cursorIndexOfSurveyIsDirty);
              _tmpIsDirty_2 = _tmp_17 != 0;
              final boolean _tmpIsLoading_1;
              final int _tmp_18;
              _tmp_18 = _cursor.getInt(_cursorIndexOfSurveyIsLoading);
              _tmpIsLoading_1 = _tmp_18 != 0;
              final Integer _tmpVersion;
              if (_cursor.isNull(_cursorIndexOfSurveyVersion)) {
                _tmpVersion = null;
              } else {
                _tmpVersion = _cursor.getInt(_cursorIndexOfSurveyVersion);
              }
              // The SurveyEntity constructor arguments follow the same order as the survey_
              // columns, from id through version.
              _tmpNextOutstandingSurvey = new SurveyEntity(_tmpId_2,_tmpTitle,_tmpCreatedAt_2,_tmpUpdatedAt_1,_tmpCloseAt,_tmpRespondedAt,_tmpQuestions,_tmpIsDirty_2,_tmpIsLoading_1,_tmpVersion);
            }
            final StartupReports _tmpReports;
            // Reports are rebuilt when any of the three reports_ columns is non-NULL. A stored
            // reports object always has its two flags set, so only a null reports object reads
            // back as null.
            if ((_cursor.isNull(_cursorIndexOfReportsIds) && _cursor.isNull(_cursorIndexOfReportsHasMore) && _cursor.isNull(_cursorIndexOfReportsCanModerateReports))) {
              _tmpReports = null;
            } else {
              final List<String> _tmpIds;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfReportsIds)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfReportsIds);
              }
              _tmpIds = __stringListConverter.convertStringToStringList(_tmp_19);
              final boolean _tmpHasMore;
              final int _tmp_20;
              // hasMore and canModerateReports are read as primitives and are true for any nonzero
              // value.
              _tmp_20 = _cursor.getInt(_cursorIndexOfReportsHasMore);
              _tmpHasMore = _tmp_20 != 0;
              final boolean _tmpCanModerateReports;
              final int _tmp_21;
              _tmp_21 = _cursor.getInt(_cursorIndexOfReportsCanModerateReports);
              _tmpCanModerateReports = _tmp_21 != 0;
              _tmpReports = new StartupReports(_tmpIds,_tmpHasMore,_tmpCanModerateReports);
            }
            // The StartupEntity constructor takes its arguments in a different order from the
            // columns: the mandatory read fourth, the survey count fifth, the survey sixth,
            // feedConfig seventh, reports ninth and isDirty last.
            _result = new StartupEntity(_tmpId,_tmpHasScheduledEvents,_tmpUnreadMandatoryReads,_tmpLatestUnreadMandatoryRead,_tmpOutstandingSurveysCount,_tmpNextOutstandingSurvey,_tmpFeedConfig,_tmpPresentSurveyOnLaunch,_tmpReports,_tmpIsDirty);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement stays acquired for the next run and is
          // released in finalize.
          _cursor.close();
        }
      }
    });
  }

  @Override
  public StartupEntity startupBlocking() {
    final String _sql = "SELECT * FROM startup LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Room checks that the caller is not inside a suspending transaction before this thread
    // touches the database.
    __db.assertNotSuspendingTransaction();
    // Unlike startup(), this method uses its statement once, so it is released in the finally
    // block below, not held for later runs.
    final Cursor _cursor = androidx.room.util.DBUtil.query(__db, _statement, false, null);
    try {
      // The column lookups by name match those in startup(). A rename in the table must be applied
      // in both readers and in both bind methods.
      final int _cursorIndexOfId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfHasScheduledEvents = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "hasScheduledEvents");
      final int _cursorIndexOfUnreadMandatoryReads = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMandatoryReads");
      final int _cursorIndexOfOutstandingSurveysCount = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "outstandingSurveysCount");
      final int _cursorIndexOfFeedConfig = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "feedConfig");
      final int _cursorIndexOfPresentSurveyOnLaunch = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "presentSurveyOnLaunch");
      final int _cursorIndexOfIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "isDirty");
      final int _cursorIndexOfMarkdownId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_id");
      final int _cursorIndexOfMarkdownName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_name");
      final int _cursorIndexOfMarkdownIsFolder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isFolder");
      final int _cursorIndexOfMarkdownGroupIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_groupIds");
      final int _cursorIndexOfMarkdownCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_createdAt");
      final int _cursorIndexOfMarkdownUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_updatedAt");
      final int _cursorIndexOfMarkdownDeletedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_deletedAt");
      final int _cursorIndexOfMarkdownParentId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_parentId");
      final int _cursorIndexOfMarkdownProfilePhotoId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_profilePhotoId");
      final int _cursorIndexOfMarkdownGroupName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_groupName");
      final int _cursorIndexOfMarkdownCreatorName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_creatorName");
      final int _cursorIndexOfMarkdownCreatorId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_creatorId");
      final int _cursorIndexOfMarkdownOrganisationId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_organisationId");
      final int _cursorIndexOfMarkdownSamlConfigId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_samlConfigId");
      final int _cursorIndexOfMarkdownSectionId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_sectionId");
      final int _cursorIndexOfMarkdownSectionName = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_sectionName");
      final int _cursorIndexOfMarkdownQuickLinkOrder = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_quickLinkOrder");
      final int _cursorIndexOfMarkdownIsQuickLink = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isQuickLink");
      final int _cursorIndexOfMarkdownBreadcrumbs = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_breadcrumbs");
      final int _cursorIndexOfMarkdownContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_content");
      final int _cursorIndexOfMarkdownDefaultChildContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_defaultChildContent");
      final int _cursorIndexOfMarkdownIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isDirty");
      final int _cursorIndexOfMarkdownIsDefaultChildContent = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isDefaultChildContent");
      final int _cursorIndexOfMarkdownIsLoading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_isLoading");
      final int _cursorIndexOfMarkdownServiceMetadata = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_serviceMetadata");
      final int _cursorIndexOfMarkdownReadStateCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_createdAt");
      final int _cursorIndexOfMarkdownReadStatePausedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_pausedAt");
      final int _cursorIndexOfMarkdownReadStateConfirmationAction = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadState_confirmationAction");
      final int _cursorIndexOfMarkdownUserStateMarkedReadAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "mr_mandatoryReadUserState_markedReadAt");
      final int _cursorIndexOfSurveyId = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_id");
      final int _cursorIndexOfSurveyTitle = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_title");
      final int _cursorIndexOfSurveyCreatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_createdAt");
      final int _cursorIndexOfSurveyUpdatedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_updatedAt");
      final int _cursorIndexOfSurveyCloseAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_closeAt");
      final int _cursorIndexOfSurveyRespondedAt = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_respondedAt");
      final int _cursorIndexOfSurveyQuestions = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_questions");
      final int _cursorIndexOfSurveyIsDirty = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_isDirty");
      final int _cursorIndexOfSurveyIsLoading = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_isLoading");
      final int _cursorIndexOfSurveyVersion = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "survey_version");
      final int _cursorIndexOfReportsIds = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reports_ids");
      final int _cursorIndexOfReportsHasMore = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reports_hasMore");
      final int _cursorIndexOfReportsCanModerateReports = androidx.room.util.CursorUtil.getColumnIndexOrThrow(_cursor, "reports_canModerateReports");
      final StartupEntity _result;
      // With no row, the method returns null. Callers must handle null, because no default entity
      // is made.
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        // The id is read without a null check, as in startup().
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final Boolean _tmpHasScheduledEvents;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfHasScheduledEvents)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfHasScheduledEvents);
        }
        _tmpHasScheduledEvents = _tmp == null ? null : _tmp != 0;
        final Integer _tmpUnreadMandatoryReads;
        if (_cursor.isNull(_cursorIndexOfUnreadMandatoryReads)) {
          _tmpUnreadMandatoryReads = null;
        } else {
          _tmpUnreadMandatoryReads = _cursor.getInt(_cursorIndexOfUnreadMandatoryReads);
        }
        final Integer _tmpOutstandingSurveysCount;
        if (_cursor.isNull(_cursorIndexOfOutstandingSurveysCount)) {
          _tmpOutstandingSurveysCount = null;
        } else {
          _tmpOutstandingSurveysCount = _cursor.getInt(_cursorIndexOfOutstandingSurveysCount);
        }
        final String _tmpFeedConfig;
        if (_cursor.isNull(_cursorIndexOfFeedConfig)) {
          _tmpFeedConfig = null;
        } else {
          _tmpFeedConfig = _cursor.getString(_cursorIndexOfFeedConfig);
        }
        final Boolean _tmpPresentSurveyOnLaunch;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfPresentSurveyOnLaunch)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfPresentSurveyOnLaunch);
        }
        _tmpPresentSurveyOnLaunch = _tmp_1 == null ? null : _tmp_1 != 0;
        final boolean _tmpIsDirty;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsDirty);
        // The entity's isDirty is read as a primitive and gives true for any nonzero value, as in
        // startup().
        _tmpIsDirty = _tmp_2 != 0;
        final MandatoryReadsEntity _tmpLatestUnreadMandatoryRead;
        // The same all-NULL test as in startup() decides whether the mandatory read was stored.
        // Keep the column sets in the two readers identical.
        if ((_cursor.isNull(_cursorIndexOfMarkdownId) && _cursor.isNull(_cursorIndexOfMarkdownName) && _cursor.isNull(_cursorIndexOfMarkdownIsFolder) && _cursor.isNull(_cursorIndexOfMarkdownGroupIds) && _cursor.isNull(_cursorIndexOfMarkdownCreatedAt) && _cursor.isNull(_cursorIndexOfMarkdownUpdatedAt) && _cursor.isNull(_cursorIndexOfMarkdownDeletedAt) && _cursor.isNull(_cursorIndexOfMarkdownParentId) && _cursor.isNull(_cursorIndexOfMarkdownProfilePhotoId) && _cursor.isNull(_cursorIndexOfMarkdownGroupName) && _cursor.isNull(_cursorIndexOfMarkdownCreatorName) && _cursor.isNull(_cursorIndexOfMarkdownCreatorId) && _cursor.isNull(_cursorIndexOfMarkdownOrganisationId) && _cursor.isNull(_cursorIndexOfMarkdownSamlConfigId) && _cursor.isNull(_cursorIndexOfMarkdownSectionId) && _cursor.isNull(_cursorIndexOfMarkdownSectionName) && _cursor.isNull(_cursorIndexOfMarkdownQuickLinkOrder) && _cursor.isNull(_cursorIndexOfMarkdownIsQuickLink) && _cursor.isNull(_cursorIndexOfMarkdownBreadcrumbs) && _cursor.isNull(_cursorIndexOfMarkdownContent) && _cursor.isNull(_cursorIndexOfMarkdownDefaultChildContent) && _cursor.isNull(_cursorIndexOfMarkdownIsDirty) && _cursor.isNull(_cursorIndexOfMarkdownIsDefaultChildContent) && _cursor.isNull(_cursorIndexOfMarkdownIsLoading) && _cursor.isNull(_cursorIndexOfMarkdownServiceMetadata) && _cursor.isNull(_cursorIndexOfMarkdownReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMarkdownReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMarkdownReadStateConfirmationAction) && _cursor.isNull(_cursorIndexOfMarkdownUserStateMarkedReadAt))) {
          _tmpLatestUnreadMandatoryRead = null;
        } else {
          final String _tmpId_1;
          _tmpId_1 = _cursor.getString(_cursorIndexOfMarkdownId);
          final String _tmpName;
          if (_cursor.isNull(_cursorIndexOfMarkdownName)) {
            _tmpName = null;
          } else {
            _tmpName = _cursor.getString(_cursorIndexOfMarkdownName);
          }
          final Boolean _tmpIsFolder;
          final Integer _tmp_3;
          if (_cursor.isNull(_cursorIndexOfMarkdownIsFolder)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getInt(_cursorIndexOfMarkdownIsFolder);
          }
          _tmpIsFolder = _tmp_3 == null ? null : _tmp_3 != 0;
          final List<String> _tmpGroupIds;
          final String _tmp_4;
          if (_cursor.isNull(_cursorIndexOfMarkdownGroupIds)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getString(_cursorIndexOfMarkdownGroupIds);
          }
          _tmpGroupIds = __stringListConverter.convertStringToStringList(_tmp_4);
          final DateTime _tmpCreatedAt;
          final String _tmp_5;
          if (_cursor.isNull(_cursorIndexOfMarkdownCreatedAt)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getString(_cursorIndexOfMarkdownCreatedAt);
          }
          _tmpCreatedAt = DateTimeConverter.fromTimestamp(_tmp_5);
          final DateTime _tmpUpdatedAt;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfMarkdownUpdatedAt)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfMarkdownUpdatedAt);
          }
          _tmpUpdatedAt = DateTimeConverter.fromTimestamp(_tmp_6);
          final DateTime _tmpDeletedAt;
          final String _tmp_7;
          if (_cursor.isNull(_cursorIndexOfMarkdownDeletedAt)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = _cursor.getString(_cursorIndexOfMarkdownDeletedAt);
          }
          _tmpDeletedAt = DateTimeConverter.fromTimestamp(_tmp_7);
          final String _tmpParentId;
          if (_cursor.isNull(_cursorIndexOfMarkdownParentId)) {
            _tmpParentId = null;
          } else {
            _tmpParentId = _cursor.getString(_cursorIndexOfMarkdownParentId);
          }
          final String _tmpProfilePhotoId;
          if (_cursor.isNull(_cursorIndexOfMarkdownProfilePhotoId)) {
            _tmpProfilePhotoId = null;
          } else {
            _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfMarkdownProfilePhotoId);
          }
          final String _tmpGroupName;
          if (_cursor.isNull(_cursorIndexOfMarkdownGroupName)) {
            _tmpGroupName = null;
          } else {
            _tmpGroupName = _cursor.getString(_cursorIndexOfMarkdownGroupName);
          }
          final String _tmpCreatorName;
          if (_cursor.isNull(_cursorIndexOfMarkdownCreatorName)) {
            _tmpCreatorName = null;
          } else {
            _tmpCreatorName = _cursor.getString(_cursorIndexOfMarkdownCreatorName);
          }
          final String _tmpCreatorId;
          if (_cursor.isNull(_cursorIndexOfMarkdownCreatorId)) {
            _tmpCreatorId = null;
          } else {
            _tmpCreatorId = _cursor.getString(_cursorIndexOfMarkdownCreatorId);
          }
          final String _tmpOrganisationId;
          if (_cursor.isNull(_cursorIndexOfMarkdownOrganisationId)) {
            _tmpOrganisationId = null;
          } else {
            _tmpOrganisationId = _cursor.getString(_cursorIndexOfMarkdownOrganisationId);
          }
          final String _tmpSamlConfigId;
          if (_cursor.isNull(_cursorIndexOfMarkdownSamlConfigId)) {
            _tmpSamlConfigId = null;
          } else {
            _tmpSamlConfigId = _cursor.getString(_cursorIndexOfMarkdownSamlConfigId);
          }
          final String _tmpSectionId;
          if (_cursor.isNull(_cursorIndexOfMarkdownSectionId)) {
            _tmpSectionId = null;
          } else {
            _tmpSectionId = _cursor.getString(_cursorIndexOfMarkdownSectionId);
          }
          final String _tmpSectionName;
          if (_cursor.isNull(_cursorIndexOfMarkdownSectionName)) {
            _tmpSectionName = null;
          } else {
            _tmpSectionName = _cursor.getString(_cursorIndexOfMarkdownSectionName);
          }
          final Integer _tmpQuickLinkOrder;
          if (_cursor.isNull(_cursorIndexOfMarkdownQuickLinkOrder)) {
            _tmpQuickLinkOrder = null;
          } else {
            _tmpQuickLinkOrder = _cursor.getInt(_cursorIndexOfMarkdownQuickLinkOrder);
          }
          final Boolean _tmpIsQuickLink;
          final Integer _tmp_8;
          if (_cursor.isNull(_cursorIndexOfMarkdownIsQuickLink)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = _cursor.getInt(_cursorIndexOfMarkdownIsQuickLink);
          }
          _tmpIsQuickLink = _tmp_8 == null ? null : _tmp_8 != 0;
          final List<FolderBreadcrumbs> _tmpBreadcrumbs;
          final String _tmp_9;
          if (_cursor.isNull(_cursorIndexOfMarkdownBreadcrumbs)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = _cursor.getString(_cursorIndexOfMarkdownBreadcrumbs);
          }
          _tmpBreadcrumbs = __folderBreadcrumbsListConverter.convertStringToAction(_tmp_9);
          final FolderContent _tmpContent;
          final String _tmp_10;
          if (_cursor.isNull(_cursorIndexOfMarkdownContent)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = _cursor.getString(_cursorIndexOfMarkdownContent);
          }
          _tmpContent = __folderContentConverter.fromString(_tmp_10);
          final FolderContent _tmpDefaultChildContent;
          final String _tmp_11;
          if (_cursor.isNull(_cursorIndexOfMarkdownDefaultChildContent)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = _cursor.getString(_cursorIndexOfMarkdownDefaultChildContent);
          }
          _tmpDefaultChildContent = __folderContentConverter.fromString(_tmp_11);
          final Boolean _tmpIsDirty_1;
          final Integer _tmp_12;
          if (_cursor.isNull(_cursorIndexOfMarkdownIsDirty)) {
            _tmp_12 = null;
          } else {
            _tmp_12 = _cursor.getInt(_cursorIndexOfMarkdownIsDirty);
          }
          _tmpIsDirty_1 = _tmp_12 == null ? null : _tmp_12 != 0;
          final boolean _tmpIsDefaultChildContent;
          final int _tmp_13;
          _tmp_13 = _cursor.getInt(_cursorIndexOfMarkdownIsDefaultChildContent);
          _tmpIsDefaultChildContent = _tmp_13 != 0;
          final Boolean _tmpIsLoading;
          final Integer _tmp_14;
          if (_cursor.isNull(_cursorIndexOfMarkdownIsLoading)) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _cursor.getInt(_cursorIndexOfMarkdownIsLoading);
          }
          _tmpIsLoading = _tmp_14 == null ? null : _tmp_14 != 0;
          final ServiceMetadata _tmpServiceMetadata;
          final String _tmp_15;
          if (_cursor.isNull(_cursorIndexOfMarkdownServiceMetadata)) {
            _tmp_15 = null;
          } else {
            _tmp_15 = _cursor.getString(_cursorIndexOfMarkdownServiceMetadata);
          }
          _tmpServiceMetadata = __serviceMetadataConverter.fromString(_tmp_15);
          final MandatoryReadState _tmpMandatoryReadState;
          // The read state exists when any of its three columns is non-NULL, so the blocking and
          // Flowable reads treat partly filled states the same way.
          if ((_cursor.isNull(_cursorIndexOfMarkdownReadStateCreatedAt) && _cursor.isNull(_cursorIndexOfMarkdownReadStatePausedAt) && _cursor.isNull(_cursorIndexOfMarkdownReadStateConfirmationAction))) {
            _tmpMandatoryReadState = null;
          } else {
            final String _tmpCreatedAt_1;
            if (_cursor.isNull(_cursorIndexOfMarkdownReadStateCreatedAt)) {
              _tmpCreatedAt_1 = null;
            } else {
              _tmpCreatedAt_1 = _cursor.getString(_cursorIndexOfMarkdownReadStateCreatedAt);
            }
            final String _tmpPausedAt;
            if (_cursor.isNull(_cursorIndexOfMarkdownReadStatePausedAt)) {
              _tmpPausedAt = null;
            } else {
              _tmpPausedAt = _cursor.getString(_cursorIndexOfMarkdownReadStatePausedAt);
            }
            final String _tmpConfirmationAction;
            if (_cursor.isNull(_cursorIndexOfMarkdownReadStateConfirmationAction)) {
              _tmpConfirmationAction = null;
            } else {
              _tmpConfirmationAction = _cursor.getString(_cursorIndexOfMarkdownReadStateConfirmationAction);
            }
            _tmpMandatoryReadState = new MandatoryReadState(_tmpCreatedAt_1,_tmpPausedAt,_tmpConfirmationAction);
          }
          final MandatoryReadUserState _tmpMandatoryReadUserState;
          // markedReadAt alone decides whether a user state object is made, as in startup().
          if (!_cursor.isNull(_cursorIndexOfMarkdownUserStateMarkedReadAt)) {
            final String _tmpMarkedReadAt;
            if (_cursor.isNull(_cursorIndexOfMarkdownUserStateMarkedReadAt)) {
              _tmpMarkedReadAt = null;
            } else {
              _tmpMarkedReadAt = _cursor.getString(_cursorIndexOfMarkdownUserStateMarkedReadAt);
            }
            _tmpMandatoryReadUserState = new MandatoryReadUserState(_tmpMarkedReadAt);
          }  else  {
            _tmpMandatoryReadUserState = null;
          }
          _tmpLatestUnreadMandatoryRead = new MandatoryReadsEntity(_tmpId_1,_tmpName,_tmpIsFolder,_tmpGroupIds,_tmpCreatedAt,_tmpUpdatedAt,_tmpDeletedAt,_tmpParentId,_tmpProfilePhotoId,_tmpGroupName,_tmpCreatorName,_tmpCreatorId,_tmpOrganisationId,_tmpSamlConfigId,_tmpSectionId,_tmpSectionName,_tmpQuickLinkOrder,_tmpIsQuickLink,_tmpBreadcrumbs,_tmpContent,_tmpDefaultChildContent,_tmpIsDirty_1,_tmpIsDefaultChildContent,_tmpIsLoading,_tmpMandatoryReadState,_tmpMandatoryReadUserState,_tmpServiceMetadata);
        }
        final SurveyEntity _tmpNextOutstandingSurvey;
        // The survey is rebuilt by the same rule as in startup(): null only when all ten survey
        // columns are NULL.
        if ((_cursor.isNull(_cursorIndexOfSurveyId) && _cursor.isNull(_cursorIndexOfSurveyTitle) && _cursor.isNull(_cursorIndexOfSurveyCreatedAt) && _cursor.isNull(_cursorIndexOfSurveyUpdatedAt) && _cursor.isNull(_cursorIndexOfSurveyCloseAt) && _cursor.isNull(_cursorIndexOfSurveyRespondedAt) && _cursor.isNull(_cursorIndexOfSurveyQuestions) && _cursor.isNull(_cursorIndexOfSurveyIsDirty) && _cursor.isNull(_cursorIndexOfSurveyIsLoading) && _cursor.isNull(_cursorIndexOfSurveyVersion))) {
          _tmpNextOutstandingSurvey = null;
        } else {
          final String _tmpId_2;
          _tmpId_2 = _cursor.getString(_cursorIndexOfSurveyId);
          final String _tmpTitle;
          if (_cursor.isNull(_cursorIndexOfSurveyTitle)) {
            _tmpTitle = null;
          } else {
            _tmpTitle = _cursor.getString(_cursorIndexOfSurveyTitle);
          }
          final String _tmpCreatedAt_2;
          if (_cursor.isNull(_cursorIndexOfSurveyCreatedAt)) {
            _tmpCreatedAt_2 = null;
          } else {
            _tmpCreatedAt_2 = _cursor.getString(_cursorIndexOfSurveyCreatedAt);
          }
          final String _tmpUpdatedAt_1;
          if (_cursor.isNull(_cursorIndexOfSurveyUpdatedAt)) {
            _tmpUpdatedAt_1 = null;
          } else {
            _tmpUpdatedAt_1 = _cursor.getString(_cursorIndexOfSurveyUpdatedAt);
          }
          final String _tmpCloseAt;
          if (_cursor.isNull(_cursorIndexOfSurveyCloseAt)) {
            _tmpCloseAt = null;
          } else {
            _tmpCloseAt = _cursor.getString(_cursorIndexOfSurveyCloseAt);
          }
          final String _tmpRespondedAt;
          if (_cursor.isNull(_cursorIndexOfSurveyRespondedAt)) {
            _tmpRespondedAt = null;
          } else {
            _tmpRespondedAt = _cursor.getString(_cursorIndexOfSurveyRespondedAt);
          }
          final List<Question> _tmpQuestions;
          final String _tmp_16;
          if (_cursor.isNull(_cursorIndexOfSurveyQuestions)) {
            _tmp_16 = null;
          } else {
            _tmp_16 = _cursor.getString(_cursorIndexOfSurveyQuestions);
          }
          _tmpQuestions = __questionListConverter.convertStringToRecipientList(_tmp_16);
          final boolean _tmpIsDirty_2;
          final int _tmp_17;
          _tmp_17 = _cursor.getInt(_cursorIndexOfSurveyIsDirty);
          _tmpIsDirty_2 = _tmp_17 != 0;
          final boolean _tmpIsLoading_1;
          final int _tmp_18;
          _tmp_18 = _cursor.getInt(_cursorIndexOfSurveyIsLoading);
          _tmpIsLoading_1 = _tmp_18 != 0;
          final Integer _tmpVersion;
          if (_cursor.isNull(_cursorIndexOfSurveyVersion)) {
            _tmpVersion = null;
          } else {
            _tmpVersion = _cursor.getInt(_cursorIndexOfSurveyVersion);
          }
          _tmpNextOutstandingSurvey = new SurveyEntity(_tmpId_2,_tmpTitle,_tmpCreatedAt_2,_tmpUpdatedAt_1,_tmpCloseAt,_tmpRespondedAt,_tmpQuestions,_tmpIsDirty_2,_tmpIsLoading_1,_tmpVersion);
        }
        final StartupReports _tmpReports;
        // Reports are read back the same way as in startup(), with null only when all three
        // columns are NULL.
        if ((_cursor.isNull(_cursorIndexOfReportsIds) && _cursor.isNull(_cursorIndexOfReportsHasMore) && _cursor.isNull(_cursorIndexOfReportsCanModerateReports))) {
          _tmpReports = null;
        } else {
          final List<String> _tmpIds;
          final String _tmp_19;
          if (_cursor.isNull(_cursorIndexOfReportsIds)) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _cursor.getString(_cursorIndexOfReportsIds);
          }
          _tmpIds = __stringListConverter.convertStringToStringList(_tmp_19);
          final boolean _tmpHasMore;
          final int _tmp_20;
          _tmp_20 = _cursor.getInt(_cursorIndexOfReportsHasMore);
          _tmpHasMore = _tmp_20 != 0;
          final boolean _tmpCanModerateReports;
          final int _tmp_21;
          _tmp_21 = _cursor.getInt(_cursorIndexOfReportsCanModerateReports);
          _tmpCanModerateReports = _tmp_21 != 0;
          _tmpReports = new StartupReports(_tmpIds,_tmpHasMore,_tmpCanModerateReports);
        }
        // The same constructor order as in startup() is used, with isDirty last and reports just
        // before it.
        _result = new StartupEntity(_tmpId,_tmpHasScheduledEvents,_tmpUnreadMandatoryReads,_tmpLatestUnreadMandatoryRead,_tmpOutstandingSurveysCount,_tmpNextOutstandingSurvey,_tmpFeedConfig,_tmpPresentSurveyOnLaunch,_tmpReports,_tmpIsDirty);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed first and the statement released next, both in finally, so a failure
      // while mapping still frees them.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final StartupEntity... startups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfStartupEntity.handleMultiple(startups);
      // Marks the transaction for commit only after every delete has returned. Without this call,
      // endTransaction would roll back the work.
      __db.setTransactionSuccessful();
    } finally {
      // Runs in finally so the transaction is always closed, committing if marked successful and
      // rolling back otherwise.
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final StartupEntity startup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartupEntity.insert(startup);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final StartupEntity... startups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfStartupEntity.handleMultiple(startups);
      __db.setTransactionSuccessful();
      // The total is returned from inside try, but the finally block still runs endTransaction
      // first, so the commit has happened by the time the caller sees the count.
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final StartupEntity... startups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartupEntity.insert(startups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int update(final StartupEntity startup) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfStartupEntity.handle(startup);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insert(final List<? extends StartupEntity> startups) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStartupEntity.insert(startups);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
