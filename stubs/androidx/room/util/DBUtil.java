// Stand-in for Room's DBUtil: runs a DAO query on the database, and drops FTS sync triggers before migrations.
package androidx.room.util;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

import androidx.sqlite.db.SupportSQLiteQuery;

public class DBUtil {
  /** maybeCopy asks Room to copy a large cursor into memory; here the cursor is returned as is. */
  public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy,
      CancellationSignal signal) {
    return db.query(sqLiteQuery, signal);
  }

  public static void dropFtsSyncTriggers(SupportSQLiteDatabase db) {
    List<String> existingTriggers = new ArrayList<>();
    Cursor cursor = db.query("SELECT name FROM sqlite_master WHERE type = 'trigger'");
    try {
      while (cursor.moveToNext()) {
        existingTriggers.add(cursor.getString(0));
      }
    } finally {
      cursor.close();
    }
    for (String triggerName : existingTriggers) {
      if (triggerName.startsWith("room_fts_content_sync_")) {
        db.execSQL("DROP TRIGGER IF EXISTS " + triggerName);
      }
    }
  }
}
