// Stand-in for androidx.media3's DatabaseProvider: the database that cache indexes are kept in.
package androidx.media3.database;

import android.database.sqlite.SQLiteDatabase;

public interface DatabaseProvider {
  SQLiteDatabase getWritableDatabase();

  SQLiteDatabase getReadableDatabase();
}
