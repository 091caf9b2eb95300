// Stand-in for Room's DBUtil under the obfuscated name roomutil.DbUtil that the generated DAO code calls.
package roomutil;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabase;

import v4.SupportSQLiteQuery;

public class DbUtil {
  public static Cursor query(RoomDatabase db, SupportSQLiteQuery sqLiteQuery, boolean maybeCopy,
      CancellationSignal signal) {
    return androidx.room.util.DBUtil.query(db, sqLiteQuery, maybeCopy, signal);
  }
}
