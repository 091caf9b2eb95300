// Stand-in for Room's EntityInsertionAdapter: binds an entity to the INSERT statement and runs it.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

public abstract class EntityInsertionAdapter<T> extends SharedSQLiteStatement {
  public EntityInsertionAdapter(RoomDatabase database) {
    super(database);
  }

  /**
   * Abstract in Room; here a subclass that does not override it throws
   * UnsupportedOperationException on the first entity inserted.
   */
  protected void bind(SupportSQLiteStatement statement, T entity) {
    throw new UnsupportedOperationException(getClass().getName() + " does not bind its entity");
  }

  public final void insert(T entity) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }

  public final void insert(T[] entities) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      for (T entity : entities) {
        bind(stmt, entity);
        stmt.executeInsert();
      }
    } finally {
      release(stmt);
    }
  }

  public final void insert(Iterable<? extends T> entities) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      for (T entity : entities) {
        bind(stmt, entity);
        stmt.executeInsert();
      }
    } finally {
      release(stmt);
    }
  }

  public final long insertAndReturnId(T entity) {
    final SupportSQLiteStatement stmt = acquire();
    try {
      bind(stmt, entity);
      return stmt.executeInsert();
    } finally {
      release(stmt);
    }
  }
}
