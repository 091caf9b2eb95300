// Stand-in for Room's CursorUtil under the obfuscated name the generated DAO code calls (e = getColumnIndexOrThrow).
package t4;

import android.database.Cursor;

public class CursorUtil {
  public static int e(Cursor c, String name) {
    return androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, name);
  }

  public static int getColumnIndexOrThrow(Cursor c, String name) {
    return androidx.room.util.CursorUtil.getColumnIndexOrThrow(c, name);
  }

  public static int getColumnIndex(Cursor c, String name) {
    return androidx.room.util.CursorUtil.getColumnIndex(c, name);
  }
}
