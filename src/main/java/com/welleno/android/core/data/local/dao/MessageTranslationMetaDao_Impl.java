/*
 * Stores and reads translation records for chat messages in the message_translation_meta table,
 * where each row is addressed by a message id together with a hash. Writes go through Room
 * insertion, deletion and update adapters or through reusable shared statements, and each write
 * runs in its own transaction that commits only if the statement finishes without throwing. Reads
 * either return one row on the calling thread or return a Flowable that runs the query again
 * whenever Room reports a change to the table. The mark methods move a row between loading, error
 * and idle states by setting the isLoading and hasError integer flags.
 */
package com.welleno.android.core.data.local.dao;

import translation.MessageTranslationMetaEntity;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;

import com.welleno.android.core.data.model.ui.translation.TranslationMetaResponse;

import io.reactivex.Flowable;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.util.CursorUtil;

import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room implementation of MessageTranslationMetaDao; every adapter and statement is tied to the
 * single RoomDatabase passed to the constructor.
 */
public final class MessageTranslationMetaDao_Impl extends MessageTranslationMetaDao {
    /**
     * Used for transactions, for the blocking queries and as the change source for the Flowable
     * read.
     */
    private final RoomDatabase db;
    private final EntityInsertionAdapter<MessageTranslationMetaEntity> insertionAdapterOfMessageTranslationMetaEntity;
    private final EntityDeletionOrUpdateAdapter<MessageTranslationMetaEntity> deletionAdapterOfMessageTranslationMetaEntity;
    private final EntityDeletionOrUpdateAdapter<MessageTranslationMetaEntity> updateAdapterOfMessageTranslationMetaEntity;
    /**
     * Each SharedSQLiteStatement holds one fixed SQL string; acquire hands back a compiled
     * statement and release must follow so it can be reused by the next call.
     */
    private final SharedSQLiteStatement deleteAllStatement;
    private final SharedSQLiteStatement deleteByIdStatement;
    private final SharedSQLiteStatement markAsNotLoadingStatement;
    private final SharedSQLiteStatement markLoadingStatement;
    private final SharedSQLiteStatement markErrorStatement;
    private final SharedSQLiteStatement markFailedLoadingStatement;

