/*
 * Stores and reads conversation rows in SQLite through Room. A Conversation, with its embedded
 * LatestMessage, Highlight2 and Recipient, maps onto 44 flat columns of the conversations table
 * and back. The constructor prepares reusable insert, update and delete adapters plus
 * single-purpose shared statements, and each write borrows one inside its own transaction.
 * Blocking readers run a pooled RoomSQLiteQuery once and release it in finally. The Flowable
 * readers keep their bound query until the Callable is finalized. Several readers join groups,
 * users, accounts, account_states and conversations_states to build inbox rows, importance flags,
 * counts and link lists.
 */
package com.welleno.android.core.data.local.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import app.conversation.Conversation;
import app.conversation.ConversationPosition;
import app.conversation.Highlight2;
import app.conversation.LatestMessage;
import app.conversation.Recipient;

import com.welleno.android.core.data.local.convertor.ConversationActionListConverter;
import com.welleno.android.core.data.local.convertor.DateTimeConverter;
import com.welleno.android.core.data.local.convertor.DoNotDisturbListConverter;
import com.welleno.android.core.data.local.convertor.MessageTypeConverter;
import com.welleno.android.core.data.local.convertor.StringListConverter;
import com.welleno.android.core.data.local.convertor.UserStatusConverter;
import com.welleno.android.core.data.model.entity.account.DoNotDisturb;
import com.welleno.android.core.data.model.entity.message.UnknownLinks;
import com.welleno.android.core.data.model.ui.InboxItem;
import com.welleno.android.core.data.model.ui.base.UserStatus;
import com.welleno.android.core.data.model.ui.inbox.MessageType;
import com.welleno.android.core.data.model.ui.notification.NotificationConversation;

