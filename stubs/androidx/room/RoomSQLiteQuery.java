// Stand-in for Room's RoomSQLiteQuery: a DAO query's SQL and the arguments bound to it, applied to the compiled query when it runs.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteProgram;

import java.util.Arrays;

import androidx.sqlite.db.SupportSQLiteQuery;

public class RoomSQLiteQuery implements SupportSQLiteQuery, SupportSQLiteProgram {
  private static final int NULL = 1;
  private static final int LONG = 2;
  private static final int DOUBLE = 3;
  private static final int STRING = 4;
  private static final int BLOB = 5;

  private final String query;
  private final int argCount;
  private final int[] bindingTypes;
  private final long[] longBindings;
  private final double[] doubleBindings;
  private final String[] stringBindings;
  private final byte[][] blobBindings;

  private RoomSQLiteQuery(String query, int argCount) {
    this.query = query;
    this.argCount = argCount;
    int size = argCount + 1;
    bindingTypes = new int[size];
    longBindings = new long[size];
    doubleBindings = new double[size];
    stringBindings = new String[size];
    blobBindings = new byte[size][];
  }

  /** Queries are not pooled here: each call makes a new one. */
  public static RoomSQLiteQuery acquire(String query, int argumentCount) {
    return new RoomSQLiteQuery(query, argumentCount);
  }

  /** Nothing is pooled, so release only drops the bound values. */
  public void release() {
    clearBindings();
  }

  @Override
  public String getSql() {
    return query;
  }

  @Override
  public int getArgCount() {
    return argCount;
  }

  @Override
  public void bindTo(SupportSQLiteProgram program) {
    for (int index = 1; index <= argCount; index++) {
      switch (bindingTypes[index]) {
        case NULL:
          program.bindNull(index);
          break;
        case LONG:
          program.bindLong(index, longBindings[index]);
          break;
        case DOUBLE:
          program.bindDouble(index, doubleBindings[index]);
          break;
        case STRING:
          program.bindString(index, stringBindings[index]);
          break;
        case BLOB:
          program.bindBlob(index, blobBindings[index]);
          break;
        default:
          // An argument never bound is left for SQLite to treat as NULL.
          break;
      }
    }
  }

  @Override
  public void bindNull(int index) {
    bindingTypes[index] = NULL;
  }

  @Override
  public void bindLong(int index, long value) {
    bindingTypes[index] = LONG;
    longBindings[index] = value;
  }

  @Override
  public void bindDouble(int index, double value) {
    bindingTypes[index] = DOUBLE;
    doubleBindings[index] = value;
  }

  @Override
  public void bindString(int index, String value) {
    bindingTypes[index] = STRING;
    stringBindings[index] = value;
  }

  @Override
  public void bindBlob(int index, byte[] value) {
    bindingTypes[index] = BLOB;
    blobBindings[index] = value;
  }

  @Override
  public void clearBindings() {
    // Bound types go back to 0 rather than to the NULL tag, so a later bindTo skips every slot
    // instead of calling bindNull on each, unlike Room, whose clearBindings marks each slot NULL;
    // either way SQLite reads an unbound parameter as NULL.
    Arrays.fill(bindingTypes, 0);
    Arrays.fill(stringBindings, null);
    Arrays.fill(blobBindings, null);
  }
}
