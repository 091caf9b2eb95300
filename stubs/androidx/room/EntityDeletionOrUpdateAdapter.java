// Stand-in for Room's EntityDeletionOrUpdateAdapter: binds an entity to the DELETE or UPDATE statement, runs it and counts the rows changed.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityDeletionOrUpdateAdapter<T> extends SharedSQLiteStatement {
  public EntityDeletionOrUpdateAdapter(RoomDatabase database) {
    super(database);
  }

  /**
   * Abstract in Room; here a subclass that does not override it throws
   * UnsupportedOperationException on the first entity handled.
   */
  protected void bind(SupportSQLiteStatement statement, T entity) {
    throw new UnsupportedOperationException(getClass().getName() + " does not bind its entity");
  }

  public final int handle(T entity) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      return stmt.executeUpdateDelete();
    } finally {
      release(stmt);
    }
  }

  public final int handleMultiple(Iterable<? extends T> entities) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      int total = 0;
      for (T entity : entities) {
        bind(stmt, entity);
        total += stmt.executeUpdateDelete();
      }
      return total;
    } finally {
      release(stmt);
    }
  }

  public final int handleMultiple(T[] entities) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      int total = 0;
      for (T entity : entities) {
        bind(stmt, entity);
        total += stmt.executeUpdateDelete();
      }
      return total;
    } finally {
      release(stmt);
    }
  }
}
