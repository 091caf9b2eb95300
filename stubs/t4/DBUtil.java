// Stand-in for Room's DBUtil under the obfuscated name t4.DBUtil that the generated DAO code calls.
package t4;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import v4.SupportSQLiteQuery;

public class DBUtil {
  public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy,
      CancellationSignal signal) {
    return androidx.room.util.DBUtil.query(db, sqLiteQuery, maybeCopy, signal);
  }
}
