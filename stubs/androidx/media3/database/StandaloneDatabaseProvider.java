// Stand-in for androidx.media3's StandaloneDatabaseProvider: one SQLite database of the app for cache indexes.
package androidx.media3.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class StandaloneDatabaseProvider extends SQLiteOpenHelper implements DatabaseProvider {
  public static final String DATABASE_NAME = "exoplayer_internal.db";

  public StandaloneDatabaseProvider(Context context) {
    super(context.getApplicationContext() != null ? context.getApplicationContext() : context,
        DATABASE_NAME, null, 1);
  }

  @Override
  public void onCreate(SQLiteDatabase db) {}

  /**
   * Lacks onDowngrade, so a newer database throws; the library wipes it.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {}
}
