// Stand-in for androidx.sqlite's FrameworkSQLiteDatabase: SupportSQLiteDatabase over android.database.sqlite.SQLiteDatabase.
package androidx.sqlite.db.framework;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CancellationSignal;

import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.io.IOException;

import androidx.sqlite.db.SupportSQLiteQuery;

final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
  private static final String[] NO_ARGS = new String[0];
  private static final String[] CONFLICT_VALUES =
      new String[] {"", " OR ROLLBACK ", " OR ABORT ", " OR FAIL ", " OR IGNORE ", " OR REPLACE "};

  private final SQLiteDatabase db;

  FrameworkSQLiteDatabase(SQLiteDatabase db) {
    this.db = db;
  }

  boolean isDelegate(SQLiteDatabase other) {
    return db == other;
  }

  @Override
  public SupportSQLiteStatement compileStatement(String sql) {
    return new FrameworkSQLiteStatement(db.compileStatement(sql));
  }

  @Override
  public void beginTransaction() {
    db.beginTransaction();
  }

  @Override
  public void endTransaction() {
    db.endTransaction();
  }

  @Override
  public void setTransactionSuccessful() {
    db.setTransactionSuccessful();
  }

  @Override
  public boolean inTransaction() {
    return db.inTransaction();
  }

  @Override
  public int getVersion() {
    return db.getVersion();
  }

  @Override
  public Cursor query(String query) {
    return query(new SimpleSQLiteQuery(query));
  }

  @Override
  public Cursor query(String query, Object[] bindArgs) {
    return query(new SimpleSQLiteQuery(query, bindArgs));
  }

  @Override
  public Cursor query(SupportSQLiteQuery query) {
    return query(query, null);
  }

  @Override
  public Cursor query(final SupportSQLiteQuery supportQuery, CancellationSignal cancellationSignal) {
    // The framework cursor factory hands over the compiled SQLiteQuery, so the support query binds
    // its own arguments onto it before the cursor is made.
    SQLiteDatabase.CursorFactory factory = (database, driver, editTable, query) -> {
      supportQuery.bindTo(new FrameworkSQLiteProgram(query));
      return new SQLiteCursor(driver, editTable, query);
    };
    return db.rawQueryWithFactory(factory, supportQuery.getSql(), NO_ARGS, null,
        cancellationSignal);
  }

  @Override
  public int update(String table, int conflictAlgorithm, ContentValues values, String whereClause,
      Object[] whereArgs) {
    if (values == null || values.size() == 0) {
      throw new IllegalArgumentException("Empty values");
    }
    int setValuesSize = values.size();
    int bindArgsSize = whereArgs == null ? setValuesSize : setValuesSize + whereArgs.length;
    Object[] bindArgs = new Object[bindArgsSize];
    StringBuilder sql = new StringBuilder(120);
    sql.append("UPDATE ").append(CONFLICT_VALUES[conflictAlgorithm]).append(table).append(" SET ");
    int i = 0;
    for (String colName : values.keySet()) {
      sql.append(i > 0 ? "," : "").append(colName);
      bindArgs[i++] = values.get(colName);
      sql.append("=?");
    }
    if (whereArgs != null) {
      for (i = setValuesSize; i < bindArgsSize; i++) {
        bindArgs[i] = whereArgs[i - setValuesSize];
      }
    }
    if (whereClause != null && !whereClause.isEmpty()) {
      sql.append(" WHERE ").append(whereClause);
    }
    SupportSQLiteStatement statement = compileStatement(sql.toString());
    // Unlike the library's update, which leaves the compiled statement open after running it, this
    // stub closes it in the finally block.
    try {
      SimpleSQLiteQuery.bind(statement, bindArgs);
      return statement.executeUpdateDelete();
    } finally {
      ((FrameworkSQLiteStatement) statement).close();
    }
  }

  @Override
  public void execSQL(String sql) {
    db.execSQL(sql);
  }

  @Override
  public void execSQL(String sql, Object[] bindArgs) {
    db.execSQL(sql, bindArgs);
  }

  @Override
  public boolean isOpen() {
    return db.isOpen();
  }

  @Override
  public void close() throws IOException {
    db.close();
  }
}
