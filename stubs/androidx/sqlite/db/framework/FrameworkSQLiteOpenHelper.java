// Stand-in for androidx.sqlite's FrameworkSQLiteOpenHelper: a SupportSQLiteOpenHelper that drives android.database.sqlite.SQLiteOpenHelper and hands each callback the wrapped database.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
  private final OpenHelper delegate;

  FrameworkSQLiteOpenHelper(Context context, String name, Callback callback) {
    delegate = new OpenHelper(context, name, callback);
  }

  @Override
  public String getDatabaseName() {
    return delegate.getDatabaseName();
  }

  @Override
  public SupportSQLiteDatabase getWritableDatabase() {
    return delegate.wrap(delegate.getWritableDatabase());
  }

  @Override
  public SupportSQLiteDatabase getReadableDatabase() {
    return delegate.wrap(delegate.getReadableDatabase());
  }

  @Override
  public void close() {
    delegate.close();
  }

  private static final class OpenHelper extends SQLiteOpenHelper {
    private final Callback callback;
    private FrameworkSQLiteDatabase wrapped;

    OpenHelper(Context context, String name, Callback callback) {
      // No DatabaseErrorHandler is passed here, so database corruption never reaches
      // callback.onCorruption; the library passes a handler that forwards it there.
      super(context, name, null, callback.version);
      this.callback = callback;
    }

    synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
      if (wrapped == null || !wrapped.isDelegate(db)) {
        wrapped = new FrameworkSQLiteDatabase(db);
      }
      return wrapped;
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
      callback.onConfigure(wrap(db));
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      callback.onCreate(wrap(db));
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      callback.onUpgrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      callback.onDowngrade(wrap(db), oldVersion, newVersion);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
      callback.onOpen(wrap(db));
    }

    @Override
    public synchronized void close() {
      super.close();
      wrapped = null;
    }
  }
}