    /**
     * Builds every adapter and statement once; nothing is compiled until a method first acquires
     * it.
     */
    public MessageTranslationMetaDao_Impl(RoomDatabase __db) {
        this.db = __db;
        this.insertionAdapterOfMessageTranslationMetaEntity = new EntityInsertionAdapter<MessageTranslationMetaEntity>(__db) {
            @Override
            protected String createQuery() {
                // OR REPLACE means a row that conflicts on a key or unique constraint is
                // overwritten by the new values instead of making the insert fail.
                return "INSERT OR REPLACE INTO `message_translation_meta` (`id`,`hash`,`language`,`direction`,`text`,`hasError`,`isLoading`) VALUES (?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MessageTranslationMetaEntity value) {
                // Id and hash are bound with no null check, unlike language, direction and text
                // below, which become SQL NULL when absent.
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getHash());
                if (value.getLanguage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLanguage());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDirection());
                }
                if (value.getText() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getText());
                }
                // Booleans are stored as 1 or 0; the reads turn any non-zero value back into true.
                stmt.bindLong(6, (long) (value.getHasError() ? 1 : 0));
                stmt.bindLong(7, (long) (value.isLoading() ? 1 : 0));
            }
        };
        this.deletionAdapterOfMessageTranslationMetaEntity = new EntityDeletionOrUpdateAdapter<MessageTranslationMetaEntity>(__db) {
            @Override
            protected String createQuery() {
                // Both id and hash must match, so a row with the same id but a different hash is
                // left in place.
                return "DELETE FROM `message_translation_meta` WHERE `id` = ? AND `hash` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MessageTranslationMetaEntity value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getHash());
            }
        };
        this.updateAdapterOfMessageTranslationMetaEntity = new EntityDeletionOrUpdateAdapter<MessageTranslationMetaEntity>(__db) {
            @Override
            protected String createQuery() {
                // The WHERE clause finds the row by the entity's own id and hash, so an update
                // can't move a row to a new key; an entity with id m1 and hash h2 only touches the
                // existing m1/h2 row, if one exists.
                return "UPDATE OR ABORT `message_translation_meta` SET `id` = ?,`hash` = ?,`language` = ?,`direction` = ?,`text` = ?,`hasError` = ?,`isLoading` = ? WHERE `id` = ? AND `hash` = ?";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, MessageTranslationMetaEntity value) {
                stmt.bindString(1, value.getId());
                stmt.bindString(2, value.getHash());
                if (value.getLanguage() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getLanguage());
                }
                if (value.getDirection() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDirection());
                }
                if (value.getText() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getText());
                }
                stmt.bindLong(6, (long) (value.getHasError() ? 1 : 0));
                stmt.bindLong(7, (long) (value.isLoading() ? 1 : 0));
                // Positions 8 and 9 repeat id and hash for the WHERE clause after the seven SET
                // values.
                stmt.bindString(8, value.getId());
                stmt.bindString(9, value.getHash());
            }
        };
        this.deleteAllStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE from message_translation_meta";
            }
        };
        this.deleteByIdStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Filters on id alone, so every hash stored for that message is removed.
                return "DELETE FROM message_translation_meta WHERE id = ?";
            }
        };
        this.markAsNotLoadingStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: isLoading is cleared on every row in the table, and hasError is
                // left as it was.
                return "UPDATE message_translation_meta SET isLoading = 0";
            }
        };
        this.markLoadingStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Also clears hasError, so a row that was in the error state shows as loading
                // without an error.
                return "UPDATE message_translation_meta SET isLoading = 1, hasError = 0 WHERE id = ? AND hash = ?";
            }
        };
        this.markErrorStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Ends loading and sets the error flag in a single statement.
                return "UPDATE message_translation_meta SET isLoading = 0, hasError = 1 WHERE id = ? AND hash = ?";
            }
        };
        this.markFailedLoadingStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Unlike markError, only isLoading is cleared; hasError keeps whatever value the
                // row already had.
                return "UPDATE message_translation_meta SET isLoading = 0 WHERE id = ? AND hash = ?";
            }
        };
    }

    /**
     * Inserts one entity inside a transaction; endTransaction in finally rolls back if the insert
     * throws before setTransactionSuccessful is reached.
     */
    @Override
    public void insert(MessageTranslationMetaEntity messageTranslationMeta) {
        // Room check that this blocking call is not being made from inside a suspending
        // transaction.
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfMessageTranslationMetaEntity.insert(messageTranslationMeta);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int update(MessageTranslationMetaEntity messageTranslationMeta) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            int _total = this.updateAdapterOfMessageTranslationMetaEntity.handle(messageTranslationMeta) + 0;
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public Flowable<TranslationMetaResponse> getMessageTranslation(String messageId, String messageHash) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_translation_meta WHERE id = ? AND hash = ?", 2);
        _statement.bindString(1, messageId);
        _statement.bindString(2, messageHash);
        final Flowable<TranslationMetaResponse> flowableCallable = RxRoom.createFlowable(this.db, false, new String[]{"message_translation_meta"}, new Callable<TranslationMetaResponse>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public TranslationMetaResponse call() throws Exception {
                TranslationMetaResponse _result = null;
                // Runs on whatever thread the Flowable invokes the Callable from; the cursor is
                // closed after every run but the statement is kept.
                Cursor _cursor = DBUtil.query(MessageTranslationMetaDao_Impl.this.db, _statement, false, null);
                try {
                    // Columns are looked up by name, which throws if one is missing, so the column
                    // order produced by SELECT * does not matter.
                    int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
                    int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
                    int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
                    int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
                    int _cursorIndexOfHasError = CursorUtil.getColumnIndexOrThrow(_cursor, "hasError");
                    int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
                    // Only the first matching row is read; when nothing matches, call returns
                    // null.
                    if (_cursor.moveToFirst()) {
                        String _tmpId = _cursor.getString(_cursorIndexOfId);
                        String _tmpHash = _cursor.getString(_cursorIndexOfHash);
                        String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                        String _tmpDirection = _cursor.isNull(_cursorIndexOfDirection) ? null : _cursor.getString(_cursorIndexOfDirection);
                        String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
                        // z starts true and becomes false only when isLoading is 0, which gives
                        // the same result as the non-zero test used for hasError.
                        boolean z = true;
                        boolean _tmpHasError = _cursor.getInt(_cursorIndexOfHasError) != 0;
                        if (_cursor.getInt(_cursorIndexOfIsLoading) == 0) {
                            z = false;
                        }
                        // Builds a TranslationMetaResponse rather than the entity, passing the
                        // seven columns in table order.
                        _result = new TranslationMetaResponse(_tmpId, _tmpHash, _tmpLanguage, _tmpDirection, _tmpText, _tmpHasError, z);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

        });
        return flowableCallable;
    }

    @Override
    public MessageTranslationMetaEntity getMessageTranslationBlocking(String messageId, String messageHash) {
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM message_translation_meta WHERE id = ? AND hash = ?", 2);
        _statement.bindString(1, messageId);
        _statement.bindString(2, messageHash);
        this.db.assertNotSuspendingTransaction();
        MessageTranslationMetaEntity _result = null;
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfHash = CursorUtil.getColumnIndexOrThrow(_cursor, "hash");
            int _cursorIndexOfLanguage = CursorUtil.getColumnIndexOrThrow(_cursor, "language");
            int _cursorIndexOfDirection = CursorUtil.getColumnIndexOrThrow(_cursor, "direction");
            int _cursorIndexOfText = CursorUtil.getColumnIndexOrThrow(_cursor, "text");
            int _cursorIndexOfHasError = CursorUtil.getColumnIndexOrThrow(_cursor, "hasError");
            int _cursorIndexOfIsLoading = CursorUtil.getColumnIndexOrThrow(_cursor, "isLoading");
            if (_cursor.moveToFirst()) {
                String _tmpId = _cursor.getString(_cursorIndexOfId);
                String _tmpHash = _cursor.getString(_cursorIndexOfHash);
                String _tmpLanguage = _cursor.isNull(_cursorIndexOfLanguage) ? null : _cursor.getString(_cursorIndexOfLanguage);
                String _tmpDirection = _cursor.isNull(_cursorIndexOfDirection) ? null : _cursor.getString(_cursorIndexOfDirection);
                String _tmpText = _cursor.isNull(_cursorIndexOfText) ? null : _cursor.getString(_cursorIndexOfText);
                boolean _tmpHasError = _cursor.getInt(_cursorIndexOfHasError) != 0;
                boolean z = false;
                if (_cursor.getInt(_cursorIndexOfIsLoading) != 0) {
                    z = true;
                }
                _result = new MessageTranslationMetaEntity(_tmpId, _tmpHash, _tmpLanguage, _tmpDirection, _tmpText, _tmpHasError, z);
            }
            return _result;
        } finally {
            _cursor.close();
            // The statement is released here because this query runs only once.
            _statement.release();
        }
    }

    @Override
    public boolean hasTranslationBlocking(String messageId, String messageHash) {
        boolean _result;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM message_translation_meta WHERE id = ? AND hash = ?", 2);
        _statement.bindString(1, messageId);
        _statement.bindString(2, messageHash);
        this.db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.db, _statement, false, null);
        try {
            boolean z = false;
            if (_cursor.moveToFirst()) {
                if (_cursor.getInt(0) != 0) {
                    z = true;
                }
                _result = z;
            } else {
                // Only reached if the cursor has no row at all; the answer is then false.
                _result = false;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    @Override
    public void delete(MessageTranslationMetaEntity... metas) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.deletionAdapterOfMessageTranslationMetaEntity.handleMultiple(metas);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int deleteAll() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteAllStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                // executeUpdateDelete returns the number of rows the DELETE affected, which
                // becomes the return value.
                int result = _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
                return result;
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteAllStatement.release(_stmt);
        }
    }

    @Override
    public int deleteById(String id) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.deleteByIdStatement.acquire();
        _stmt.bindString(1, id);
        try {
            this.db.beginTransaction();
            try {
                int result = _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
                return result;
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.deleteByIdStatement.release(_stmt);
        }
    }

    @Override
    public int markAsNotLoading() {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.markAsNotLoadingStatement.acquire();
        try {
            this.db.beginTransaction();
            try {
                int result = _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
                return result;
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.markAsNotLoadingStatement.release(_stmt);
        }
    }

    @Override
    public int markLoading(String id, String hash) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.markLoadingStatement.acquire();
        _stmt.bindString(1, id);
        _stmt.bindString(2, hash);
        try {
            this.db.beginTransaction();
            try {
                int result = _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
                return result;
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.markLoadingStatement.release(_stmt);
        }
    }

    @Override
    public int markError(String id, String hash) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.markErrorStatement.acquire();
        _stmt.bindString(1, id);
        _stmt.bindString(2, hash);
        try {
            this.db.beginTransaction();
            try {
                int result = _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
                return result;
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.markErrorStatement.release(_stmt);
        }
    }

    @Override
    public int markFailedLoading(String id, String hash) {
        this.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement _stmt = this.markFailedLoadingStatement.acquire();
        _stmt.bindString(1, id);
        _stmt.bindString(2, hash);
        try {
            this.db.beginTransaction();
            try {
                int result = _stmt.executeUpdateDelete();
                this.db.setTransactionSuccessful();
                return result;
            } finally {
                this.db.endTransaction();
            }
        } finally {
            this.markFailedLoadingStatement.release(_stmt);
        }
    }

    @Override
    public void insert(MessageTranslationMetaEntity... metas) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfMessageTranslationMetaEntity.insert(metas);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public void insert(List<? extends MessageTranslationMetaEntity> metas) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            this.insertionAdapterOfMessageTranslationMetaEntity.insert(metas);
            this.db.setTransactionSuccessful();
        } finally {
            this.db.endTransaction();
        }
    }

    @Override
    public int update(MessageTranslationMetaEntity... metas) {
        this.db.assertNotSuspendingTransaction();
        this.db.beginTransaction();
        try {
            int _total = this.updateAdapterOfMessageTranslationMetaEntity.handleMultiple(metas) + 0;
            this.db.setTransactionSuccessful();
            return _total;
        } finally {
            this.db.endTransaction();
        }
    }

    /**
     * Returns an empty list because no type converters are used: the text columns map to String
     * and the two flags map to boolean through 1/0 integers.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
