// Stand-in for Room's SharedSQLiteStatement: one compiled statement reused by a DAO method; a second caller while it is in use gets a fresh one.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class SharedSQLiteStatement {
  private final AtomicBoolean lock = new AtomicBoolean(false);
  private final RoomDatabase database;
  private volatile SupportSQLiteStatement stmt;

  public SharedSQLiteStatement(RoomDatabase database) {
    this.database = database;
  }

  protected abstract String createQuery();

  private SupportSQLiteStatement createNewStatement() {
    return database.compileStatement(createQuery());
  }

  public SupportSQLiteStatement acquire() {
    if (lock.compareAndSet(false, true)) {
      if (stmt == null) {
        stmt = createNewStatement();
      }
      return stmt;
    }
    return createNewStatement();
  }

  public void release(androidx.sqlite.db.SupportSQLiteStatement statement) {
    if (statement == stmt) {
      lock.set(false);
    }
  }
}
