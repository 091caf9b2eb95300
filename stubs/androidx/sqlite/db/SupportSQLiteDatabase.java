// Stand-in for androidx.sqlite's SupportSQLiteDatabase: the database calls Room's runtime, migrations and DAOs make.
package androidx.sqlite.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.CancellationSignal;

import java.io.Closeable;

/**
 * Declares only part of androidx.sqlite's interface: methods such as insert, delete, setVersion
 * and getPath are absent here.
 */
public interface SupportSQLiteDatabase extends Closeable {
  SupportSQLiteStatement compileStatement(String sql);

  void beginTransaction();

  void endTransaction();

  void setTransactionSuccessful();

  boolean inTransaction();

  int getVersion();

  Cursor query(String query);

  Cursor query(String query, Object[] bindArgs);

  Cursor query(androidx.sqlite.db.SupportSQLiteQuery query);

  Cursor query(androidx.sqlite.db.SupportSQLiteQuery query, CancellationSignal cancellationSignal);

  int update(String table, int conflictAlgorithm, ContentValues values, String whereClause,
      Object[] whereArgs);

  void execSQL(String sql);

  void execSQL(String sql, Object[] bindArgs);

  boolean isOpen();
}