import io.reactivex.Flowable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import org.joda.time.DateTime;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements each abstract query of ConversationDao with explicit binding and cursor reading
 * rather than reflection, so every column name and bind position in this class must stay in step
 * with the conversations table and the entity getters and setters. The methods fall into three
 * kinds. Transactional writers take a statement from an adapter or shared statement field.
 * Blocking readers acquire a RoomSQLiteQuery and release it in finally. Flowable readers wrap
 * their mapping in a Callable and pass alongside it every table name their SQL reads.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ConversationDao_Impl extends ConversationDao {
  // The single database every method runs against. All transactions, statement compilation and
  // cursor queries go through it, so the adapters and shared statements built in the constructor
  // belong to this one instance. It is also the lock that begin and end transaction act on: a
  // caller already inside a transaction on the same database nests into it rather than committing
  // separately.
  private final RoomDatabase __db;

  // Writes whole Conversation rows with INSERT OR REPLACE. When a new row conflicts with an
  // existing one under the table's uniqueness constraints, the old row is removed and all 44
  // columns are taken from the new object. A field left null on the new object therefore becomes
  // NULL in the table instead of keeping the stored value; re-inserting a conversation whose
  // subject is null, for example, clears a subject written earlier.
  private final EntityInsertionAdapter<Conversation> __insertionAdapterOfConversation;

  // Deletes by id alone: its bind method fills only position 1 from getId(). Every other field of
  // the passed Conversation is ignored, so a stale copy of a conversation still deletes the
  // current row that has the same id.
  private final EntityDeletionOrUpdateAdapter<Conversation> __deletionAdapterOfConversation;

  // Changes existing rows with UPDATE OR ABORT and never inserts, so a Conversation with no stored
  // row changes nothing and the update methods report 0. Its bind method fills positions 1 to 44
  // exactly as the insertion adapter does and repeats the id at position 45 for the WHERE clause.
  private final EntityDeletionOrUpdateAdapter<Conversation> __updateAdapterOfConversation;

  // Shared statement behind setConversationRead. It writes a converted lastRead and forces unread
  // to 0 for one id. It is compiled once and lent out by acquire, so each use must be paired with
  // release, which setConversationRead does in an outer finally block.
  private final SharedSQLiteStatement __preparedStmtOfSetConversationRead;

  // Shared statement behind setConversationUnread. It sets unread to 1 and leaves lastRead
  // untouched, so marking a conversation unread keeps the read time it had before.
  private final SharedSQLiteStatement __preparedStmtOfSetConversationUnread;

  // Shared statement behind deleteDirtyConversationsInboxView. Together with the archived and fave
  // statements below, it removes conversations according to their conversations_states row. Each
  // of the three keeps a different status column at 2 and requires the other three status columns
  // to be 0.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsInboxView;

  // Shared statement behind deleteDirtyConversationsArchivedView. It selects rows by
  // archivedStatus 2 with inboxStatus, faveStatus and singleStatus all 0.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsArchivedView;

  // Shared statement behind deleteDirtyConversationsFaveView. It selects rows by faveStatus 2 with
  // the other three status columns at 0.
  private final SharedSQLiteStatement __preparedStmtOfDeleteDirtyConversationsFaveView;

  // Shared statement behind updateConversationLastRead. Its SQL text matches the
  // setConversationRead statement, but the caller passes lastRead as a ready-made String rather
  // than a DateTime, so no DateTimeConverter call happens before binding.
  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationLastRead;

  // Shared statement behind deleteById. It removes a row by id without needing a Conversation
  // object, unlike the deletion adapter, which needs a whole entity only to read its id.
  private final SharedSQLiteStatement __preparedStmtOfDeleteById;

  // Converts between a List<String> and the single TEXT value stored in the permissions and groups
  // columns. The adapters call convertStringListToString and every reader calls
  // convertStringToStringList, so the two directions must stay inverse for a list to survive a
  // write and read unchanged.
  private final StringListConverter __stringListConverter = new StringListConverter();

  // Turns the actions list into the text of the action column and back. The column is named action
  // while the entity accessors are getActions and setActions, which matters when searching the SQL
  // for where this data lives.
  private final ConversationActionListConverter __conversationActionListConverter = new ConversationActionListConverter();

  // Maps MessageType to and from the text in latest_message_messageType. Readers call
  // stringToMessageType even when the column is NULL, so this converter decides what a missing
  // type becomes on read.
  private final MessageTypeConverter __messageTypeConverter = new MessageTypeConverter();

  // Used only by the inbox readers to turn users.doNotDisturbs text into a list of DoNotDisturb.
  // No method in this class writes that column; it is only read through the users join.
  private final DoNotDisturbListConverter __doNotDisturbListConverter = new DoNotDisturbListConverter();

  // Builds the adapters and shared statements once per DAO instance, and the constructor itself
  // runs no SQL. Each anonymous subclass supplies its SQL through createQuery, which the Room base
  // classes call when they compile the statement. The adapters also supply a bind method that
  // fills the placeholders from a Conversation.
  public ConversationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfConversation = new EntityInsertionAdapter<Conversation>(__db) {
      @Override
      protected String createQuery() {
        // The column list fixes the bind positions. Positions 1 to 26 are the conversation's own
        // fields, and 27 to 40 are the LatestMessage fields under the latest_message_ prefix, with
        // 40 coming from its Highlight2. Positions 41 to 44 are the Recipient fields. Adding or
        // reordering a column means changing this text and every stmt.bind index below together,
        // and the update adapter's SQL and bind method must change the same way.
        return "INSERT OR REPLACE INTO `conversations` (`id`,`createdAt`,`subject`,`description`,`profilePhotoId`,`isRead`,`positionDate`,`volumeFrequency`,`messengerList`,`firstReplyId`,`messagePreview`,`unread`,`important`,`archived`,`isLatestError`,`unreadMessagesCount`,`unreadMentionsCount`,`updatedAt`,`permissions`,`directChat`,`lastRead`,`isFavourite`,`action`,`state`,`isRestricted`,`type`,`latest_message_conversationId`,`latest_message_id`,`latest_message_isMentioned`,`latest_message_text`,`latest_message_additionalData`,`latest_message_quickReplies`,`latest_message_messageType`,`latest_message_createdAt`,`latest_message_updatedAt`,`latest_message_userId`,`latest_message_appIdentityId`,`latest_message_isInUnreadCount`,`latest_message_isEdited`,`latest_message_highlightedAt`,`groups`,`guestCount`,`appCount`,`contactId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Conversation value) {
        // The id is bound with no null check, so getId() must not return null here. Android's
        // bindString throws IllegalArgumentException for a null value, and that exception leaves
        // insert before setTransactionSuccessful, so the transaction is rolled back.
        stmt.bindString(1, value.getId());
        final String _tmp;
        // Dates are stored as the String that DateTimeConverter.dateToTimestamp returns, not as a
        // number, and a null result becomes SQL NULL. The readers turn the same text back with
        // fromTimestamp, and isDateIncludedInCleanInboxItems passes the stored positionDate text
        // to SQLite's datetime() for comparison.
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        // Plain nullable strings follow one pattern throughout: a null getter result is bound as
        // NULL, and any other value is bound as TEXT unchanged, with no trimming or conversion.
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        // Nullable Booleans are stored three ways: null stays NULL, true becomes 1 and false
        // becomes 0. The Integer temporary keeps the null case apart from false, so a conversation
        // whose read flag was never set reads back as null rather than as false.
        final Integer _tmp_1;
        if (value.getRead() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRead() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getPositionDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getVolumeFrequency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVolumeFrequency());
        }
        if (value.getMessengerList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessengerList());
        }
        if (value.getFirstReplyId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstReplyId());
        }
        if (value.getMessagePreview() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessagePreview());
        }
        // The unread flag written here is the column the shared statements later rewrite directly.
        // setConversationRead forces it to 0 and setConversationUnread to 1, and the inbox readers
        // derive their isRead value from it.
        final Integer _tmp_3;
        if (value.getUnread() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getUnread() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getImportant() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getImportant() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getArchived() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getArchived() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getLatestError() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getLatestError() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        // Counts are nullable Integers, and the null check must come first because bindLong takes
        // a primitive long. Auto-unboxing a null Integer would throw a NullPointerException in the
        // middle of binding.
        if (value.getUnreadMessagesCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUnreadMessagesCount());
        }
        if (value.getUnreadMentionsCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUnreadMentionsCount());
        }
        final String _tmp_7;
        _tmp_7 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8;
        // Permissions are one column holding the whole list as text from StringListConverter.
        // Several readers replace this value with groups.permissions whenever a joined group row
        // has one, so what is written here serves as the fallback in those queries.
        _tmp_8 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        if (value.getDirectChat() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDirectChat());
        }
        final String _tmp_9;
        // lastRead goes through the same converter as the other dates. setConversationRead writes
        // this column the same way, while updateConversationLastRead writes a caller-supplied
        // string directly.
        _tmp_9 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getLastRead());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getFavourite() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getFavourite() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_10);
        }
        final String _tmp_11;
        // The actions list lands in the column named action, singular, and a null converter result
        // is bound as NULL.
        _tmp_11 = __conversationActionListConverter.convertConversationActionListToString(value.getActions());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        if (value.getState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getState());
        }
        final Integer _tmp_12;
        if (value.getRestricted() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getRestricted() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_12);
        }
        if (value.getType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getType());
        }
        // LatestMessage is flattened into positions 27 to 40. When the object is present, each of
        // its fields is bound on its own, so a present LatestMessage whose fields are all null
        // writes the same fourteen NULLs as an absent one. The readers then rebuild both cases as
        // a null LatestMessage.
        final LatestMessage _tmp_13 = value.getLatestMessage();
        if (_tmp_13 != null) {
          if (_tmp_13.getConversationId() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_13.getConversationId());
          }
          if (_tmp_13.getId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_13.getId());
          }
          final Integer _tmp_14;
          if (_tmp_13.isMentioned() == null) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _tmp_13.isMentioned() ? 1 : 0;
          }
          if (_tmp_14 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_14);
          }
          if (_tmp_13.getText() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_13.getText());
          }
          if (_tmp_13.getAdditionalData() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_13.getAdditionalData());
          }
          if (_tmp_13.getQuickReplies() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_13.getQuickReplies());
          }
          final String _tmp_15;
          // The message type is stored as whatever text messageTypeToString returns, and a null
          // result becomes NULL. On read, stringToMessageType is the inverse step.
          _tmp_15 = __messageTypeConverter.messageTypeToString(_tmp_13.getMessageType());
          if (_tmp_15 == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_15);
          }
          final String _tmp_16;
          _tmp_16 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_13.getCreatedAt());
          if (_tmp_16 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_16);
          }
          final String _tmp_17;
          _tmp_17 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_13.getUpdatedAt());
          if (_tmp_17 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmp_17);
          }
          if (_tmp_13.getUserId() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmp_13.getUserId());
          }
          if (_tmp_13.getAppIdentityId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_13.getAppIdentityId());
          }
          final Integer _tmp_18;
          if (_tmp_13.isInUnreadCount() == null) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _tmp_13.isInUnreadCount() ? 1 : 0;
          }
          if (_tmp_18 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmp_18);
          }
          final Integer _tmp_19;
          if (_tmp_13.isEdited() == null) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _tmp_13.isEdited() ? 1 : 0;
          }
          if (_tmp_19 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_19);
          }
          // Highlight2 contributes only highlightedAt, at position 40. A null Highlight2 and a
          // Highlight2 with a null highlightedAt both store NULL, and the readers create a
          // Highlight2 only for a non-null value, so both come back as a null highlight.
          final Highlight2 _tmp_20 = _tmp_13.getHighlight();
          if (_tmp_20 != null) {
            if (_tmp_20.getHighlightedAt() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmp_20.getHighlightedAt());
            }
          } else {
            stmt.bindNull(40);
          }
        } else {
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
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        // Recipient occupies positions 41 to 44. Its groups list uses the same StringListConverter
        // as permissions, and its two counts are unboxed only after their null checks.
        final Recipient _tmp_21 = value.getRecipient();
        if (_tmp_21 != null) {
          final String _tmp_22;
          _tmp_22 = __stringListConverter.convertStringListToString(_tmp_21.getGroups());
          if (_tmp_22 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_22);
          }
          if (_tmp_21.getGuestCount() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmp_21.getGuestCount());
          }
          if (_tmp_21.getAppCount() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmp_21.getAppCount());
          }
          if (_tmp_21.getContactId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_21.getContactId());
          }
        } else {
          // A missing Recipient nulls all four positions, for the same reuse reason as the
          // LatestMessage block, and the readers then rebuild the recipient as null.
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
        }
      }
    };
    this.__deletionAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      protected String createQuery() {
        // Deletion matches on the id column only; handleMultiple runs this statement once per
        // passed Conversation and adds up the affected rows.
        return "DELETE FROM `conversations` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Conversation value) {
        stmt.bindString(1, value.getId());
      }
    };
    this.__updateAdapterOfConversation = new EntityDeletionOrUpdateAdapter<Conversation>(__db) {
      @Override
      protected String createQuery() {
        // UPDATE OR ABORT means a constraint violation stops this statement and undoes its own
        // change. The exception then leaves handle before setTransactionSuccessful in the calling
        // method, so that whole transaction rolls back. The SET list also assigns id, with the
        // same value used in the WHERE clause, so this adapter cannot change a row's id.
        return "UPDATE OR ABORT `conversations` SET `id` = ?,`createdAt` = ?,`subject` = ?,`description` = ?,`profilePhotoId` = ?,`isRead` = ?,`positionDate` = ?,`volumeFrequency` = ?,`messengerList` = ?,`firstReplyId` = ?,`messagePreview` = ?,`unread` = ?,`important` = ?,`archived` = ?,`isLatestError` = ?,`unreadMessagesCount` = ?,`unreadMentionsCount` = ?,`updatedAt` = ?,`permissions` = ?,`directChat` = ?,`lastRead` = ?,`isFavourite` = ?,`action` = ?,`state` = ?,`isRestricted` = ?,`type` = ?,`latest_message_conversationId` = ?,`latest_message_id` = ?,`latest_message_isMentioned` = ?,`latest_message_text` = ?,`latest_message_additionalData` = ?,`latest_message_quickReplies` = ?,`latest_message_messageType` = ?,`latest_message_createdAt` = ?,`latest_message_updatedAt` = ?,`latest_message_userId` = ?,`latest_message_appIdentityId` = ?,`latest_message_isInUnreadCount` = ?,`latest_message_isEdited` = ?,`latest_message_highlightedAt` = ?,`groups` = ?,`guestCount` = ?,`appCount` = ?,`contactId` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, Conversation value) {
        // Positions 1 to 44 are bound exactly as in the insertion adapter. A change to either bind
        // method has to be repeated in the other, or inserts and updates would store the same
        // Conversation differently.
        stmt.bindString(1, value.getId());
        final String _tmp;
        _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, _tmp);
        }
        if (value.getSubject() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getSubject());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        if (value.getProfilePhotoId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getProfilePhotoId());
        }
        final Integer _tmp_1;
        if (value.getRead() == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = value.getRead() ? 1 : 0;
        }
        if (_tmp_1 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_1);
        }
        final String _tmp_2;
        _tmp_2 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getPositionDate());
        if (_tmp_2 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_2);
        }
        if (value.getVolumeFrequency() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getVolumeFrequency());
        }
        if (value.getMessengerList() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getMessengerList());
        }
        if (value.getFirstReplyId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getFirstReplyId());
        }
        if (value.getMessagePreview() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getMessagePreview());
        }
        final Integer _tmp_3;
        if (value.getUnread() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = value.getUnread() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, _tmp_3);
        }
        final Integer _tmp_4;
        if (value.getImportant() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = value.getImportant() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, _tmp_4);
        }
        final Integer _tmp_5;
        if (value.getArchived() == null) {
          _tmp_5 = null;
        } else {
          _tmp_5 = value.getArchived() ? 1 : 0;
        }
        if (_tmp_5 == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, _tmp_5);
        }
        final Integer _tmp_6;
        if (value.getLatestError() == null) {
          _tmp_6 = null;
        } else {
          _tmp_6 = value.getLatestError() ? 1 : 0;
        }
        if (_tmp_6 == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, _tmp_6);
        }
        if (value.getUnreadMessagesCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getUnreadMessagesCount());
        }
        if (value.getUnreadMentionsCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getUnreadMentionsCount());
        }
        final String _tmp_7;
        _tmp_7 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getUpdatedAt());
        if (_tmp_7 == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmp_7);
        }
        final String _tmp_8;
        _tmp_8 = __stringListConverter.convertStringListToString(value.getPermissions());
        if (_tmp_8 == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, _tmp_8);
        }
        if (value.getDirectChat() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getDirectChat());
        }
        final String _tmp_9;
        _tmp_9 = DateTimeConverter.INSTANCE.dateToTimestamp(value.getLastRead());
        if (_tmp_9 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, _tmp_9);
        }
        final Integer _tmp_10;
        if (value.getFavourite() == null) {
          _tmp_10 = null;
        } else {
          _tmp_10 = value.getFavourite() ? 1 : 0;
        }
        if (_tmp_10 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_10);
        }
        final String _tmp_11;
        _tmp_11 = __conversationActionListConverter.convertConversationActionListToString(value.getActions());
        if (_tmp_11 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, _tmp_11);
        }
        if (value.getState() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getState());
        }
        final Integer _tmp_12;
        if (value.getRestricted() == null) {
          _tmp_12 = null;
        } else {
          _tmp_12 = value.getRestricted() ? 1 : 0;
        }
        if (_tmp_12 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_12);
        }
        if (value.getType() == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindString(26, value.getType());
        }
        final LatestMessage _tmp_13 = value.getLatestMessage();
        if (_tmp_13 != null) {
          if (_tmp_13.getConversationId() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmp_13.getConversationId());
          }
          if (_tmp_13.getId() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmp_13.getId());
          }
          final Integer _tmp_14;
          if (_tmp_13.isMentioned() == null) {
            _tmp_14 = null;
          } else {
            _tmp_14 = _tmp_13.isMentioned() ? 1 : 0;
          }
          if (_tmp_14 == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindLong(29, _tmp_14);
          }
          if (_tmp_13.getText() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmp_13.getText());
          }
          if (_tmp_13.getAdditionalData() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmp_13.getAdditionalData());
          }
          if (_tmp_13.getQuickReplies() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmp_13.getQuickReplies());
          }
          final String _tmp_15;
          _tmp_15 = __messageTypeConverter.messageTypeToString(_tmp_13.getMessageType());
          if (_tmp_15 == null) {
            stmt.bindNull(33);
          } else {
            stmt.bindString(33, _tmp_15);
          }
          final String _tmp_16;
          _tmp_16 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_13.getCreatedAt());
          if (_tmp_16 == null) {
            stmt.bindNull(34);
          } else {
            stmt.bindString(34, _tmp_16);
          }
          final String _tmp_17;
          _tmp_17 = DateTimeConverter.INSTANCE.dateToTimestamp(_tmp_13.getUpdatedAt());
          if (_tmp_17 == null) {
            stmt.bindNull(35);
          } else {
            stmt.bindString(35, _tmp_17);
          }
          if (_tmp_13.getUserId() == null) {
            stmt.bindNull(36);
          } else {
            stmt.bindString(36, _tmp_13.getUserId());
          }
          if (_tmp_13.getAppIdentityId() == null) {
            stmt.bindNull(37);
          } else {
            stmt.bindString(37, _tmp_13.getAppIdentityId());
          }
          final Integer _tmp_18;
          if (_tmp_13.isInUnreadCount() == null) {
            _tmp_18 = null;
          } else {
            _tmp_18 = _tmp_13.isInUnreadCount() ? 1 : 0;
          }
          if (_tmp_18 == null) {
            stmt.bindNull(38);
          } else {
            stmt.bindLong(38, _tmp_18);
          }
          final Integer _tmp_19;
          if (_tmp_13.isEdited() == null) {
            _tmp_19 = null;
          } else {
            _tmp_19 = _tmp_13.isEdited() ? 1 : 0;
          }
          if (_tmp_19 == null) {
            stmt.bindNull(39);
          } else {
            stmt.bindLong(39, _tmp_19);
          }
          final Highlight2 _tmp_20 = _tmp_13.getHighlight();
          if (_tmp_20 != null) {
            if (_tmp_20.getHighlightedAt() == null) {
              stmt.bindNull(40);
            } else {
              stmt.bindString(40, _tmp_20.getHighlightedAt());
            }
          } else {
            stmt.bindNull(40);
          }
        } else {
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
          stmt.bindNull(37);
          stmt.bindNull(38);
          stmt.bindNull(39);
          stmt.bindNull(40);
        }
        final Recipient _tmp_21 = value.getRecipient();
        if (_tmp_21 != null) {
          final String _tmp_22;
          _tmp_22 = __stringListConverter.convertStringListToString(_tmp_21.getGroups());
          if (_tmp_22 == null) {
            stmt.bindNull(41);
          } else {
            stmt.bindString(41, _tmp_22);
          }
          if (_tmp_21.getGuestCount() == null) {
            stmt.bindNull(42);
          } else {
            stmt.bindLong(42, _tmp_21.getGuestCount());
          }
          if (_tmp_21.getAppCount() == null) {
            stmt.bindNull(43);
          } else {
            stmt.bindLong(43, _tmp_21.getAppCount());
          }
          if (_tmp_21.getContactId() == null) {
            stmt.bindNull(44);
          } else {
            stmt.bindString(44, _tmp_21.getContactId());
          }
        } else {
          stmt.bindNull(41);
          stmt.bindNull(42);
          stmt.bindNull(43);
          stmt.bindNull(44);
        }
        // Position 45 feeds WHERE id = ?. Since the same value is bound at position 1, an update
        // touches only the row whose id equals getId(). For example, updating a Conversation with
        // id c-1 changes only row c-1, and when no such row exists the affected count is 0.
        stmt.bindString(45, value.getId());
      }
    };
    this.__preparedStmtOfSetConversationRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Marks a conversation read by writing lastRead and clearing unread. The isRead column is
        // not written here; the inbox readers compute their own isRead from unread instead.
        final String _query = "UPDATE conversations SET lastRead = ?, unread = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfSetConversationUnread = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Sets only unread, so a conversation marked unread keeps its lastRead value and shows as
        // unread in the inbox readers, which test unread = 0.
        final String _query = "UPDATE conversations SET unread = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationsInboxView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The subquery picks ids whose conversations_states row has inboxStatus 2 and faveStatus,
        // singleStatus and archivedStatus all 0. A conversation with inboxStatus 2 but faveStatus
        // 1 is kept. A conversation with no conversations_states row is never picked, since the
        // subquery draws ids only from that table.
        final String _query = "DELETE FROM conversations WHERE id in (SELECT id from conversations_states WHERE inboxStatus = 2 AND faveStatus = 0 AND singleStatus = 0 AND archivedStatus = 0)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationsArchivedView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule as the inbox statement, with archivedStatus as the column that must be 2. For
        // example, archivedStatus 2 with inboxStatus 1 keeps the row, because inboxStatus must be
        // 0 for the delete to apply.
        final String _query = "DELETE FROM conversations WHERE id in (SELECT id from conversations_states WHERE inboxStatus = 0 AND faveStatus = 0 AND singleStatus = 0 AND archivedStatus = 2)";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteDirtyConversationsFaveView = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same rule with faveStatus as the column that must be 2. A conversation that is both fave
        // status 2 and single status 1 survives this delete.
        final String _query = "DELETE FROM conversations WHERE id in (SELECT id from conversations_states WHERE faveStatus = 2 AND inboxStatus = 0 AND singleStatus = 0 AND archivedStatus = 0)";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateConversationLastRead = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Same SQL text as the setConversationRead statement. Here the lastRead value arrives
        // already as a String, so the stored text is exactly what the caller passed.
        final String _query = "UPDATE conversations SET lastRead = ?, unread = 0 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteById = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes at most the rows with this id. Deleting an id that is not stored changes nothing
        // and raises no error.
        final String _query = "DELETE FROM conversations WHERE id = ?";
        return _query;
      }
    };
  }

  // Returns an empty list, so no converter instances need to be supplied from outside for this
  // DAO. It creates its own converters in the fields above and uses DateTimeConverter and
  // UserStatusConverter through static access.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Inserts one conversation inside its own transaction. assertNotSuspendingTransaction rejects
  // this blocking call when it is made from inside a coroutine-based transaction. endTransaction
  // in finally commits only if setTransactionSuccessful ran, so any exception from the adapter
  // rolls the insert back.
  @Override
  public void insert(final Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Inserts all given conversations in one transaction. If the third of three throws while binding
  // or inserting, the first two are rolled back as well. An empty array still opens and commits a
  // transaction that writes nothing.
  @Override
  public void insert(final Conversation... conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // List form of the batch insert, with the same all-or-nothing behaviour. The wildcard lets
  // callers pass lists declared with a subtype of Conversation.
  @Override
  public void insert(final List<? extends Conversation> conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfConversation.insert(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes each given conversation by id in one transaction. handleMultiple computes a row count,
  // but it is not returned, so callers cannot tell from this method whether anything matched.
  @Override
  public void delete(final Conversation... conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfConversation.handleMultiple(conversation);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Returns the number of rows changed, which is 0 when no stored row has the conversation's id.
  // The count is captured inside try after setTransactionSuccessful, so returning from there still
  // commits when finally runs endTransaction.
  @Override
  public int update(final Conversation conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfConversation.handle(conversation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Sums the per-entity counts in one transaction. With two conversations of which only one is
  // stored, the result is 1, and the stored one is still updated.
  @Override
  public int update(final Conversation... conversation) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final int _total = __updateAdapterOfConversation.handleMultiple(conversation);
      __db.setTransactionSuccessful();
      return _total;
    } finally {
      __db.endTransaction();
    }
  }

  // Same update as update(Conversation), but the count is discarded, so a conversation that is not
  // stored passes silently.
  @Override
  public void updateConversation(final Conversation value) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __updateAdapterOfConversation.handle(value);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // The statement is acquired and bound before the transaction begins, which is why the release
  // sits in an outer finally: it runs even if beginTransaction or the update throws. The return
  // value is the number of rows matched by id, so 0 means no such conversation.
  @Override
  public int setConversationRead(final String id, final DateTime lastRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetConversationRead.acquire();
    int _argIndex = 1;
    final String _tmp;
    // lastRead is converted exactly as the adapters convert dates, so the readers can parse it
    // back with fromTimestamp. Position 1 gets NULL whenever the converter returns null.
    _tmp = DateTimeConverter.INSTANCE.dateToTimestamp(lastRead);
    if (_tmp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, _tmp);
    }
    _argIndex = 2;
    // Position 2 is the id in WHERE id = ?. Positions follow the order of the placeholders in the
    // SQL, with lastRead first, so swapping these two binds would write the id into lastRead.
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetConversationRead.release(_stmt);
    }
  }

  // Sets unread to 1 for one id and returns how many rows matched, with 0 meaning the id is not
  // stored. A null id would make bindString throw before any transaction starts.
  @Override
  public int setConversationUnread(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfSetConversationUnread.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfSetConversationUnread.release(_stmt);
    }
  }

  // Runs the inbox-view delete in a transaction, with no arguments to bind. How many rows were
  // removed is not reported to the caller.
  @Override
  public void deleteDirtyConversationsInboxView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsInboxView.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyConversationsInboxView.release(_stmt);
    }
  }

  // Archived-view counterpart of the inbox delete, following the same acquire, transaction and
  // release order.
  @Override
  public void deleteDirtyConversationsArchivedView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsArchivedView.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyConversationsArchivedView.release(_stmt);
    }
  }

  // Fave-view counterpart of the inbox delete, following the same acquire, transaction and release
  // order.
  @Override
  public void deleteDirtyConversationsFaveView() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteDirtyConversationsFaveView.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteDirtyConversationsFaveView.release(_stmt);
    }
  }

  // Writes lastRead as the caller's string with no DateTimeConverter call. The readers pass
  // lastRead through fromTimestamp, so the text has to be in a form that converter reads for the
  // value to come back. A null lastRead or id makes bindString throw before the transaction
  // begins.
  @Override
  public int updateConversationLastRead(final String id, final String lastRead) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateConversationLastRead.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, lastRead);
    _argIndex = 2;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdateConversationLastRead.release(_stmt);
    }
  }

  // Removes one conversation by id without loading it first. The update count is computed and
  // ignored, so a missing id is not reported.
  @Override
  public void deleteById(final String id) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteById.acquire();
    int _argIndex = 1;
    _stmt.bindString(_argIndex, id);
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteById.release(_stmt);
    }
  }

  // Reads one Conversation synchronously on the calling thread and returns null when the id is not
  // stored. SELECT * leaves column order to the table definition, which is why column indices are
  // looked up by name below instead of fixed as in getConversation.
  @Override
  public Conversation getConversationBlocking(final String conversationId) {
    final String _sql = "SELECT * FROM conversations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // getColumnIndexOrThrow throws if a column is missing. A table lacking any one of these 44
      // names therefore stops the read instead of producing a half-filled Conversation.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
      final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
      final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
      final int _cursorIndexOfPositionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDate");
      final int _cursorIndexOfVolumeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeFrequency");
      final int _cursorIndexOfMessengerList = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerList");
      final int _cursorIndexOfFirstReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstReplyId");
      final int _cursorIndexOfMessagePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "messagePreview");
      final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
      final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfIsLatestError = CursorUtil.getColumnIndexOrThrow(_cursor, "isLatestError");
      final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
      final int _cursorIndexOfUnreadMentionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMentionsCount");
      final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
      final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
      final int _cursorIndexOfDirectChat = CursorUtil.getColumnIndexOrThrow(_cursor, "directChat");
      final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
      final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
      final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfIsRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestricted");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfLatestMessageConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_conversationId");
      final int _cursorIndexOfLatestMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_id");
      final int _cursorIndexOfLatestMessageIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isMentioned");
      final int _cursorIndexOfLatestMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_text");
      final int _cursorIndexOfLatestMessageAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_additionalData");
      final int _cursorIndexOfLatestMessageQuickReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_quickReplies");
      final int _cursorIndexOfLatestMessageMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_messageType");
      final int _cursorIndexOfLatestMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_createdAt");
      final int _cursorIndexOfLatestMessageUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_updatedAt");
      final int _cursorIndexOfLatestMessageUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_userId");
      final int _cursorIndexOfLatestMessageAppIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_appIdentityId");
      final int _cursorIndexOfLatestMessageIsInUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isInUnreadCount");
      final int _cursorIndexOfLatestMessageIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isEdited");
      final int _cursorIndexOfLatestMessageHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_highlightedAt");
      final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
      final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
      final int _cursorIndexOfAppCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appCount");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
      final Conversation _result;
      // Only the first row is read; any further row the query returns is ignored.
      if (_cursor.moveToFirst()) {
        final LatestMessage _tmpLatestMessage;
        // The embedded LatestMessage is treated as absent only when all fourteen latest_message_
        // columns are NULL. If even one has a value, for example only latest_message_text, a
        // LatestMessage is built with that text and thirteen null fields.
        if (_cursor.isNull(_cursorIndexOfLatestMessageConversationId) && _cursor.isNull(_cursorIndexOfLatestMessageId) && _cursor.isNull(_cursorIndexOfLatestMessageIsMentioned) && _cursor.isNull(_cursorIndexOfLatestMessageText) && _cursor.isNull(_cursorIndexOfLatestMessageAdditionalData) && _cursor.isNull(_cursorIndexOfLatestMessageQuickReplies) && _cursor.isNull(_cursorIndexOfLatestMessageMessageType) && _cursor.isNull(_cursorIndexOfLatestMessageCreatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUserId) && _cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId) && _cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount) && _cursor.isNull(_cursorIndexOfLatestMessageIsEdited) && _cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
          _tmpLatestMessage = null;
        } else {
          final String _tmpConversationId;
          if (_cursor.isNull(_cursorIndexOfLatestMessageConversationId)) {
            _tmpConversationId = null;
          } else {
            _tmpConversationId = _cursor.getString(_cursorIndexOfLatestMessageConversationId);
          }
          final String _tmpId;
          if (_cursor.isNull(_cursorIndexOfLatestMessageId)) {
            _tmpId = null;
          } else {
            _tmpId = _cursor.getString(_cursorIndexOfLatestMessageId);
          }
          // A stored 0 reads as false, and 1 or any other non-zero integer reads as true; NULL
          // stays null, matching the three-way write in the adapters.
          final Boolean _tmpIsMentioned;
          final Integer _tmp;
          if (_cursor.isNull(_cursorIndexOfLatestMessageIsMentioned)) {
            _tmp = null;
          } else {
            _tmp = _cursor.getInt(_cursorIndexOfLatestMessageIsMentioned);
          }
          if (_tmp == null) {
            _tmpIsMentioned = null;
          } else {
            _tmpIsMentioned = _tmp != 0;
          }
          final String _tmpText;
          if (_cursor.isNull(_cursorIndexOfLatestMessageText)) {
            _tmpText = null;
          } else {
            _tmpText = _cursor.getString(_cursorIndexOfLatestMessageText);
          }
          final String _tmpAdditionalData;
          if (_cursor.isNull(_cursorIndexOfLatestMessageAdditionalData)) {
            _tmpAdditionalData = null;
          } else {
            _tmpAdditionalData = _cursor.getString(_cursorIndexOfLatestMessageAdditionalData);
          }
          final String _tmpQuickReplies;
          if (_cursor.isNull(_cursorIndexOfLatestMessageQuickReplies)) {
            _tmpQuickReplies = null;
          } else {
            _tmpQuickReplies = _cursor.getString(_cursorIndexOfLatestMessageQuickReplies);
          }
          final MessageType _tmpMessageType;
          final String _tmp_1;
          if (_cursor.isNull(_cursorIndexOfLatestMessageMessageType)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageMessageType);
          }
          // The converter is called even when the column is NULL, so the MessageType for a missing
          // value is whatever stringToMessageType returns for null.
          _tmpMessageType = __messageTypeConverter.stringToMessageType(_tmp_1);
          final DateTime _tmpCreatedAt;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfLatestMessageCreatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfLatestMessageCreatedAt);
          }
          // fromTimestamp receives null for a NULL column and the stored text otherwise. Its
          // result goes straight into the LatestMessage constructor with no further check.
          _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
          final DateTime _tmpUpdatedAt;
          final String _tmp_3;
          if (_cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = _cursor.getString(_cursorIndexOfLatestMessageUpdatedAt);
          }
          _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
          final String _tmpUserId;
          if (_cursor.isNull(_cursorIndexOfLatestMessageUserId)) {
            _tmpUserId = null;
          } else {
            _tmpUserId = _cursor.getString(_cursorIndexOfLatestMessageUserId);
          }
          final String _tmpAppIdentityId;
          if (_cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId)) {
            _tmpAppIdentityId = null;
          } else {
            _tmpAppIdentityId = _cursor.getString(_cursorIndexOfLatestMessageAppIdentityId);
          }
          final Boolean _tmpIsInUnreadCount;
          final Integer _tmp_4;
          if (_cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = _cursor.getInt(_cursorIndexOfLatestMessageIsInUnreadCount);
          }
          if (_tmp_4 == null) {
            _tmpIsInUnreadCount = null;
          } else {
            _tmpIsInUnreadCount = _tmp_4 != 0;
          }
          final Boolean _tmpIsEdited;
          final Integer _tmp_5;
          if (_cursor.isNull(_cursorIndexOfLatestMessageIsEdited)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = _cursor.getInt(_cursorIndexOfLatestMessageIsEdited);
          }
          if (_tmp_5 == null) {
            _tmpIsEdited = null;
          } else {
            _tmpIsEdited = _tmp_5 != 0;
          }
          final Highlight2 _tmpHighlight;
          // Highlight2 is created only when latest_message_highlightedAt has a value, so a
          // Highlight2 read back here carries a non-null highlightedAt. A stored NULL yields no
          // Highlight2 at all.
          if (!(_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt))) {
            final String _tmpHighlightedAt;
            if (_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
              _tmpHighlightedAt = null;
            } else {
              _tmpHighlightedAt = _cursor.getString(_cursorIndexOfLatestMessageHighlightedAt);
            }
            _tmpHighlight = new Highlight2(_tmpHighlightedAt);
          } else {
            _tmpHighlight = null;
          }
          // The constructor takes highlight before isEdited, the reverse of their column order.
          // Arguments here follow the LatestMessage constructor, not the table layout, so a
          // reordered constructor needs this call changed too.
          _tmpLatestMessage = new LatestMessage(_tmpConversationId,_tmpId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpIsInUnreadCount,_tmpHighlight,_tmpIsEdited);
        }
        final Recipient _tmpRecipient;
        // Recipient is null only when groups, guestCount, appCount and contactId are all NULL. A
        // lone contactId is enough to build a Recipient with three null fields.
        if (_cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfContactId)) {
          _tmpRecipient = null;
        } else {
          final List<String> _tmpGroups;
          final String _tmp_6;
          if (_cursor.isNull(_cursorIndexOfGroups)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = _cursor.getString(_cursorIndexOfGroups);
          }
          // The groups text is split back into a list by the same converter that joined it on
          // write.
          _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_6);
          final Integer _tmpGuestCount;
          if (_cursor.isNull(_cursorIndexOfGuestCount)) {
            _tmpGuestCount = null;
          } else {
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
          }
          final Integer _tmpAppCount;
          if (_cursor.isNull(_cursorIndexOfAppCount)) {
            _tmpAppCount = null;
          } else {
            _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
          }
          final String _tmpContactId;
          if (_cursor.isNull(_cursorIndexOfContactId)) {
            _tmpContactId = null;
          } else {
            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
          }
          _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
        }
        // The Conversation itself comes from the no-argument constructor and is filled by setters.
        // The id is read without a null check because the adapters bind it with bindString, which
        // does not accept null.
        _result = new Conversation();
        final String _tmpId_1;
        _tmpId_1 = _cursor.getString(_cursorIndexOfId);
        _result.setId(_tmpId_1);
        final DateTime _tmpCreatedAt_1;
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfCreatedAt);
        }
        _tmpCreatedAt_1 = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_7);
        _result.setCreatedAt(_tmpCreatedAt_1);
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        _result.setSubject(_tmpSubject);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        _result.setDescription(_tmpDescription);
        final String _tmpProfilePhotoId;
        if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
          _tmpProfilePhotoId = null;
        } else {
          _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
        }
        _result.setProfilePhotoId(_tmpProfilePhotoId);
        final Boolean _tmpIsRead;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsRead)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsRead);
        }
        if (_tmp_8 == null) {
          _tmpIsRead = null;
        } else {
          _tmpIsRead = _tmp_8 != 0;
        }
        // isRead is restored from its own column here. Unlike the inbox readers, this reader does
        // not derive it from unread.
        _result.setRead(_tmpIsRead);
        final DateTime _tmpPositionDate;
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPositionDate)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPositionDate);
        }
        _tmpPositionDate = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_9);
        _result.setPositionDate(_tmpPositionDate);
        final String _tmpVolumeFrequency;
        if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
          _tmpVolumeFrequency = null;
        } else {
          _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
        }
        _result.setVolumeFrequency(_tmpVolumeFrequency);
        final String _tmpMessengerList;
        if (_cursor.isNull(_cursorIndexOfMessengerList)) {
          _tmpMessengerList = null;
        } else {
          _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
        }
        _result.setMessengerList(_tmpMessengerList);
        final String _tmpFirstReplyId;
        if (_cursor.isNull(_cursorIndexOfFirstReplyId)) {
          _tmpFirstReplyId = null;
        } else {
          _tmpFirstReplyId = _cursor.getString(_cursorIndexOfFirstReplyId);
        }
        _result.setFirstReplyId(_tmpFirstReplyId);
        final String _tmpMessagePreview;
        if (_cursor.isNull(_cursorIndexOfMessagePreview)) {
          _tmpMessagePreview = null;
        } else {
          _tmpMessagePreview = _cursor.getString(_cursorIndexOfMessagePreview);
        }
        _result.setMessagePreview(_tmpMessagePreview);
        final Boolean _tmpUnread;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfUnread)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfUnread);
        }
        if (_tmp_10 == null) {
          _tmpUnread = null;
        } else {
          _tmpUnread = _tmp_10 != 0;
        }
        _result.setUnread(_tmpUnread);
        final Boolean _tmpImportant;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfImportant)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfImportant);
        }
        if (_tmp_11 == null) {
          _tmpImportant = null;
        } else {
          _tmpImportant = _tmp_11 != 0;
        }
        _result.setImportant(_tmpImportant);
        final Boolean _tmpArchived;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfArchived)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfArchived);
        }
        if (_tmp_12 == null) {
          _tmpArchived = null;
        } else {
          _tmpArchived = _tmp_12 != 0;
        }
        _result.setArchived(_tmpArchived);
        final Boolean _tmpIsLatestError;
        final Integer _tmp_13;
        if (_cursor.isNull(_cursorIndexOfIsLatestError)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getInt(_cursorIndexOfIsLatestError);
        }
        if (_tmp_13 == null) {
          _tmpIsLatestError = null;
        } else {
          _tmpIsLatestError = _tmp_13 != 0;
        }
        _result.setLatestError(_tmpIsLatestError);
        final Integer _tmpUnreadMessagesCount;
        if (_cursor.isNull(_cursorIndexOfUnreadMessagesCount)) {
          _tmpUnreadMessagesCount = null;
        } else {
          _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
        }
        _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
        final Integer _tmpUnreadMentionsCount;
        if (_cursor.isNull(_cursorIndexOfUnreadMentionsCount)) {
          _tmpUnreadMentionsCount = null;
        } else {
          _tmpUnreadMentionsCount = _cursor.getInt(_cursorIndexOfUnreadMentionsCount);
        }
        _result.setUnreadMentionsCount(_tmpUnreadMentionsCount);
        final DateTime _tmpUpdatedAt_1;
        final String _tmp_14;
        if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
          _tmp_14 = null;
        } else {
          _tmp_14 = _cursor.getString(_cursorIndexOfUpdatedAt);
        }
        _tmpUpdatedAt_1 = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
        _result.setUpdatedAt(_tmpUpdatedAt_1);
        final List<String> _tmpPermissions;
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfPermissions)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfPermissions);
        }
        // Permissions here come straight from the conversations column. getConversation instead
        // prefers groups.permissions when a joined group provides one.
        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_15);
        _result.setPermissions(_tmpPermissions);
        final String _tmpDirectChat;
        if (_cursor.isNull(_cursorIndexOfDirectChat)) {
          _tmpDirectChat = null;
        } else {
          _tmpDirectChat = _cursor.getString(_cursorIndexOfDirectChat);
        }
        _result.setDirectChat(_tmpDirectChat);
        final DateTime _tmpLastRead;
        final String _tmp_16;
        if (_cursor.isNull(_cursorIndexOfLastRead)) {
          _tmp_16 = null;
        } else {
          _tmp_16 = _cursor.getString(_cursorIndexOfLastRead);
        }
        _tmpLastRead = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_16);
        _result.setLastRead(_tmpLastRead);
        final Boolean _tmpIsFavourite;
        final Integer _tmp_17;
        if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
          _tmp_17 = null;
        } else {
          _tmp_17 = _cursor.getInt(_cursorIndexOfIsFavourite);
        }
        if (_tmp_17 == null) {
          _tmpIsFavourite = null;
        } else {
          _tmpIsFavourite = _tmp_17 != 0;
        }
        _result.setFavourite(_tmpIsFavourite);
        final String _tmp_18;
        if (_cursor.isNull(_cursorIndexOfAction)) {
          _tmp_18 = null;
        } else {
          _tmp_18 = _cursor.getString(_cursorIndexOfAction);
        }
        // The action column's text becomes the actions list. A NULL column passes null to the
        // converter, which decides the resulting list.
        _result.setActions(__conversationActionListConverter.convertStringToConversationActionList(_tmp_18));
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        _result.setState(_tmpState);
        final Boolean _tmpIsRestricted;
        final Integer _tmp_19;
        if (_cursor.isNull(_cursorIndexOfIsRestricted)) {
          _tmp_19 = null;
        } else {
          _tmp_19 = _cursor.getInt(_cursorIndexOfIsRestricted);
        }
        if (_tmp_19 == null) {
          _tmpIsRestricted = null;
        } else {
          _tmpIsRestricted = _tmp_19 != 0;
        }
        _result.setRestricted(_tmpIsRestricted);
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        _result.setType(_tmpType);
        // The embedded objects built at the start are attached last. They were assembled first
        // because whether each exists depends only on NULL checks across its own column group.
        _result.setLatestMessage(_tmpLatestMessage);
        _result.setRecipient(_tmpRecipient);
      } else {
        // No row for the id gives a null result rather than an empty Conversation, so callers must
        // handle null.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor and the pooled query are both released in finally, so an exception while
      // mapping still returns the RoomSQLiteQuery to its pool.
      _cursor.close();
      _statement.release();
    }
  }

  // COUNT(*) yields exactly one row, so the CASE returns 1 when at least one row has the id and 0
  // otherwise. The result is true only for a non-zero first column.
  @Override
  public boolean hasConversation(final String id) {
    final String _sql = "SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM conversations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The LEFT JOIN keeps the conversation even when contactId matches no user. In that case
  // connectionStatus is NULL, the CASE falls to ELSE, and the result is false. An id that is not
  // stored gives no row, which also yields false. Only a matching user whose connectionStatus is
  // exactly received_invitation gives true.
  @Override
  public boolean isConversationInvitationPending(final String conversationId) {
    final String _sql = "\n"
            + "       SELECT CASE WHEN connectionStatus = 'received_invitation'\n"
            + "          THEN 1\n"
            + "               ELSE 0 END\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN users ON contactId = users.id\n"
            + "        WHERE conversations.id = ?\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Reads the unread column for one id. A stored 1 gives true and 0 gives false, and an unknown id
  // returns false because the cursor has no row.
  @Override
  public boolean isConversationUnread(final String id) {
    final String _sql = "SELECT conversations.unread FROM conversations WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Counts conversations whose conversations_states row has inboxStatus 1. Although the join is
  // LEFT, the WHERE test on inboxStatus drops conversations with no state row, because comparing
  // NULL with 1 is not true. The query has no placeholders, so acquire is given 0 arguments.
  @Override
  public boolean hasAnyCleanInbox() {
    final String _sql = "\n"
            + "        SELECT CASE WHEN COUNT(*) > 0\n"
            + "          THEN 1\n"
            + "               ELSE 0 END as hasCleanInbox\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN conversations_states ON conversations_states.id == conversations.id\n"
            + "        WHERE inboxStatus == 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same check as hasAnyCleanInbox, but on archivedStatus 1. True as soon as one joined
  // conversation carries that status.
  @Override
  public boolean hasAnyCleanArchived() {
    final String _sql = "\n"
            + "        SELECT CASE WHEN COUNT(*) > 0\n"
            + "          THEN 1\n"
            + "               ELSE 0 END as hasCleanArchived\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN conversations_states ON conversations_states.id == conversations.id\n"
            + "        WHERE archivedStatus == 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The scalar subquery finds the earliest positionDate among conversations whose state row has
  // inboxStatus 1. The outer query counts whether the given conversation sits at or after it. If
  // the earliest such position is time T, a conversation at T or later gives true and one before T
  // gives false. With no inboxStatus 1 rows, lastCreatedAt is NULL, the comparison is not true,
  // COUNT gives 0, and the result is false. Only column 0 is read; lastCreatedAt exists so the
  // WHERE clause can refer to it.
  @Override
  public boolean isDateIncludedInCleanInboxItems(final String conversationId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "          CASE WHEN COUNT(*) > 0\n"
            + "            THEN 1\n"
            + "          ELSE 0 END AS isIncluded,\n"
            + "          (SELECT conversations.positionDate\n"
            + "           FROM conversations\n"
            + "           WHERE id IN (SELECT id\n"
            + "                        FROM conversations_states\n"
            + "                        WHERE inboxStatus = 1)\n"
            + "           ORDER BY conversations.positionDate\n"
            + "           LIMIT 1)  AS lastCreatedAt\n"
            + "        FROM conversations\n"
            + "        WHERE conversations.id = ? AND datetime(conversations.positionDate) >= datetime(lastCreatedAt)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Same comparison as the inbox version, with the lower bound taken from conversations whose
  // archivedStatus is 1. An unknown id, or no archivedStatus 1 rows, gives false.
  @Override
  public boolean isDateIncludedInCleanArchivedItems(final String conversationId) {
    final String _sql = "\n"
            + "        SELECT\n"
            + "          CASE WHEN COUNT(*) > 0\n"
            + "            THEN 1\n"
            + "          ELSE 0 END AS isIncluded,\n"
            + "          (SELECT conversations.positionDate\n"
            + "           FROM conversations\n"
            + "           WHERE id IN (SELECT id\n"
            + "                        FROM conversations_states\n"
            + "                        WHERE archivedStatus = 1)\n"
            + "           ORDER BY conversations.positionDate\n"
            + "           LIMIT 1)  AS lastCreatedAt\n"
            + "        FROM conversations\n"
            + "        WHERE conversations.id = ? AND datetime(conversations.positionDate) >= datetime(lastCreatedAt)\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final boolean _result;
      if (_cursor.moveToFirst()) {
        final int _tmp;
        _tmp = _cursor.getInt(0);
        _result = _tmp != 0;
      } else {
        _result = false;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Lists every conversation, newest positionDate first, mapped into full Conversation objects.
  // The SQL is bound once here, outside the Callable, and every run of call() reuses that same
  // _statement.
  @Override
  public Flowable<List<Conversation>> conversations() {
    final String _sql = "SELECT * FROM conversations ORDER BY positionDate DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table-name array lists exactly the tables the SQL reads, here only conversations. A
    // query that starts reading another table needs that name added.
    return RxRoom.a(__db, false, new String[]{"conversations"}, new Callable<List<Conversation>>() {
      @Override
      @SuppressWarnings("unchecked")
      public List<Conversation> call() throws Exception {
        // call() opens a fresh cursor on each run. It does not call
        // assertNotSuspendingTransaction, unlike the blocking readers.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfProfilePhotoId = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePhotoId");
          final int _cursorIndexOfIsRead = CursorUtil.getColumnIndexOrThrow(_cursor, "isRead");
          final int _cursorIndexOfPositionDate = CursorUtil.getColumnIndexOrThrow(_cursor, "positionDate");
          final int _cursorIndexOfVolumeFrequency = CursorUtil.getColumnIndexOrThrow(_cursor, "volumeFrequency");
          final int _cursorIndexOfMessengerList = CursorUtil.getColumnIndexOrThrow(_cursor, "messengerList");
          final int _cursorIndexOfFirstReplyId = CursorUtil.getColumnIndexOrThrow(_cursor, "firstReplyId");
          final int _cursorIndexOfMessagePreview = CursorUtil.getColumnIndexOrThrow(_cursor, "messagePreview");
          final int _cursorIndexOfUnread = CursorUtil.getColumnIndexOrThrow(_cursor, "unread");
          final int _cursorIndexOfImportant = CursorUtil.getColumnIndexOrThrow(_cursor, "important");
          final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
          final int _cursorIndexOfIsLatestError = CursorUtil.getColumnIndexOrThrow(_cursor, "isLatestError");
          final int _cursorIndexOfUnreadMessagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMessagesCount");
          final int _cursorIndexOfUnreadMentionsCount = CursorUtil.getColumnIndexOrThrow(_cursor, "unreadMentionsCount");
          final int _cursorIndexOfUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "updatedAt");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfDirectChat = CursorUtil.getColumnIndexOrThrow(_cursor, "directChat");
          final int _cursorIndexOfLastRead = CursorUtil.getColumnIndexOrThrow(_cursor, "lastRead");
          final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavourite");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
          final int _cursorIndexOfIsRestricted = CursorUtil.getColumnIndexOrThrow(_cursor, "isRestricted");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfLatestMessageConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_conversationId");
          final int _cursorIndexOfLatestMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_id");
          final int _cursorIndexOfLatestMessageIsMentioned = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isMentioned");
          final int _cursorIndexOfLatestMessageText = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_text");
          final int _cursorIndexOfLatestMessageAdditionalData = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_additionalData");
          final int _cursorIndexOfLatestMessageQuickReplies = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_quickReplies");
          final int _cursorIndexOfLatestMessageMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_messageType");
          final int _cursorIndexOfLatestMessageCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_createdAt");
          final int _cursorIndexOfLatestMessageUpdatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_updatedAt");
          final int _cursorIndexOfLatestMessageUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_userId");
          final int _cursorIndexOfLatestMessageAppIdentityId = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_appIdentityId");
          final int _cursorIndexOfLatestMessageIsInUnreadCount = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isInUnreadCount");
          final int _cursorIndexOfLatestMessageIsEdited = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_isEdited");
          final int _cursorIndexOfLatestMessageHighlightedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "latest_message_highlightedAt");
          final int _cursorIndexOfGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "groups");
          final int _cursorIndexOfGuestCount = CursorUtil.getColumnIndexOrThrow(_cursor, "guestCount");
          final int _cursorIndexOfAppCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appCount");
          final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contactId");
          // The list is sized to the cursor's row count, and rows are added in cursor order, so
          // the positionDate DESC ordering from SQL is preserved.
          final List<Conversation> _result = new ArrayList<Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final LatestMessage _tmpLatestMessage;
            // Same rule as the single-row reader: LatestMessage is null only when all fourteen of
            // its columns are NULL in this row, and it is evaluated separately for each
            // conversation.
            if (_cursor.isNull(_cursorIndexOfLatestMessageConversationId) && _cursor.isNull(_cursorIndexOfLatestMessageId) && _cursor.isNull(_cursorIndexOfLatestMessageIsMentioned) && _cursor.isNull(_cursorIndexOfLatestMessageText) && _cursor.isNull(_cursorIndexOfLatestMessageAdditionalData) && _cursor.isNull(_cursorIndexOfLatestMessageQuickReplies) && _cursor.isNull(_cursorIndexOfLatestMessageMessageType) && _cursor.isNull(_cursorIndexOfLatestMessageCreatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUserId) && _cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId) && _cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount) && _cursor.isNull(_cursorIndexOfLatestMessageIsEdited) && _cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
              _tmpLatestMessage = null;
            } else {
              final String _tmpConversationId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageConversationId)) {
                _tmpConversationId = null;
              } else {
                _tmpConversationId = _cursor.getString(_cursorIndexOfLatestMessageConversationId);
              }
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfLatestMessageId);
              }
              final Boolean _tmpIsMentioned;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfLatestMessageIsMentioned)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfLatestMessageIsMentioned);
              }
              if (_tmp == null) {
                _tmpIsMentioned = null;
              } else {
                _tmpIsMentioned = _tmp != 0;
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfLatestMessageText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfLatestMessageText);
              }
              final String _tmpAdditionalData;
              if (_cursor.isNull(_cursorIndexOfLatestMessageAdditionalData)) {
                _tmpAdditionalData = null;
              } else {
                _tmpAdditionalData = _cursor.getString(_cursorIndexOfLatestMessageAdditionalData);
              }
              final String _tmpQuickReplies;
              if (_cursor.isNull(_cursorIndexOfLatestMessageQuickReplies)) {
                _tmpQuickReplies = null;
              } else {
                _tmpQuickReplies = _cursor.getString(_cursorIndexOfLatestMessageQuickReplies);
              }
              final MessageType _tmpMessageType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLatestMessageMessageType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageMessageType);
              }
              _tmpMessageType = __messageTypeConverter.stringToMessageType(_tmp_1);
              final DateTime _tmpCreatedAt;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLatestMessageCreatedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfLatestMessageCreatedAt);
              }
              _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
              final DateTime _tmpUpdatedAt;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfLatestMessageUpdatedAt);
              }
              _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfLatestMessageUserId);
              }
              final String _tmpAppIdentityId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId)) {
                _tmpAppIdentityId = null;
              } else {
                _tmpAppIdentityId = _cursor.getString(_cursorIndexOfLatestMessageAppIdentityId);
              }
              final Boolean _tmpIsInUnreadCount;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfLatestMessageIsInUnreadCount);
              }
              if (_tmp_4 == null) {
                _tmpIsInUnreadCount = null;
              } else {
                _tmpIsInUnreadCount = _tmp_4 != 0;
              }
              final Boolean _tmpIsEdited;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLatestMessageIsEdited)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLatestMessageIsEdited);
              }
              if (_tmp_5 == null) {
                _tmpIsEdited = null;
              } else {
                _tmpIsEdited = _tmp_5 != 0;
              }
              final Highlight2 _tmpHighlight;
              if (!(_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt))) {
                final String _tmpHighlightedAt;
                if (_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
                  _tmpHighlightedAt = null;
                } else {
                  _tmpHighlightedAt = _cursor.getString(_cursorIndexOfLatestMessageHighlightedAt);
                }
                _tmpHighlight = new Highlight2(_tmpHighlightedAt);
              } else {
                _tmpHighlight = null;
              }
              _tmpLatestMessage = new LatestMessage(_tmpConversationId,_tmpId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpIsInUnreadCount,_tmpHighlight,_tmpIsEdited);
            }
            final Recipient _tmpRecipient;
            // Recipient is rebuilt per row with the same all-four-NULL rule. Two conversations
            // with identical recipient data get separate Recipient instances.
            if (_cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfContactId)) {
              _tmpRecipient = null;
            } else {
              final List<String> _tmpGroups;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfGroups)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfGroups);
              }
              _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_6);
              final Integer _tmpGuestCount;
              if (_cursor.isNull(_cursorIndexOfGuestCount)) {
                _tmpGuestCount = null;
              } else {
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
              }
              final Integer _tmpAppCount;
              if (_cursor.isNull(_cursorIndexOfAppCount)) {
                _tmpAppCount = null;
              } else {
                _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
              }
              final String _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
              }
              _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
            }
            final Conversation _item;
            _item = new Conversation();
            final String _tmpId_1;
            // The id is read without a null check, as in the blocking reader, relying on the
            // adapters' non-null bind of position 1.
            _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            _item.setId(_tmpId_1);
            final DateTime _tmpCreatedAt_1;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt_1 = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_7);
            _item.setCreatedAt(_tmpCreatedAt_1);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            _item.setSubject(_tmpSubject);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _item.setDescription(_tmpDescription);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            _item.setProfilePhotoId(_tmpProfilePhotoId);
            final Boolean _tmpIsRead;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsRead);
            }
            if (_tmp_8 == null) {
              _tmpIsRead = null;
            } else {
              _tmpIsRead = _tmp_8 != 0;
            }
            _item.setRead(_tmpIsRead);
            final DateTime _tmpPositionDate;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPositionDate);
            }
            _tmpPositionDate = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_9);
            _item.setPositionDate(_tmpPositionDate);
            final String _tmpVolumeFrequency;
            if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
              _tmpVolumeFrequency = null;
            } else {
              _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
            }
            _item.setVolumeFrequency(_tmpVolumeFrequency);
            final String _tmpMessengerList;
            if (_cursor.isNull(_cursorIndexOfMessengerList)) {
              _tmpMessengerList = null;
            } else {
              _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
            }
            _item.setMessengerList(_tmpMessengerList);
            final String _tmpFirstReplyId;
            if (_cursor.isNull(_cursorIndexOfFirstReplyId)) {
              _tmpFirstReplyId = null;
            } else {
              _tmpFirstReplyId = _cursor.getString(_cursorIndexOfFirstReplyId);
            }
            _item.setFirstReplyId(_tmpFirstReplyId);
            final String _tmpMessagePreview;
            if (_cursor.isNull(_cursorIndexOfMessagePreview)) {
              _tmpMessagePreview = null;
            } else {
              _tmpMessagePreview = _cursor.getString(_cursorIndexOfMessagePreview);
            }
            _item.setMessagePreview(_tmpMessagePreview);
            final Boolean _tmpUnread;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfUnread)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfUnread);
            }
            if (_tmp_10 == null) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _tmp_10 != 0;
            }
            _item.setUnread(_tmpUnread);
            final Boolean _tmpImportant;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfImportant)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfImportant);
            }
            if (_tmp_11 == null) {
              _tmpImportant = null;
            } else {
              _tmpImportant = _tmp_11 != 0;
            }
            _item.setImportant(_tmpImportant);
            final Boolean _tmpArchived;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_12 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_12 != 0;
            }
            _item.setArchived(_tmpArchived);
            final Boolean _tmpIsLatestError;
            final Integer _tmp_13;
            if (_cursor.isNull(_cursorIndexOfIsLatestError)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getInt(_cursorIndexOfIsLatestError);
            }
            if (_tmp_13 == null) {
              _tmpIsLatestError = null;
            } else {
              _tmpIsLatestError = _tmp_13 != 0;
            }
            _item.setLatestError(_tmpIsLatestError);
            final Integer _tmpUnreadMessagesCount;
            if (_cursor.isNull(_cursorIndexOfUnreadMessagesCount)) {
              _tmpUnreadMessagesCount = null;
            } else {
              _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            }
            _item.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final Integer _tmpUnreadMentionsCount;
            if (_cursor.isNull(_cursorIndexOfUnreadMentionsCount)) {
              _tmpUnreadMentionsCount = null;
            } else {
              _tmpUnreadMentionsCount = _cursor.getInt(_cursorIndexOfUnreadMentionsCount);
            }
            _item.setUnreadMentionsCount(_tmpUnreadMentionsCount);
            final DateTime _tmpUpdatedAt_1;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt_1 = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_14);
            _item.setUpdatedAt(_tmpUpdatedAt_1);
            final List<String> _tmpPermissions;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_15);
            _item.setPermissions(_tmpPermissions);
            final String _tmpDirectChat;
            if (_cursor.isNull(_cursorIndexOfDirectChat)) {
              _tmpDirectChat = null;
            } else {
              _tmpDirectChat = _cursor.getString(_cursorIndexOfDirectChat);
            }
            _item.setDirectChat(_tmpDirectChat);
            final DateTime _tmpLastRead;
            final String _tmp_16;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getString(_cursorIndexOfLastRead);
            }
            _tmpLastRead = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_16);
            _item.setLastRead(_tmpLastRead);
            final Boolean _tmpIsFavourite;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            if (_tmp_17 == null) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _tmp_17 != 0;
            }
            _item.setFavourite(_tmpIsFavourite);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfAction);
            }
            _item.setActions(__conversationActionListConverter.convertStringToConversationActionList(_tmp_18));
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _item.setState(_tmpState);
            final Boolean _tmpIsRestricted;
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfIsRestricted)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfIsRestricted);
            }
            if (_tmp_19 == null) {
              _tmpIsRestricted = null;
            } else {
              _tmpIsRestricted = _tmp_19 != 0;
            }
            _item.setRestricted(_tmpIsRestricted);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _item.setType(_tmpType);
            _item.setLatestMessage(_tmpLatestMessage);
            _item.setRecipient(_tmpRecipient);
            // Each conversation is appended only after all of its setters ran, so the list holds
            // fully populated objects.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Only the cursor is closed here. The statement must stay bound for later runs of
          // call(), so releasing it is left to finalize.
          _cursor.close();
        }
      }

      // Returns the pooled query once the garbage collector reclaims this Callable, which is the
      // only point where no further call() can use the bound statement.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits one Conversation by id. Its permissions come from a joined group when available, falling
  // back to the conversation's own column. A missing id gives a null result from call().
  @Override
  public Flowable<Conversation> getConversation(final String id) {
    // The explicit column list fixes cursor positions, and its order differs from the entity:
    // isRestricted, action and archived come last, at 41 to 43. The groups join matches each group
    // whose id appears inside the stored groups text. Since only the first result row is read, a
    // conversation matching several groups takes its permissions from whichever group row SQLite
    // returns first. If a row has NULL groups.permissions, the coalesce falls back to
    // conversations.permissions.
    final String _sql = "\n"
            + "        SELECT\n"
            + "          conversations.id,\n"
            + "          conversations.createdAt,\n"
            + "          conversations.subject,\n"
            + "          conversations.description,\n"
            + "          conversations.profilePhotoId,\n"
            + "          conversations.isRead,\n"
            + "          conversations.positionDate,\n"
            + "          conversations.volumeFrequency,\n"
            + "          conversations.messengerList,\n"
            + "          conversations.firstReplyId,\n"
            + "          conversations.messagePreview,\n"
            + "          conversations.unread,\n"
            + "          conversations.important,\n"
            + "          conversations.isLatestError,\n"
            + "          conversations.unreadMessagesCount,\n"
            + "          conversations.unreadMentionsCount,\n"
            + "          conversations.updatedAt,\n"
            + "          coalesce(groups.permissions, conversations.permissions) AS permissions,\n"
            + "          conversations.directChat,\n"
            + "          conversations.lastRead,\n"
            + "          conversations.isFavourite,\n"
            + "          conversations.state,\n"
            + "          conversations.type,\n"
            + "          conversations.groups,\n"
            + "          conversations.guestCount,\n"
            + "          conversations.appCount,\n"
            + "          conversations.contactId,\n"
            + "          conversations.latest_message_conversationId,\n"
            + "          conversations.latest_message_id,\n"
            + "          conversations.latest_message_isMentioned,\n"
            + "          conversations.latest_message_text,\n"
            + "          conversations.latest_message_additionalData,\n"
            + "          conversations.latest_message_quickReplies,\n"
            + "          conversations.latest_message_messageType,\n"
            + "          conversations.latest_message_createdAt,\n"
            + "          conversations.latest_message_updatedAt,\n"
            + "          conversations.latest_message_userId,\n"
            + "          conversations.latest_message_appIdentityId,\n"
            + "          conversations.latest_message_isInUnreadCount,\n"
            + "          conversations.latest_message_isEdited,\n"
            + "          conversations.latest_message_highlightedAt,\n"
            + "          conversations.isRestricted,\n"
            + "          conversations.action,\n"
            + "          conversations.archived\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "        WHERE conversations.id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, id);
    // The tables named here are the two the SQL reads, conversations and groups.
    return RxRoom.a(__db, false, new String[]{"conversations","groups"}, new Callable<Conversation>() {
      @Override
      public Conversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Indices are fixed numbers matching the SELECT list order. Inserting or moving a column
          // in the SQL text shifts every later index, and each one here must be changed to match.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfCreatedAt = 1;
          final int _cursorIndexOfSubject = 2;
          final int _cursorIndexOfDescription = 3;
          final int _cursorIndexOfProfilePhotoId = 4;
          final int _cursorIndexOfIsRead = 5;
          final int _cursorIndexOfPositionDate = 6;
          final int _cursorIndexOfVolumeFrequency = 7;
          final int _cursorIndexOfMessengerList = 8;
          final int _cursorIndexOfFirstReplyId = 9;
          final int _cursorIndexOfMessagePreview = 10;
          final int _cursorIndexOfUnread = 11;
          final int _cursorIndexOfImportant = 12;
          final int _cursorIndexOfIsLatestError = 13;
          final int _cursorIndexOfUnreadMessagesCount = 14;
          final int _cursorIndexOfUnreadMentionsCount = 15;
          final int _cursorIndexOfUpdatedAt = 16;
          final int _cursorIndexOfPermissions = 17;
          final int _cursorIndexOfDirectChat = 18;
          final int _cursorIndexOfLastRead = 19;
          final int _cursorIndexOfIsFavourite = 20;
          final int _cursorIndexOfState = 21;
          final int _cursorIndexOfType = 22;
          final int _cursorIndexOfGroups = 23;
          final int _cursorIndexOfGuestCount = 24;
          final int _cursorIndexOfAppCount = 25;
          final int _cursorIndexOfContactId = 26;
          final int _cursorIndexOfLatestMessageConversationId = 27;
          final int _cursorIndexOfLatestMessageId = 28;
          final int _cursorIndexOfLatestMessageIsMentioned = 29;
          final int _cursorIndexOfLatestMessageText = 30;
          final int _cursorIndexOfLatestMessageAdditionalData = 31;
          final int _cursorIndexOfLatestMessageQuickReplies = 32;
          final int _cursorIndexOfLatestMessageMessageType = 33;
          final int _cursorIndexOfLatestMessageCreatedAt = 34;
          final int _cursorIndexOfLatestMessageUpdatedAt = 35;
          final int _cursorIndexOfLatestMessageUserId = 36;
          final int _cursorIndexOfLatestMessageAppIdentityId = 37;
          final int _cursorIndexOfLatestMessageIsInUnreadCount = 38;
          final int _cursorIndexOfLatestMessageIsEdited = 39;
          final int _cursorIndexOfLatestMessageHighlightedAt = 40;
          // isRestricted, action and archived are read from the end of the row, so their blocks
          // below come after the date and state fields, unlike in getConversationBlocking.
          final int _cursorIndexOfIsRestricted = 41;
          final int _cursorIndexOfAction = 42;
          final int _cursorIndexOfArchived = 43;
          final Conversation _result;
          if (_cursor.moveToFirst()) {
            final LatestMessage _tmpLatestMessage;
            if (_cursor.isNull(_cursorIndexOfLatestMessageConversationId) && _cursor.isNull(_cursorIndexOfLatestMessageId) && _cursor.isNull(_cursorIndexOfLatestMessageIsMentioned) && _cursor.isNull(_cursorIndexOfLatestMessageText) && _cursor.isNull(_cursorIndexOfLatestMessageAdditionalData) && _cursor.isNull(_cursorIndexOfLatestMessageQuickReplies) && _cursor.isNull(_cursorIndexOfLatestMessageMessageType) && _cursor.isNull(_cursorIndexOfLatestMessageCreatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt) && _cursor.isNull(_cursorIndexOfLatestMessageUserId) && _cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId) && _cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount) && _cursor.isNull(_cursorIndexOfLatestMessageIsEdited) && _cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
              _tmpLatestMessage = null;
            } else {
              final String _tmpConversationId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageConversationId)) {
                _tmpConversationId = null;
              } else {
                _tmpConversationId = _cursor.getString(_cursorIndexOfLatestMessageConversationId);
              }
              final String _tmpId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageId)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(_cursorIndexOfLatestMessageId);
              }
              final Boolean _tmpIsMentioned;
              final Integer _tmp;
              if (_cursor.isNull(_cursorIndexOfLatestMessageIsMentioned)) {
                _tmp = null;
              } else {
                _tmp = _cursor.getInt(_cursorIndexOfLatestMessageIsMentioned);
              }
              if (_tmp == null) {
                _tmpIsMentioned = null;
              } else {
                _tmpIsMentioned = _tmp != 0;
              }
              final String _tmpText;
              if (_cursor.isNull(_cursorIndexOfLatestMessageText)) {
                _tmpText = null;
              } else {
                _tmpText = _cursor.getString(_cursorIndexOfLatestMessageText);
              }
              final String _tmpAdditionalData;
              if (_cursor.isNull(_cursorIndexOfLatestMessageAdditionalData)) {
                _tmpAdditionalData = null;
              } else {
                _tmpAdditionalData = _cursor.getString(_cursorIndexOfLatestMessageAdditionalData);
              }
              final String _tmpQuickReplies;
              if (_cursor.isNull(_cursorIndexOfLatestMessageQuickReplies)) {
                _tmpQuickReplies = null;
              } else {
                _tmpQuickReplies = _cursor.getString(_cursorIndexOfLatestMessageQuickReplies);
              }
              final MessageType _tmpMessageType;
              final String _tmp_1;
              if (_cursor.isNull(_cursorIndexOfLatestMessageMessageType)) {
                _tmp_1 = null;
              } else {
                _tmp_1 = _cursor.getString(_cursorIndexOfLatestMessageMessageType);
              }
              _tmpMessageType = __messageTypeConverter.stringToMessageType(_tmp_1);
              final DateTime _tmpCreatedAt;
              final String _tmp_2;
              if (_cursor.isNull(_cursorIndexOfLatestMessageCreatedAt)) {
                _tmp_2 = null;
              } else {
                _tmp_2 = _cursor.getString(_cursorIndexOfLatestMessageCreatedAt);
              }
              _tmpCreatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
              final DateTime _tmpUpdatedAt;
              final String _tmp_3;
              if (_cursor.isNull(_cursorIndexOfLatestMessageUpdatedAt)) {
                _tmp_3 = null;
              } else {
                _tmp_3 = _cursor.getString(_cursorIndexOfLatestMessageUpdatedAt);
              }
              _tmpUpdatedAt = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_3);
              final String _tmpUserId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageUserId)) {
                _tmpUserId = null;
              } else {
                _tmpUserId = _cursor.getString(_cursorIndexOfLatestMessageUserId);
              }
              final String _tmpAppIdentityId;
              if (_cursor.isNull(_cursorIndexOfLatestMessageAppIdentityId)) {
                _tmpAppIdentityId = null;
              } else {
                _tmpAppIdentityId = _cursor.getString(_cursorIndexOfLatestMessageAppIdentityId);
              }
              final Boolean _tmpIsInUnreadCount;
              final Integer _tmp_4;
              if (_cursor.isNull(_cursorIndexOfLatestMessageIsInUnreadCount)) {
                _tmp_4 = null;
              } else {
                _tmp_4 = _cursor.getInt(_cursorIndexOfLatestMessageIsInUnreadCount);
              }
              if (_tmp_4 == null) {
                _tmpIsInUnreadCount = null;
              } else {
                _tmpIsInUnreadCount = _tmp_4 != 0;
              }
              final Boolean _tmpIsEdited;
              final Integer _tmp_5;
              if (_cursor.isNull(_cursorIndexOfLatestMessageIsEdited)) {
                _tmp_5 = null;
              } else {
                _tmp_5 = _cursor.getInt(_cursorIndexOfLatestMessageIsEdited);
              }
              if (_tmp_5 == null) {
                _tmpIsEdited = null;
              } else {
                _tmpIsEdited = _tmp_5 != 0;
              }
              final Highlight2 _tmpHighlight;
              if (!(_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt))) {
                final String _tmpHighlightedAt;
                if (_cursor.isNull(_cursorIndexOfLatestMessageHighlightedAt)) {
                  _tmpHighlightedAt = null;
                } else {
                  _tmpHighlightedAt = _cursor.getString(_cursorIndexOfLatestMessageHighlightedAt);
                }
                _tmpHighlight = new Highlight2(_tmpHighlightedAt);
              } else {
                _tmpHighlight = null;
              }
              _tmpLatestMessage = new LatestMessage(_tmpConversationId,_tmpId,_tmpIsMentioned,_tmpText,_tmpAdditionalData,_tmpQuickReplies,_tmpMessageType,_tmpCreatedAt,_tmpUpdatedAt,_tmpUserId,_tmpAppIdentityId,_tmpIsInUnreadCount,_tmpHighlight,_tmpIsEdited);
            }
            final Recipient _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfContactId)) {
              _tmpRecipient = null;
            } else {
              final List<String> _tmpGroups;
              final String _tmp_6;
              if (_cursor.isNull(_cursorIndexOfGroups)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(_cursorIndexOfGroups);
              }
              _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_6);
              final Integer _tmpGuestCount;
              if (_cursor.isNull(_cursorIndexOfGuestCount)) {
                _tmpGuestCount = null;
              } else {
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
              }
              final Integer _tmpAppCount;
              if (_cursor.isNull(_cursorIndexOfAppCount)) {
                _tmpAppCount = null;
              } else {
                _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
              }
              final String _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
              }
              _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
            }
            _result = new Conversation();
            final String _tmpId_1;
            _tmpId_1 = _cursor.getString(_cursorIndexOfId);
            _result.setId(_tmpId_1);
            final DateTime _tmpCreatedAt_1;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt_1 = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_7);
            _result.setCreatedAt(_tmpCreatedAt_1);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            _result.setSubject(_tmpSubject);
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            _result.setDescription(_tmpDescription);
            final String _tmpProfilePhotoId;
            if (_cursor.isNull(_cursorIndexOfProfilePhotoId)) {
              _tmpProfilePhotoId = null;
            } else {
              _tmpProfilePhotoId = _cursor.getString(_cursorIndexOfProfilePhotoId);
            }
            _result.setProfilePhotoId(_tmpProfilePhotoId);
            final Boolean _tmpIsRead;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsRead);
            }
            if (_tmp_8 == null) {
              _tmpIsRead = null;
            } else {
              _tmpIsRead = _tmp_8 != 0;
            }
            _result.setRead(_tmpIsRead);
            final DateTime _tmpPositionDate;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPositionDate);
            }
            _tmpPositionDate = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_9);
            _result.setPositionDate(_tmpPositionDate);
            final String _tmpVolumeFrequency;
            if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
              _tmpVolumeFrequency = null;
            } else {
              _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
            }
            _result.setVolumeFrequency(_tmpVolumeFrequency);
            final String _tmpMessengerList;
            if (_cursor.isNull(_cursorIndexOfMessengerList)) {
              _tmpMessengerList = null;
            } else {
              _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
            }
            _result.setMessengerList(_tmpMessengerList);
            final String _tmpFirstReplyId;
            if (_cursor.isNull(_cursorIndexOfFirstReplyId)) {
              _tmpFirstReplyId = null;
            } else {
              _tmpFirstReplyId = _cursor.getString(_cursorIndexOfFirstReplyId);
            }
            _result.setFirstReplyId(_tmpFirstReplyId);
            final String _tmpMessagePreview;
            if (_cursor.isNull(_cursorIndexOfMessagePreview)) {
              _tmpMessagePreview = null;
            } else {
              _tmpMessagePreview = _cursor.getString(_cursorIndexOfMessagePreview);
            }
            _result.setMessagePreview(_tmpMessagePreview);
            final Boolean _tmpUnread;
            final Integer _tmp_10;
            if (_cursor.isNull(_cursorIndexOfUnread)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getInt(_cursorIndexOfUnread);
            }
            if (_tmp_10 == null) {
              _tmpUnread = null;
            } else {
              _tmpUnread = _tmp_10 != 0;
            }
            _result.setUnread(_tmpUnread);
            final Boolean _tmpImportant;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfImportant)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfImportant);
            }
            if (_tmp_11 == null) {
              _tmpImportant = null;
            } else {
              _tmpImportant = _tmp_11 != 0;
            }
            _result.setImportant(_tmpImportant);
            final Boolean _tmpIsLatestError;
            final Integer _tmp_12;
            if (_cursor.isNull(_cursorIndexOfIsLatestError)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getInt(_cursorIndexOfIsLatestError);
            }
            if (_tmp_12 == null) {
              _tmpIsLatestError = null;
            } else {
              _tmpIsLatestError = _tmp_12 != 0;
            }
            _result.setLatestError(_tmpIsLatestError);
            final Integer _tmpUnreadMessagesCount;
            if (_cursor.isNull(_cursorIndexOfUnreadMessagesCount)) {
              _tmpUnreadMessagesCount = null;
            } else {
              _tmpUnreadMessagesCount = _cursor.getInt(_cursorIndexOfUnreadMessagesCount);
            }
            _result.setUnreadMessagesCount(_tmpUnreadMessagesCount);
            final Integer _tmpUnreadMentionsCount;
            if (_cursor.isNull(_cursorIndexOfUnreadMentionsCount)) {
              _tmpUnreadMentionsCount = null;
            } else {
              _tmpUnreadMentionsCount = _cursor.getInt(_cursorIndexOfUnreadMentionsCount);
            }
            _result.setUnreadMentionsCount(_tmpUnreadMentionsCount);
            final DateTime _tmpUpdatedAt_1;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfUpdatedAt)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfUpdatedAt);
            }
            _tmpUpdatedAt_1 = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_13);
            _result.setUpdatedAt(_tmpUpdatedAt_1);
            final List<String> _tmpPermissions;
            final String _tmp_14;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_14 = null;
            } else {
              _tmp_14 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions here may be the group's list rather than the conversation's own, because
            // column 17 is the coalesce result aliased as permissions.
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_14);
            _result.setPermissions(_tmpPermissions);
            final String _tmpDirectChat;
            if (_cursor.isNull(_cursorIndexOfDirectChat)) {
              _tmpDirectChat = null;
            } else {
              _tmpDirectChat = _cursor.getString(_cursorIndexOfDirectChat);
            }
            _result.setDirectChat(_tmpDirectChat);
            final DateTime _tmpLastRead;
            final String _tmp_15;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_15 = null;
            } else {
              _tmp_15 = _cursor.getString(_cursorIndexOfLastRead);
            }
            _tmpLastRead = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_15);
            _result.setLastRead(_tmpLastRead);
            final Boolean _tmpIsFavourite;
            final Integer _tmp_16;
            if (_cursor.isNull(_cursorIndexOfIsFavourite)) {
              _tmp_16 = null;
            } else {
              _tmp_16 = _cursor.getInt(_cursorIndexOfIsFavourite);
            }
            if (_tmp_16 == null) {
              _tmpIsFavourite = null;
            } else {
              _tmpIsFavourite = _tmp_16 != 0;
            }
            _result.setFavourite(_tmpIsFavourite);
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            _result.setState(_tmpState);
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            _result.setType(_tmpType);
            final Boolean _tmpIsRestricted;
            final Integer _tmp_17;
            if (_cursor.isNull(_cursorIndexOfIsRestricted)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = _cursor.getInt(_cursorIndexOfIsRestricted);
            }
            if (_tmp_17 == null) {
              _tmpIsRestricted = null;
            } else {
              _tmpIsRestricted = _tmp_17 != 0;
            }
            _result.setRestricted(_tmpIsRestricted);
            final String _tmp_18;
            if (_cursor.isNull(_cursorIndexOfAction)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = _cursor.getString(_cursorIndexOfAction);
            }
            _result.setActions(__conversationActionListConverter.convertStringToConversationActionList(_tmp_18));
            final Boolean _tmpArchived;
            final Integer _tmp_19;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_19 = null;
            } else {
              _tmp_19 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_19 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_19 != 0;
            }
            // archived is read from position 43. A later edit that drops conversations.archived
            // from the SELECT list would need this index and block removed together.
            _result.setArchived(_tmpArchived);
            _result.setRecipient(_tmpRecipient);
            _result.setLatestMessage(_tmpLatestMessage);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Counts conversations that are both unread and important, over active ones with non-empty
  // permissions that are listed in the inbox. The inner query computes isImportant per
  // conversation, and the outer query counts rows with isImportant 1 and unread 1.
  @Override
  public Flowable<Integer> unreadCount() {
    // isImportant is 1 when a conversation is important and unread. It is also 1 when it is
    // unread, its effective volume is not hourly, and it is a favourite, has a contactId starting
    // with u-, or has an effective volume of live. The effective volume is the conversation's own
    // volumeFrequency, else the current account's notifications_defaultVolume. For example, an
    // unread favourite with volume NULL and account default live counts. An unread favourite at
    // hourly counts only if important is also 1. NULL permissions or a missing state row fail
    // their WHERE tests and are excluded.
    final String _sql = "\n"
            + "        SELECT COUNT(*)\n"
            + "            FROM\n"
            + "              (SELECT\n"
            + "                 CASE WHEN (conversations.important AND conversations.unread) OR\n"
            + "                           (conversations.unread AND\n"
            + "                            coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume) != 'hourly'\n"
            + "                            AND (conversations.isFavourite OR conversations.contactId LIKE 'u-%' OR\n"
            + "                                 coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume) = 'live'))\n"
            + "                   THEN 1\n"
            + "                 ELSE 0 END AS isImportant,\n"
            + "                 unread,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions\n"
            + "               FROM conversations\n"
            + "                 LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "                 LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "                 LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "                 LEFT JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "             WHERE conversations.state = 'active' AND conversationPermissions != ''\n"
            + "                AND conversations_states.inboxStatus != 0\n"
            + "              )\n"
            + "            WHERE isImportant = 1 AND unread = 1\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Five tables are named because the SQL joins all of them: a change to the current account's
    // default volume, a group's permissions or an inbox status all feed the count.
    return RxRoom.a(__db, false, new String[]{"conversations","account_states","accounts","groups","conversations_states"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT yields one row, so the value at column 0 is the count itself. The else branch
          // maps a row-less cursor to 0.
          if (_cursor.moveToFirst()) {
            _result = _cursor.getInt(0);
          } else {
            _result = 0;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Released here rather than in call(), so the same bound query serves every run of call()
        // until this Callable is collected.
        _statement.release();
      }
    });
  }

  // Builds the inbox list as display-ready InboxItem.Conversation rows for active, non-archived
  // conversations listed in the inbox. Important ones come first, then newest positionDate.
  @Override
  public Flowable<List<InboxItem.Conversation>> items() {
    // The display subject is the subject, else messengerList. The photo is the conversation's own,
    // then the contact user's, then the group's. Initials come from users.initials, else the first
    // letters of firstName and secondName. Since || with NULL yields NULL, a user with no
    // secondName falls through to groups.initials, then to the subject's first letter. For
    // example, first names starting J and K give JK. isRead is 1 only when unread is exactly 0, so
    // a NULL unread reads as not read. The conversationPermissions alias is usable in WHERE in
    // SQLite, and empty or NULL permissions exclude the row.
    final String _sql = " \n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted as restricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "              LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "              LEFT JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.state = 'active' AND archived = 0 AND conversationPermissions != '' AND\n"
            + "              conversations_states.inboxStatus != 0 \n"
            + "        ORDER BY isImportant\n"
            + "          DESC, positionDate\n"
            + "          DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Six tables are named, matching every join in the SQL, including users for presence and
    // do-not-disturb data.
    return RxRoom.a(__db, false, new String[]{"conversations","groups","users","account_states","accounts","conversations_states"}, new Callable<List<InboxItem.Conversation>>() {
      @Override
      public List<InboxItem.Conversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Positions 16 and 17 hold the second copies of guestCount and appCount in the SELECT
          // list. No index points at them; the reads use 11 and 12.
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfSubject = 1;
          final int _cursorIndexOfPhotoUrl = 2;
          final int _cursorIndexOfInitials = 3;
          final int _cursorIndexOfType = 4;
          final int _cursorIndexOfUnreadCount = 5;
          // Column 6 is the _latestMessage alias: messagePreview when present, else the latest
          // message text.
          final int _cursorIndexOfLatestMessage_Text = 6;
          final int _cursorIndexOfIsRead = 7;
          final int _cursorIndexOfPositionDate = 8;
          final int _cursorIndexOfLastRead = 9;
          final int _cursorIndexOfIsLatestError = 10;
          final int _cursorIndexOfGuestCount = 11;
          final int _cursorIndexOfAppCount = 12;
          final int _cursorIndexOfState = 13;
          final int _cursorIndexOfRestricted = 14;
          final int _cursorIndexOfGroups = 15;
          // contactId sits at 18 because of the two unread duplicate columns at 16 and 17.
          // Removing those duplicates from the SQL would shift every index from 18 onward down by
          // two.
          final int _cursorIndexOfContactId = 18;
          final int _cursorIndexOfMessengerList = 19;
          final int _cursorIndexOfConversationPermissions = 20;
          final int _cursorIndexOfGroupName = 21;
          final int _cursorIndexOfIsFavourite = 22;
          final int _cursorIndexOfVolumeFrequency = 23;
          final int _cursorIndexOfDescription = 24;
          final int _cursorIndexOfArchived = 25;
          final int _cursorIndexOfIsImportant = 26;
          final int _cursorIndexOfUserPresenceStatus = 27;
          final int _cursorIndexOfUserPresenceMessage = 28;
          final int _cursorIndexOfDoNotDisturbs = 29;
          final int _cursorIndexOfDoNotDisturbEnabled = 30;
          final int _cursorIndexOfTimezone = 31;
          final List<InboxItem.Conversation> _result = new ArrayList<InboxItem.Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InboxItem.Conversation _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            final String _tmpLatestMessage;
            if (_cursor.isNull(_cursorIndexOfLatestMessage_Text)) {
              _tmpLatestMessage = null;
            } else {
              _tmpLatestMessage = _cursor.getString(_cursorIndexOfLatestMessage_Text);
            }
            final Boolean _tmpIsRead;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            }
            if (_tmp == null) {
              _tmpIsRead = null;
            } else {
              _tmpIsRead = _tmp != 0;
            }
            final DateTime _tmpPositionDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPositionDate);
            }
            _tmpPositionDate = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final DateTime _tmpLastRead;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastRead);
            }
            _tmpLastRead = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final Boolean _tmpIsLatestError;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsLatestError)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLatestError);
            }
            if (_tmp_3 == null) {
              _tmpIsLatestError = null;
            } else {
              _tmpIsLatestError = _tmp_3 != 0;
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpRestricted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRestricted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRestricted);
            }
            if (_tmp_4 == null) {
              _tmpRestricted = null;
            } else {
              _tmpRestricted = _tmp_4 != 0;
            }
            final List<String> _tmpPermissions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfConversationPermissions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfConversationPermissions);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_5);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            // isFavourite is read as a primitive boolean with no NULL branch, unlike the other
            // flags, because InboxItem takes a plain boolean here. A non-zero stored value gives
            // true.
            final boolean _tmpIsFavourite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_6 != 0;
            final String _tmpVolumeFrequency;
            if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
              _tmpVolumeFrequency = null;
            } else {
              _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpArchived;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_7 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_7 != 0;
            }
            // isImportant comes from the same CASE rule as unreadCount, computed per row. It is
            // the value the ORDER BY used, so true items appear before false ones in this list.
            final Boolean _tmpIsImportant;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsImportant)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsImportant);
            }
            if (_tmp_8 == null) {
              _tmpIsImportant = null;
            } else {
              _tmpIsImportant = _tmp_8 != 0;
            }
            final UserStatus _tmpUserStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            // The presence status text becomes a UserStatus through the static converter. A
            // conversation with no matching user passes null, since the LEFT JOIN leaves users
            // columns NULL.
            _tmpUserStatus = UserStatusConverter.fromString(_tmp_9);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            // The do-not-disturb list is decoded from users.doNotDisturbs. Like the presence
            // columns, it is NULL for conversations with no joined user.
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_10);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            if (_tmp_11 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_11 != 0;
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpMessengerList;
            if (_cursor.isNull(_cursorIndexOfMessengerList)) {
              _tmpMessengerList = null;
            } else {
              _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
            }
            final Recipient _tmpRecipient;
            // The recipient test checks the same four columns as the entity readers, in a
            // different order, using positions 11, 12, 15 and 18.
            if (_cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfContactId)) {
              _tmpRecipient = null;
            } else {
              final Integer _tmpGuestCount;
              if (_cursor.isNull(_cursorIndexOfGuestCount)) {
                _tmpGuestCount = null;
              } else {
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
              }
              final Integer _tmpAppCount;
              if (_cursor.isNull(_cursorIndexOfAppCount)) {
                _tmpAppCount = null;
              } else {
                _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
              }
              final List<String> _tmpGroups;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGroups)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGroups);
              }
              _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_12);
              final String _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
              }
              _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
            }
            // Two nulls are passed at the 21st and 22nd constructor positions, because this query
            // supplies no value for those fields. The argument order follows the
            // InboxItem.Conversation constructor, not the column order.
            _item = new InboxItem.Conversation(_tmpId,_tmpPhotoUrl,_tmpSubject,_tmpDescription,_tmpInitials,_tmpUnreadCount,_tmpIsImportant,_tmpIsLatestError,_tmpVolumeFrequency,_tmpLatestMessage,_tmpIsRead,_tmpIsFavourite,_tmpPositionDate,_tmpType,_tmpArchived,_tmpGroupName,_tmpState,_tmpPermissions,_tmpLastRead,_tmpRestricted,null,null,_tmpMessengerList,_tmpRecipient,_tmpUserStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists archived conversations that are active, have non-empty permissions and are listed in the
  // archived view, ordered by newest positionDate only. isImportant is still computed for each row
  // but does not affect the order here.
  @Override
  public Flowable<List<InboxItem.Conversation>> archivedItems() {
    // Same column list as items(), so the same fixed indices apply. The WHERE clause swaps
    // archived = 0 and inboxStatus for archived = 1 and archivedStatus != 0. A conversation with a
    // NULL archivedStatus, including one with no state row, is left out.
    final String _sql = "\n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted as restricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "              LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "              LEFT JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.state = 'active' AND archived = 1 AND conversationPermissions != '' AND\n"
            + "              conversations_states.archivedStatus != 0\n"
            + "        ORDER BY positionDate\n"
            + "            DESC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same six tables as items(), since the joins are identical and only the filter and order
    // differ.
    return RxRoom.a(__db, false, new String[]{"conversations","groups","users","account_states","accounts","conversations_states"}, new Callable<List<InboxItem.Conversation>>() {
      @Override
      public List<InboxItem.Conversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfSubject = 1;
          final int _cursorIndexOfPhotoUrl = 2;
          final int _cursorIndexOfInitials = 3;
          final int _cursorIndexOfType = 4;
          final int _cursorIndexOfUnreadCount = 5;
          final int _cursorIndexOfLatestMessage_Text = 6;
          final int _cursorIndexOfIsRead = 7;
          final int _cursorIndexOfPositionDate = 8;
          final int _cursorIndexOfLastRead = 9;
          final int _cursorIndexOfIsLatestError = 10;
          final int _cursorIndexOfGuestCount = 11;
          final int _cursorIndexOfAppCount = 12;
          final int _cursorIndexOfState = 13;
          final int _cursorIndexOfRestricted = 14;
          final int _cursorIndexOfGroups = 15;
          // Positions 16 and 17 are again the repeated guestCount and appCount and are skipped,
          // which is why contactId sits at 18.
          final int _cursorIndexOfContactId = 18;
          final int _cursorIndexOfMessengerList = 19;
          final int _cursorIndexOfConversationPermissions = 20;
          final int _cursorIndexOfGroupName = 21;
          final int _cursorIndexOfIsFavourite = 22;
          final int _cursorIndexOfVolumeFrequency = 23;
          final int _cursorIndexOfDescription = 24;
          final int _cursorIndexOfArchived = 25;
          final int _cursorIndexOfIsImportant = 26;
          final int _cursorIndexOfUserPresenceStatus = 27;
          final int _cursorIndexOfUserPresenceMessage = 28;
          final int _cursorIndexOfDoNotDisturbs = 29;
          final int _cursorIndexOfDoNotDisturbEnabled = 30;
          final int _cursorIndexOfTimezone = 31;
          final List<InboxItem.Conversation> _result = new ArrayList<InboxItem.Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InboxItem.Conversation _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            final String _tmpLatestMessage;
            if (_cursor.isNull(_cursorIndexOfLatestMessage_Text)) {
              _tmpLatestMessage = null;
            } else {
              _tmpLatestMessage = _cursor.getString(_cursorIndexOfLatestMessage_Text);
            }
            final Boolean _tmpIsRead;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            }
            if (_tmp == null) {
              _tmpIsRead = null;
            } else {
              _tmpIsRead = _tmp != 0;
            }
            final DateTime _tmpPositionDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPositionDate);
            }
            _tmpPositionDate = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final DateTime _tmpLastRead;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastRead);
            }
            _tmpLastRead = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final Boolean _tmpIsLatestError;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsLatestError)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLatestError);
            }
            if (_tmp_3 == null) {
              _tmpIsLatestError = null;
            } else {
              _tmpIsLatestError = _tmp_3 != 0;
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpRestricted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRestricted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRestricted);
            }
            if (_tmp_4 == null) {
              _tmpRestricted = null;
            } else {
              _tmpRestricted = _tmp_4 != 0;
            }
            final List<String> _tmpPermissions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfConversationPermissions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfConversationPermissions);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_5);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            // Read as a primitive boolean, as in items(), with no separate NULL handling.
            final boolean _tmpIsFavourite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_6 != 0;
            final String _tmpVolumeFrequency;
            if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
              _tmpVolumeFrequency = null;
            } else {
              _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpArchived;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_7 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_7 != 0;
            }
            final Boolean _tmpIsImportant;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsImportant)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsImportant);
            }
            if (_tmp_8 == null) {
              _tmpIsImportant = null;
            } else {
              _tmpIsImportant = _tmp_8 != 0;
            }
            final UserStatus _tmpUserStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            _tmpUserStatus = UserStatusConverter.fromString(_tmp_9);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_10);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            if (_tmp_11 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_11 != 0;
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpMessengerList;
            if (_cursor.isNull(_cursorIndexOfMessengerList)) {
              _tmpMessengerList = null;
            } else {
              _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
            }
            final Recipient _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfContactId)) {
              _tmpRecipient = null;
            } else {
              final Integer _tmpGuestCount;
              if (_cursor.isNull(_cursorIndexOfGuestCount)) {
                _tmpGuestCount = null;
              } else {
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
              }
              final Integer _tmpAppCount;
              if (_cursor.isNull(_cursorIndexOfAppCount)) {
                _tmpAppCount = null;
              } else {
                _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
              }
              final List<String> _tmpGroups;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGroups)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGroups);
              }
              _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_12);
              final String _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
              }
              _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
            }
            // Same constructor call as items(): two nulls at positions 21 and 22, and the
            // recipient built only when one of its four columns has a value.
            _item = new InboxItem.Conversation(_tmpId,_tmpPhotoUrl,_tmpSubject,_tmpDescription,_tmpInitials,_tmpUnreadCount,_tmpIsImportant,_tmpIsLatestError,_tmpVolumeFrequency,_tmpLatestMessage,_tmpIsRead,_tmpIsFavourite,_tmpPositionDate,_tmpType,_tmpArchived,_tmpGroupName,_tmpState,_tmpPermissions,_tmpLastRead,_tmpRestricted,null,null,_tmpMessengerList,_tmpRecipient,_tmpUserStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Lists favourite conversations that are active, have non-empty permissions and have a non-zero
  // faveStatus. They are sorted alphabetically by display subject. There is no archived filter, so
  // archived favourites appear too.
  @Override
  public Flowable<List<InboxItem.Conversation>> favouriteItems() {
    // ORDER BY subject uses the output alias, the coalesce of subject and messengerList, and
    // COLLATE NOCASE ignores ASCII case. So beta sorts before Gamma, though plain byte order would
    // put Gamma first.
    final String _sql = "\n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted as restricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "              LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "              LEFT JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.state = 'active' AND conversationPermissions != '' AND conversations.isFavourite = 1\n"
            + "              AND conversations_states.faveStatus != 0\n"
            + "        ORDER BY subject COLLATE NOCASE\n"
            + "          ASC\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Same six tables as the other inbox lists, matching the identical joins.
    return RxRoom.a(__db, false, new String[]{"conversations","groups","users","account_states","accounts","conversations_states"}, new Callable<List<InboxItem.Conversation>>() {
      @Override
      public List<InboxItem.Conversation> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfSubject = 1;
          final int _cursorIndexOfPhotoUrl = 2;
          final int _cursorIndexOfInitials = 3;
          final int _cursorIndexOfType = 4;
          final int _cursorIndexOfUnreadCount = 5;
          final int _cursorIndexOfLatestMessage_Text = 6;
          final int _cursorIndexOfIsRead = 7;
          final int _cursorIndexOfPositionDate = 8;
          final int _cursorIndexOfLastRead = 9;
          final int _cursorIndexOfIsLatestError = 10;
          final int _cursorIndexOfGuestCount = 11;
          final int _cursorIndexOfAppCount = 12;
          final int _cursorIndexOfState = 13;
          final int _cursorIndexOfRestricted = 14;
          final int _cursorIndexOfGroups = 15;
          final int _cursorIndexOfContactId = 18;
          final int _cursorIndexOfMessengerList = 19;
          final int _cursorIndexOfConversationPermissions = 20;
          final int _cursorIndexOfGroupName = 21;
          final int _cursorIndexOfIsFavourite = 22;
          final int _cursorIndexOfVolumeFrequency = 23;
          final int _cursorIndexOfDescription = 24;
          final int _cursorIndexOfArchived = 25;
          final int _cursorIndexOfIsImportant = 26;
          final int _cursorIndexOfUserPresenceStatus = 27;
          final int _cursorIndexOfUserPresenceMessage = 28;
          final int _cursorIndexOfDoNotDisturbs = 29;
          final int _cursorIndexOfDoNotDisturbEnabled = 30;
          final int _cursorIndexOfTimezone = 31;
          final List<InboxItem.Conversation> _result = new ArrayList<InboxItem.Conversation>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final InboxItem.Conversation _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            final String _tmpLatestMessage;
            if (_cursor.isNull(_cursorIndexOfLatestMessage_Text)) {
              _tmpLatestMessage = null;
            } else {
              _tmpLatestMessage = _cursor.getString(_cursorIndexOfLatestMessage_Text);
            }
            final Boolean _tmpIsRead;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            }
            if (_tmp == null) {
              _tmpIsRead = null;
            } else {
              _tmpIsRead = _tmp != 0;
            }
            final DateTime _tmpPositionDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPositionDate);
            }
            _tmpPositionDate = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final DateTime _tmpLastRead;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastRead);
            }
            _tmpLastRead = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final Boolean _tmpIsLatestError;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsLatestError)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLatestError);
            }
            if (_tmp_3 == null) {
              _tmpIsLatestError = null;
            } else {
              _tmpIsLatestError = _tmp_3 != 0;
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpRestricted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRestricted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRestricted);
            }
            if (_tmp_4 == null) {
              _tmpRestricted = null;
            } else {
              _tmpRestricted = _tmp_4 != 0;
            }
            final List<String> _tmpPermissions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfConversationPermissions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfConversationPermissions);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_5);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            // Read as a primitive boolean. Every row here passed conversations.isFavourite = 1, so
            // this value comes out true.
            final boolean _tmpIsFavourite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_6 != 0;
            final String _tmpVolumeFrequency;
            if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
              _tmpVolumeFrequency = null;
            } else {
              _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpArchived;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_7 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_7 != 0;
            }
            final Boolean _tmpIsImportant;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsImportant)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsImportant);
            }
            if (_tmp_8 == null) {
              _tmpIsImportant = null;
            } else {
              _tmpIsImportant = _tmp_8 != 0;
            }
            final UserStatus _tmpUserStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            _tmpUserStatus = UserStatusConverter.fromString(_tmp_9);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_10);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            if (_tmp_11 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_11 != 0;
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpMessengerList;
            if (_cursor.isNull(_cursorIndexOfMessengerList)) {
              _tmpMessengerList = null;
            } else {
              _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
            }
            final Recipient _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfContactId)) {
              _tmpRecipient = null;
            } else {
              final Integer _tmpGuestCount;
              if (_cursor.isNull(_cursorIndexOfGuestCount)) {
                _tmpGuestCount = null;
              } else {
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
              }
              final Integer _tmpAppCount;
              if (_cursor.isNull(_cursorIndexOfAppCount)) {
                _tmpAppCount = null;
              } else {
                _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
              }
              final List<String> _tmpGroups;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGroups)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGroups);
              }
              _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_12);
              final String _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
              }
              _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
            }
            // Same constructor mapping as the other list readers. The SQL order by subject is kept
            // because rows are appended in cursor order.
            _item = new InboxItem.Conversation(_tmpId,_tmpPhotoUrl,_tmpSubject,_tmpDescription,_tmpInitials,_tmpUnreadCount,_tmpIsImportant,_tmpIsLatestError,_tmpVolumeFrequency,_tmpLatestMessage,_tmpIsRead,_tmpIsFavourite,_tmpPositionDate,_tmpType,_tmpArchived,_tmpGroupName,_tmpState,_tmpPermissions,_tmpLastRead,_tmpRestricted,null,null,_tmpMessengerList,_tmpRecipient,_tmpUserStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the inbox row for one conversation id, with no state, archived or permissions filter.
  // The caller receives the item even when it would be hidden from the lists.
  @Override
  public Flowable<InboxItem.Conversation> inboxItem(final String conversationId) {
    // Column list and joins match items(), so the fixed indices below are the same. The ORDER BY
    // only matters when the groups join yields several rows for the id, and then the important,
    // newest row comes first.
    final String _sql = " \n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted as restricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "              LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "              LEFT JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.id = ?\n"
            + "        ORDER BY isImportant\n"
            + "          DESC, positionDate\n"
            + "          DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    // Same six tables as the list readers, since the joins are identical.
    return RxRoom.a(__db, false, new String[]{"conversations","groups","users","account_states","accounts","conversations_states"}, new Callable<InboxItem.Conversation>() {
      @Override
      public InboxItem.Conversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfSubject = 1;
          final int _cursorIndexOfPhotoUrl = 2;
          final int _cursorIndexOfInitials = 3;
          final int _cursorIndexOfType = 4;
          final int _cursorIndexOfUnreadCount = 5;
          final int _cursorIndexOfLatestMessage_Text = 6;
          final int _cursorIndexOfIsRead = 7;
          final int _cursorIndexOfPositionDate = 8;
          final int _cursorIndexOfLastRead = 9;
          final int _cursorIndexOfIsLatestError = 10;
          final int _cursorIndexOfGuestCount = 11;
          final int _cursorIndexOfAppCount = 12;
          final int _cursorIndexOfState = 13;
          final int _cursorIndexOfRestricted = 14;
          final int _cursorIndexOfGroups = 15;
          final int _cursorIndexOfContactId = 18;
          final int _cursorIndexOfMessengerList = 19;
          final int _cursorIndexOfConversationPermissions = 20;
          final int _cursorIndexOfGroupName = 21;
          final int _cursorIndexOfIsFavourite = 22;
          final int _cursorIndexOfVolumeFrequency = 23;
          final int _cursorIndexOfDescription = 24;
          final int _cursorIndexOfArchived = 25;
          final int _cursorIndexOfIsImportant = 26;
          final int _cursorIndexOfUserPresenceStatus = 27;
          final int _cursorIndexOfUserPresenceMessage = 28;
          final int _cursorIndexOfDoNotDisturbs = 29;
          final int _cursorIndexOfDoNotDisturbEnabled = 30;
          final int _cursorIndexOfTimezone = 31;
          final InboxItem.Conversation _result;
          // Only the first row is mapped, so when several joined groups match, groupName and
          // permissions come from the first row in the ORDER BY.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            final String _tmpLatestMessage;
            if (_cursor.isNull(_cursorIndexOfLatestMessage_Text)) {
              _tmpLatestMessage = null;
            } else {
              _tmpLatestMessage = _cursor.getString(_cursorIndexOfLatestMessage_Text);
            }
            final Boolean _tmpIsRead;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            }
            if (_tmp == null) {
              _tmpIsRead = null;
            } else {
              _tmpIsRead = _tmp != 0;
            }
            final DateTime _tmpPositionDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPositionDate);
            }
            _tmpPositionDate = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final DateTime _tmpLastRead;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastRead);
            }
            _tmpLastRead = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final Boolean _tmpIsLatestError;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsLatestError)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLatestError);
            }
            if (_tmp_3 == null) {
              _tmpIsLatestError = null;
            } else {
              _tmpIsLatestError = _tmp_3 != 0;
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpRestricted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRestricted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRestricted);
            }
            if (_tmp_4 == null) {
              _tmpRestricted = null;
            } else {
              _tmpRestricted = _tmp_4 != 0;
            }
            final List<String> _tmpPermissions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfConversationPermissions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfConversationPermissions);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_5);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final boolean _tmpIsFavourite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_6 != 0;
            final String _tmpVolumeFrequency;
            if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
              _tmpVolumeFrequency = null;
            } else {
              _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpArchived;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_7 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_7 != 0;
            }
            final Boolean _tmpIsImportant;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsImportant)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsImportant);
            }
            if (_tmp_8 == null) {
              _tmpIsImportant = null;
            } else {
              _tmpIsImportant = _tmp_8 != 0;
            }
            final UserStatus _tmpUserStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            _tmpUserStatus = UserStatusConverter.fromString(_tmp_9);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_10);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            if (_tmp_11 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_11 != 0;
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpMessengerList;
            if (_cursor.isNull(_cursorIndexOfMessengerList)) {
              _tmpMessengerList = null;
            } else {
              _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
            }
            final Recipient _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfContactId)) {
              _tmpRecipient = null;
            } else {
              final Integer _tmpGuestCount;
              if (_cursor.isNull(_cursorIndexOfGuestCount)) {
                _tmpGuestCount = null;
              } else {
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
              }
              final Integer _tmpAppCount;
              if (_cursor.isNull(_cursorIndexOfAppCount)) {
                _tmpAppCount = null;
              } else {
                _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
              }
              final List<String> _tmpGroups;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGroups)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGroups);
              }
              _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_12);
              final String _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
              }
              _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
            }
            // Built with the same constructor arguments as the list readers, including the two
            // nulls at positions 21 and 22.
            _result = new InboxItem.Conversation(_tmpId,_tmpPhotoUrl,_tmpSubject,_tmpDescription,_tmpInitials,_tmpUnreadCount,_tmpIsImportant,_tmpIsLatestError,_tmpVolumeFrequency,_tmpLatestMessage,_tmpIsRead,_tmpIsFavourite,_tmpPositionDate,_tmpType,_tmpArchived,_tmpGroupName,_tmpState,_tmpPermissions,_tmpLastRead,_tmpRestricted,null,null,_tmpMessengerList,_tmpRecipient,_tmpUserStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone);
          } else {
            // An unknown id gives null from call().
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Runs the same query and mapping as inboxItem for one conversation id, returning null from
  // call() when the id is not stored.
  @Override
  public Flowable<InboxItem.Conversation> getInboxItem(final String conversationId) {
    // Same columns, joins, id filter and ordering as inboxItem, so the indices and first-row rule
    // are identical.
    final String _sql = "\n"
            + "        \n"
            + "            SELECT\n"
            + "              conversations.id,\n"
            + "              coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "              coalesce(conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "              coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                       coalesce(groups.initials, rtrim(substr(coalesce(subject, messengerList), 1, 1))))                      AS initials,\n"
            + "              conversations.type,\n"
            + "              conversations.unreadMessagesCount                                                                        AS unreadCount,\n"
            + "              coalesce(conversations.messagePreview,\n"
            + "                       conversations.latest_message_text)                                                              AS _latestMessage,\n"
            + "              CASE WHEN conversations.unread = 0\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isRead,\n"
            + "              conversations.positionDate,\n"
            + "              conversations.lastRead,\n"
            + "              conversations.isLatestError,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.state,\n"
            + "              conversations.isRestricted as restricted,\n"
            + "              conversations.groups,\n"
            + "              conversations.guestCount,\n"
            + "              conversations.appCount,\n"
            + "              conversations.contactId,\n"
            + "              conversations.messengerList,\n"
            + "              coalesce(groups.permissions,\n"
            + "                       conversations.permissions)                                                                      AS conversationPermissions,\n"
            + "              groups.displayName                                                                                       AS groupName,\n"
            + "              conversations.isFavourite                                                                                AS isFavourite,\n"
            + "              coalesce(conversations.volumeFrequency, accounts.notifications_defaultVolume)                            AS volumeFrequency,\n"
            + "              conversations.description                                                                                AS description,\n"
            + "              conversations.archived                                                                                AS archived,\n"
            + "              CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                               coalesce(conversations.volumeFrequency,\n"
            + "                                                                                        accounts.notifications_defaultVolume) !=\n"
            + "                                                                               'hourly' AND\n"
            + "                                                                               (conversations.isFavourite OR\n"
            + "                                                                                conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                                coalesce(conversations.volumeFrequency,\n"
            + "                                                                                         accounts.notifications_defaultVolume) =\n"
            + "                                                                                'live'))\n"
            + "                THEN 1\n"
            + "              ELSE 0 END                                                                                               AS isImportant,\n"
            + "              users.userPresenceStatus,\n"
            + "              users.userPresenceMessage,\n"
            + "              users.doNotDisturbs,\n"
            + "              users.doNotDisturbEnabled,\n"
            + "              users.timezone\n"
            + "            FROM conversations\n"
            + "              LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "              LEFT JOIN users ON conversations.contactId = users.id\n"
            + "              LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "              LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "              LEFT JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        \n"
            + "        WHERE conversations.id = ?\n"
            + "        ORDER BY isImportant\n"
            + "          DESC, positionDate\n"
            + "          DESC\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    // Names the same six tables as inboxItem, matching its joins.
    return RxRoom.a(__db, false, new String[]{"conversations","groups","users","account_states","accounts","conversations_states"}, new Callable<InboxItem.Conversation>() {
      @Override
      public InboxItem.Conversation call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = 0;
          final int _cursorIndexOfSubject = 1;
          final int _cursorIndexOfPhotoUrl = 2;
          final int _cursorIndexOfInitials = 3;
          final int _cursorIndexOfType = 4;
          final int _cursorIndexOfUnreadCount = 5;
          final int _cursorIndexOfLatestMessage_Text = 6;
          final int _cursorIndexOfIsRead = 7;
          final int _cursorIndexOfPositionDate = 8;
          final int _cursorIndexOfLastRead = 9;
          final int _cursorIndexOfIsLatestError = 10;
          final int _cursorIndexOfGuestCount = 11;
          final int _cursorIndexOfAppCount = 12;
          final int _cursorIndexOfState = 13;
          final int _cursorIndexOfRestricted = 14;
          final int _cursorIndexOfGroups = 15;
          final int _cursorIndexOfContactId = 18;
          final int _cursorIndexOfMessengerList = 19;
          final int _cursorIndexOfConversationPermissions = 20;
          final int _cursorIndexOfGroupName = 21;
          final int _cursorIndexOfIsFavourite = 22;
          final int _cursorIndexOfVolumeFrequency = 23;
          final int _cursorIndexOfDescription = 24;
          final int _cursorIndexOfArchived = 25;
          final int _cursorIndexOfIsImportant = 26;
          final int _cursorIndexOfUserPresenceStatus = 27;
          final int _cursorIndexOfUserPresenceMessage = 28;
          final int _cursorIndexOfDoNotDisturbs = 29;
          final int _cursorIndexOfDoNotDisturbEnabled = 30;
          final int _cursorIndexOfTimezone = 31;
          final InboxItem.Conversation _result;
          // The first row wins, as in inboxItem, when the groups join produces more than one.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpSubject;
            if (_cursor.isNull(_cursorIndexOfSubject)) {
              _tmpSubject = null;
            } else {
              _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
            }
            final String _tmpPhotoUrl;
            if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
              _tmpPhotoUrl = null;
            } else {
              _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
            }
            final String _tmpInitials;
            if (_cursor.isNull(_cursorIndexOfInitials)) {
              _tmpInitials = null;
            } else {
              _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
            }
            final String _tmpType;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmpType = null;
            } else {
              _tmpType = _cursor.getString(_cursorIndexOfType);
            }
            final Integer _tmpUnreadCount;
            if (_cursor.isNull(_cursorIndexOfUnreadCount)) {
              _tmpUnreadCount = null;
            } else {
              _tmpUnreadCount = _cursor.getInt(_cursorIndexOfUnreadCount);
            }
            final String _tmpLatestMessage;
            if (_cursor.isNull(_cursorIndexOfLatestMessage_Text)) {
              _tmpLatestMessage = null;
            } else {
              _tmpLatestMessage = _cursor.getString(_cursorIndexOfLatestMessage_Text);
            }
            final Boolean _tmpIsRead;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfIsRead)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfIsRead);
            }
            if (_tmp == null) {
              _tmpIsRead = null;
            } else {
              _tmpIsRead = _tmp != 0;
            }
            final DateTime _tmpPositionDate;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfPositionDate)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfPositionDate);
            }
            _tmpPositionDate = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_1);
            final DateTime _tmpLastRead;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastRead)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfLastRead);
            }
            _tmpLastRead = DateTimeConverter.INSTANCE.fromTimestamp(_tmp_2);
            final Boolean _tmpIsLatestError;
            final Integer _tmp_3;
            if (_cursor.isNull(_cursorIndexOfIsLatestError)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getInt(_cursorIndexOfIsLatestError);
            }
            if (_tmp_3 == null) {
              _tmpIsLatestError = null;
            } else {
              _tmpIsLatestError = _tmp_3 != 0;
            }
            final String _tmpState;
            if (_cursor.isNull(_cursorIndexOfState)) {
              _tmpState = null;
            } else {
              _tmpState = _cursor.getString(_cursorIndexOfState);
            }
            final Boolean _tmpRestricted;
            final Integer _tmp_4;
            if (_cursor.isNull(_cursorIndexOfRestricted)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getInt(_cursorIndexOfRestricted);
            }
            if (_tmp_4 == null) {
              _tmpRestricted = null;
            } else {
              _tmpRestricted = _tmp_4 != 0;
            }
            final List<String> _tmpPermissions;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfConversationPermissions)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfConversationPermissions);
            }
            _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp_5);
            final String _tmpGroupName;
            if (_cursor.isNull(_cursorIndexOfGroupName)) {
              _tmpGroupName = null;
            } else {
              _tmpGroupName = _cursor.getString(_cursorIndexOfGroupName);
            }
            final boolean _tmpIsFavourite;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfIsFavourite);
            _tmpIsFavourite = _tmp_6 != 0;
            final String _tmpVolumeFrequency;
            if (_cursor.isNull(_cursorIndexOfVolumeFrequency)) {
              _tmpVolumeFrequency = null;
            } else {
              _tmpVolumeFrequency = _cursor.getString(_cursorIndexOfVolumeFrequency);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final Boolean _tmpArchived;
            final Integer _tmp_7;
            if (_cursor.isNull(_cursorIndexOfArchived)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getInt(_cursorIndexOfArchived);
            }
            if (_tmp_7 == null) {
              _tmpArchived = null;
            } else {
              _tmpArchived = _tmp_7 != 0;
            }
            final Boolean _tmpIsImportant;
            final Integer _tmp_8;
            if (_cursor.isNull(_cursorIndexOfIsImportant)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getInt(_cursorIndexOfIsImportant);
            }
            if (_tmp_8 == null) {
              _tmpIsImportant = null;
            } else {
              _tmpIsImportant = _tmp_8 != 0;
            }
            final UserStatus _tmpUserStatus;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfUserPresenceStatus)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfUserPresenceStatus);
            }
            _tmpUserStatus = UserStatusConverter.fromString(_tmp_9);
            final String _tmpUserPresenceMessage;
            if (_cursor.isNull(_cursorIndexOfUserPresenceMessage)) {
              _tmpUserPresenceMessage = null;
            } else {
              _tmpUserPresenceMessage = _cursor.getString(_cursorIndexOfUserPresenceMessage);
            }
            final List<DoNotDisturb> _tmpDoNotDisturbs;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbs)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfDoNotDisturbs);
            }
            _tmpDoNotDisturbs = __doNotDisturbListConverter.convertStringToDoNotDisturbList(_tmp_10);
            final Boolean _tmpDoNotDisturbEnabled;
            final Integer _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDoNotDisturbEnabled)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getInt(_cursorIndexOfDoNotDisturbEnabled);
            }
            if (_tmp_11 == null) {
              _tmpDoNotDisturbEnabled = null;
            } else {
              _tmpDoNotDisturbEnabled = _tmp_11 != 0;
            }
            final String _tmpTimezone;
            if (_cursor.isNull(_cursorIndexOfTimezone)) {
              _tmpTimezone = null;
            } else {
              _tmpTimezone = _cursor.getString(_cursorIndexOfTimezone);
            }
            final String _tmpMessengerList;
            if (_cursor.isNull(_cursorIndexOfMessengerList)) {
              _tmpMessengerList = null;
            } else {
              _tmpMessengerList = _cursor.getString(_cursorIndexOfMessengerList);
            }
            final Recipient _tmpRecipient;
            if (_cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfContactId)) {
              _tmpRecipient = null;
            } else {
              final Integer _tmpGuestCount;
              if (_cursor.isNull(_cursorIndexOfGuestCount)) {
                _tmpGuestCount = null;
              } else {
                _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
              }
              final Integer _tmpAppCount;
              if (_cursor.isNull(_cursorIndexOfAppCount)) {
                _tmpAppCount = null;
              } else {
                _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
              }
              final List<String> _tmpGroups;
              final String _tmp_12;
              if (_cursor.isNull(_cursorIndexOfGroups)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(_cursorIndexOfGroups);
              }
              _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_12);
              final String _tmpContactId;
              if (_cursor.isNull(_cursorIndexOfContactId)) {
                _tmpContactId = null;
              } else {
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
              }
              _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
            }
            // Same constructor mapping as inboxItem, with the same two nulls at positions 21 and
            // 22.
            _result = new InboxItem.Conversation(_tmpId,_tmpPhotoUrl,_tmpSubject,_tmpDescription,_tmpInitials,_tmpUnreadCount,_tmpIsImportant,_tmpIsLatestError,_tmpVolumeFrequency,_tmpLatestMessage,_tmpIsRead,_tmpIsFavourite,_tmpPositionDate,_tmpType,_tmpArchived,_tmpGroupName,_tmpState,_tmpPermissions,_tmpLastRead,_tmpRestricted,null,null,_tmpMessengerList,_tmpRecipient,_tmpUserStatus,_tmpUserPresenceMessage,_tmpDoNotDisturbs,_tmpDoNotDisturbEnabled,_tmpTimezone);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Reads the fields needed to display a conversation outside the inbox, synchronously on the
  // calling thread. It returns null for an unknown id. There is no state or permissions filter, so
  // any stored conversation is returned.
  @Override
  public NotificationConversation getNotificationConversationBlocking(final String conversationId) {
    // Initials fall back to the first letter of groups.displayName rather than the subject, unlike
    // the inbox queries. A conversation with neither user nor group initials nor a group name gets
    // NULL initials. Permissions prefer the joined group's list.
    final String _sql = "\n"
            + "        SELECT\n"
            + "          conversations.id,\n"
            + "          conversations.description,\n"
            + "          coalesce(subject, messengerList)                                                                         AS subject,\n"
            + "          coalesce(conversations.profilePhotoId, users.profilePhotoId, groups.profilePhotoId) AS photoUrl,\n"
            + "          coalesce(coalesce(users.initials, rtrim(substr(users.firstName, 1, 1) || substr(users.secondName, 1, 1))),\n"
            + "                   coalesce(groups.initials, rtrim(substr(groups.displayName, 1, 1))))                             AS initials,\n"
            + "          conversations.type,\n"
            + "          coalesce(groups.permissions, conversations.permissions) AS conversationPermissions,\n"
            + "          conversations.isRestricted as restricted,\n"
            + "          conversations.state,\n"
            + "          conversations.groups,\n"
            + "          conversations.guestCount,\n"
            + "          conversations.appCount,\n"
            + "          conversations.contactId\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "          LEFT JOIN users ON conversations.contactId = users.id\n"
            + "        WHERE conversations.id = ?\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, conversationId);
    // The assertion sits after the statement is bound and before the query runs, as in the other
    // blocking readers, so a call from a suspending transaction is stopped before any database
    // work.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Fixed positions follow this query's own 13-column list, which differs from the inbox
      // queries; restricted is at 7 here.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfDescription = 1;
      final int _cursorIndexOfSubject = 2;
      final int _cursorIndexOfPhotoUrl = 3;
      final int _cursorIndexOfInitials = 4;
      final int _cursorIndexOfType = 5;
      final int _cursorIndexOfConversationPermissions = 6;
      final int _cursorIndexOfIsRestricted = 7;
      final int _cursorIndexOfState = 8;
      final int _cursorIndexOfGroups = 9;
      final int _cursorIndexOfGuestCount = 10;
      final int _cursorIndexOfAppCount = 11;
      final int _cursorIndexOfContactId = 12;
      final NotificationConversation _result;
      if (_cursor.moveToFirst()) {
        final String _tmpId;
        _tmpId = _cursor.getString(_cursorIndexOfId);
        final String _tmpDescription;
        if (_cursor.isNull(_cursorIndexOfDescription)) {
          _tmpDescription = null;
        } else {
          _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
        }
        final String _tmpSubject;
        if (_cursor.isNull(_cursorIndexOfSubject)) {
          _tmpSubject = null;
        } else {
          _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
        }
        final String _tmpPhotoUrl;
        if (_cursor.isNull(_cursorIndexOfPhotoUrl)) {
          _tmpPhotoUrl = null;
        } else {
          _tmpPhotoUrl = _cursor.getString(_cursorIndexOfPhotoUrl);
        }
        final String _tmpInitials;
        if (_cursor.isNull(_cursorIndexOfInitials)) {
          _tmpInitials = null;
        } else {
          _tmpInitials = _cursor.getString(_cursorIndexOfInitials);
        }
        final String _tmpType;
        if (_cursor.isNull(_cursorIndexOfType)) {
          _tmpType = null;
        } else {
          _tmpType = _cursor.getString(_cursorIndexOfType);
        }
        final List<String> _tmpPermissions;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfConversationPermissions)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfConversationPermissions);
        }
        _tmpPermissions = __stringListConverter.convertStringToStringList(_tmp);
        final Boolean _tmpIsRestricted;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsRestricted)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsRestricted);
        }
        if (_tmp_1 == null) {
          _tmpIsRestricted = null;
        } else {
          _tmpIsRestricted = _tmp_1 != 0;
        }
        final String _tmpState;
        if (_cursor.isNull(_cursorIndexOfState)) {
          _tmpState = null;
        } else {
          _tmpState = _cursor.getString(_cursorIndexOfState);
        }
        final Recipient _tmpRecipient;
        // The recipient test uses the entity order, groups first, and builds a Recipient when any
        // of the four columns has a value.
        if (_cursor.isNull(_cursorIndexOfGroups) && _cursor.isNull(_cursorIndexOfGuestCount) && _cursor.isNull(_cursorIndexOfAppCount) && _cursor.isNull(_cursorIndexOfContactId)) {
          _tmpRecipient = null;
        } else {
          final List<String> _tmpGroups;
          final String _tmp_2;
          if (_cursor.isNull(_cursorIndexOfGroups)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = _cursor.getString(_cursorIndexOfGroups);
          }
          _tmpGroups = __stringListConverter.convertStringToStringList(_tmp_2);
          final Integer _tmpGuestCount;
          if (_cursor.isNull(_cursorIndexOfGuestCount)) {
            _tmpGuestCount = null;
          } else {
            _tmpGuestCount = _cursor.getInt(_cursorIndexOfGuestCount);
          }
          final Integer _tmpAppCount;
          if (_cursor.isNull(_cursorIndexOfAppCount)) {
            _tmpAppCount = null;
          } else {
            _tmpAppCount = _cursor.getInt(_cursorIndexOfAppCount);
          }
          final String _tmpContactId;
          if (_cursor.isNull(_cursorIndexOfContactId)) {
            _tmpContactId = null;
          } else {
            _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
          }
          _tmpRecipient = new Recipient(_tmpGroups,_tmpGuestCount,_tmpAppCount,_tmpContactId);
        }
        // The constructor order puts restricted before permissions, the reverse of the column
        // order, matching NotificationConversation rather than the SQL.
        _result = new NotificationConversation(_tmpId,_tmpDescription,_tmpSubject,_tmpPhotoUrl,_tmpInitials,_tmpType,_tmpIsRestricted,_tmpPermissions,_tmpState,_tmpRecipient);
      } else {
        // An unknown id gives null rather than an empty object.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns the position and importance of one inbox conversation, or null if none qualifies.
  // Candidates are active, not archived, with non-empty permissions and inboxStatus 1. ORDER BY
  // important ascending puts non-important rows before important ones, and positionDate ascending
  // then picks the earliest. For example, with a non-important row at T1 and an important one at
  // an earlier T0, the non-important row at T1 is returned. Important rows are returned only when
  // every candidate is important.
  @Override
  public ConversationPosition lastPositionInbox() {
    final String _sql = "\n"
            + "        SELECT\n"
            + "          positionDate,\n"
            + "          coalesce(groups.permissions, conversations.permissions) AS conversationPermissions,\n"
            + "          CASE WHEN (conversations.important AND conversations.unread) OR (conversations.unread AND\n"
            + "                                                                           coalesce(conversations.volumeFrequency,\n"
            + "                                                                                    accounts.notifications_defaultVolume) !=\n"
            + "                                                                           'hourly' AND\n"
            + "                                                                           (conversations.isFavourite OR\n"
            + "                                                                            conversations.contactId LIKE 'u-%' OR\n"
            + "                                                                            coalesce(conversations.volumeFrequency,\n"
            + "                                                                                     accounts.notifications_defaultVolume) =\n"
            + "                                                                            'live'))\n"
            + "            THEN 1\n"
            + "          ELSE 0 END AS important\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "          LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "          LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "          LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "        WHERE conversations_states.inboxStatus = 1\n"
            + "                     AND conversations.state = 'active'\n"
            + "                     AND archived = 0\n"
            + "                     AND conversationPermissions != ''\n"
            + "        ORDER BY important, positionDate\n"
            + "          ASC\n"
            + "        LIMIT 1\n"
            + "    ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column 1, conversationPermissions, is selected only so the WHERE clause can test it, so no
      // index points at it.
      final int _cursorIndexOfPositionDate = 0;
      // important is the CASE result at position 2, computed with the same rule as the inbox
      // queries' isImportant.
      final int _cursorIndexOfImportant = 2;
      final ConversationPosition _result;
      if (_cursor.moveToFirst()) {
        final DateTime _tmpPositionDate;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfPositionDate)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfPositionDate);
        }
        _tmpPositionDate = DateTimeConverter.INSTANCE.fromTimestamp(_tmp);
        final Boolean _tmpImportant;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfImportant)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfImportant);
        }
        if (_tmp_1 == null) {
          _tmpImportant = null;
        } else {
          _tmpImportant = _tmp_1 != 0;
        }
        // Both fields may be null: positionDate when the column is NULL and the converter maps
        // null to null, and important only if the CASE yields NULL.
        _result = new ConversationPosition(_tmpPositionDate,_tmpImportant);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Runs the given raw query and returns the first column of the first row, or 0 when there is none.
  @Override
  public int updateConversationByQuery(final SupportSQLiteQuery query) {
    __db.assertNotSuspendingTransaction();
    // The caller's query goes straight to DBUtil.query with no transaction around it, unlike the
    // shared-statement write methods above.
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Reads column 0 as an int. The meaning of the returned number depends entirely on the
        // query the caller built.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // Only the cursor is closed. The query object belongs to the caller and is not released
      // here.
      _cursor.close();
    }
  }

  // Collects, for conversations whose linked user or group is unknown or marked dirty, the contact
  // id and group ids that need resolving. It runs synchronously on the calling thread and returns
  // an empty list when nothing matches.
  @Override
  public List<UnknownLinks> unknownItemsBlocking() {
    // knownId is the matched user id, else the matched group id. isItemDirty takes the group's
    // isDirty, else the user's. DISTINCT collapses rows that repeat all five values, which can
    // happen when the LIKE-based groups join and the account join yield identical rows for one
    // conversation. Only the contactId and groups columns are mapped; conversationId, knownId and
    // isItemDirty are selected for filtering and deduplication only.
    final String _sql = "\n"
            + "        SELECT DISTINCT\n"
            + "          conversations.id                                      AS conversationId,\n"
            + "          coalesce(users.id, groups.id)                         AS knownId,\n"
            + "          conversations.contactId                               AS id,\n"
            + "          conversations.groups                                  AS groupIds,\n"
            + "          coalesce(groups.isDirty, users.isDirty)               AS isItemDirty\n"
            + "        FROM conversations\n"
            + "          LEFT JOIN groups ON conversations.groups LIKE '%' || groups.id || '%'\n"
            + "          LEFT JOIN users ON conversations.contactId = users.id\n"
            + "          LEFT JOIN account_states ON account_states.isCurrentAccount = 1\n"
            + "          LEFT JOIN accounts ON accounts.id = account_states.accountId\n"
            + "          LEFT JOIN conversations_states ON conversations.id = conversations_states.id\n"
            + "        WHERE conversations.state = 'active' AND knownId ISNULL OR isItemDirty\n"
            + "            ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Position 2 is conversations.contactId under the alias id, and position 3 is the groups
      // text under groupIds. Positions 0, 1 and 4 are not read.
      final int _cursorIndexOfContactId = 2;
      final int _cursorIndexOfGroups = 3;
      // Sized by the cursor count, which counts rows after DISTINCT has removed duplicates.
      final List<UnknownLinks> _result = new ArrayList<UnknownLinks>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final UnknownLinks _item;
        final String _tmpContactId;
        if (_cursor.isNull(_cursorIndexOfContactId)) {
          _tmpContactId = null;
        } else {
          _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
        }
        final List<String> _tmpGroups;
        final String _tmp;
        if (_cursor.isNull(_cursorIndexOfGroups)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getString(_cursorIndexOfGroups);
        }
        _tmpGroups = __stringListConverter.convertStringToStringList(_tmp);
        // UnknownLinks takes the groups list first and the contact id second, the reverse of their
        // column positions, and either can be null.
        _item = new UnknownLinks(_tmpGroups,_tmpContactId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // The pooled query is released in the same finally as the cursor, so an exception in a
      // converter still returns it to the pool.
      _statement.release();
    }
  }
}
