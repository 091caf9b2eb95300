// Stand-in for Room's CursorUtil: column lookups by name for the generated cursor readers (columnIndex is the name some generated code calls for getColumnIndexOrThrow).
package androidx.room.util;

import android.database.Cursor;

import java.util.Arrays;

public class CursorUtil {
  /** The column's index, also trying the back-quoted name; -1 when absent. */
  public static int getColumnIndex(Cursor c, String name) {
    int index = c.getColumnIndex(name);
    if (index >= 0) {
      return index;
    }
    return c.getColumnIndex("`" + name + "`");
  }

  public static int getColumnIndexOrThrow(Cursor c, String name) {
    int index = getColumnIndex(c, name);
    if (index >= 0) {
      return index;
    }
    throw new IllegalArgumentException("column '" + name + "' does not exist. Available columns: "
        + Arrays.toString(c.getColumnNames()));
  }

  public static int columnIndex(Cursor c, String name) {
    return getColumnIndexOrThrow(c, name);
  }
}
