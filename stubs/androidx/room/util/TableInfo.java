// Stand-in for Room's TableInfo: a table's columns, foreign keys and indices, either as the entity expects them or as read back from SQLite, compared the way Room validates a schema.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;

public final class TableInfo {
  public static final int CREATED_FROM_UNKNOWN = 0;
  public static final int CREATED_FROM_ENTITY = 1;
  public static final int CREATED_FROM_DATABASE = 2;

  public final String name;
  public final Map<String, Column> columns;
  public final Set<ForeignKey> foreignKeys;
  public final Set<Index> indices;

  public TableInfo(String name, Map<String, Column> columns, Set<ForeignKey> foreignKeys,
      Set<Index> indices) {
    this.name = name;
    this.columns = Collections.unmodifiableMap(columns);
    this.foreignKeys = Collections.unmodifiableSet(foreignKeys);
    this.indices = indices == null ? null : Collections.unmodifiableSet(indices);
  }

  /** Reads the table's shape from the database (table names are schema identifiers, not values). */
  public static TableInfo read(SupportSQLiteDatabase database, String tableName) {
    return new TableInfo(tableName, readColumns(database, tableName),
        readForeignKeys(database, tableName), readIndices(database, tableName));
  }

  private static Map<String, Column> readColumns(SupportSQLiteDatabase database, String table) {
    Map<String, Column> columns = new HashMap<>();
    Cursor cursor = database.query("PRAGMA table_info(`" + table + "`)");
    try {
      int nameIndex = cursor.getColumnIndex("name");
      int typeIndex = cursor.getColumnIndex("type");
      int notNullIndex = cursor.getColumnIndex("notnull");
      int pkIndex = cursor.getColumnIndex("pk");
      int defaultValueIndex = cursor.getColumnIndex("dflt_value");
      while (cursor.moveToNext()) {
        String name = cursor.getString(nameIndex);
        columns.put(name, new Column(name, cursor.getString(typeIndex),
            cursor.getInt(notNullIndex) != 0, cursor.getInt(pkIndex),
            cursor.getString(defaultValueIndex), CREATED_FROM_DATABASE));
      }
    } finally {
      cursor.close();
    }
    return columns;
  }

  private static Set<ForeignKey> readForeignKeys(SupportSQLiteDatabase database, String table) {
    Map<Integer, TreeMap<Integer, String[]>> byId = new TreeMap<>();
    Map<Integer, String[]> headers = new HashMap<>();
    Cursor cursor = database.query("PRAGMA foreign_key_list(`" + table + "`)");
    try {
      int idIndex = cursor.getColumnIndex("id");
      int seqIndex = cursor.getColumnIndex("seq");
      int tableIndex = cursor.getColumnIndex("table");
      int onDeleteIndex = cursor.getColumnIndex("on_delete");
      int onUpdateIndex = cursor.getColumnIndex("on_update");
      int fromIndex = cursor.getColumnIndex("from");
      int toIndex = cursor.getColumnIndex("to");
      while (cursor.moveToNext()) {
        int id = cursor.getInt(idIndex);
        TreeMap<Integer, String[]> pairs = byId.get(id);
        if (pairs == null) {
          pairs = new TreeMap<>();
          byId.put(id, pairs);
        }
        pairs.put(cursor.getInt(seqIndex),
            new String[] {cursor.getString(fromIndex), cursor.getString(toIndex)});
        headers.put(id, new String[] {cursor.getString(tableIndex),
            cursor.getString(onDeleteIndex), cursor.getString(onUpdateIndex)});
      }
    } finally {
      cursor.close();
    }
    Set<ForeignKey> foreignKeys = new HashSet<>();
    for (Map.Entry<Integer, TreeMap<Integer, String[]>> entry : byId.entrySet()) {
      List<String> from = new ArrayList<>();
      List<String> to = new ArrayList<>();
      for (String[] pair : entry.getValue().values()) {
        from.add(pair[0]);
        to.add(pair[1]);
      }
      String[] header = headers.get(entry.getKey());
      foreignKeys.add(new ForeignKey(header[0], header[1], header[2], from, to));
    }
    return foreignKeys;
  }

  private static Set<Index> readIndices(SupportSQLiteDatabase database, String table) {
    List<String[]> created = new ArrayList<>();
    Cursor cursor = database.query("PRAGMA index_list(`" + table + "`)");
    try {
      int nameIndex = cursor.getColumnIndex("name");
      int originIndex = cursor.getColumnIndex("origin");
      int uniqueIndex = cursor.getColumnIndex("unique");
      while (cursor.moveToNext()) {
        // Only indices made by CREATE INDEX; those behind PRIMARY KEY or UNIQUE are skipped.
        if ("c".equals(cursor.getString(originIndex))) {
          created.add(new String[] {cursor.getString(nameIndex),
              cursor.getInt(uniqueIndex) == 1 ? "1" : "0"});
        }
      }
    } finally {
      cursor.close();
    }
    Set<Index> indices = new HashSet<>();
    for (String[] index : created) {
      indices.add(readIndex(database, index[0], "1".equals(index[1])));
    }
    return indices;
  }

  private static Index readIndex(SupportSQLiteDatabase database, String name, boolean unique) {
    TreeMap<Integer, String[]> bySeq = new TreeMap<>();
    Cursor cursor = database.query("PRAGMA index_xinfo(`" + name + "`)");
    try {
      int seqnoIndex = cursor.getColumnIndex("seqno");
      int cidIndex = cursor.getColumnIndex("cid");
      int nameIndex = cursor.getColumnIndex("name");
      int descIndex = cursor.getColumnIndex("desc");
      while (cursor.moveToNext()) {
        if (cursor.getInt(cidIndex) < 0) {
          // The rowid entry every index carries.
          continue;
        }
        bySeq.put(cursor.getInt(seqnoIndex), new String[] {cursor.getString(nameIndex),
            cursor.getInt(descIndex) > 0 ? "DESC" : "ASC"});
      }
    } finally {
      cursor.close();
    }
    List<String> columns = new ArrayList<>();
    List<String> orders = new ArrayList<>();
    for (String[] entry : bySeq.values()) {
      columns.add(entry[0]);
      orders.add(entry[1]);
    }
    return new Index(name, unique, columns, orders);
  }

  @Override
  public boolean equals(Object o) {
    if (this == o) {
      return true;
    }
    if (!(o instanceof TableInfo)) {
      return false;
    }
    TableInfo other = (TableInfo) o;
    if (!Objects.equals(name, other.name) || !Objects.equals(columns, other.columns)
        || !Objects.equals(foreignKeys, other.foreignKeys)) {
      return false;
    }
    if (indices == null || other.indices == null) {
      return true;
    }
    return indices.equals(other.indices);
  }

  @Override
  public int hashCode() {
    return Objects.hash(name, columns, foreignKeys);
  }

  @Override
  public String toString() {
    return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys
        + ", indices=" + indices + '}';
  }

  /** One column: declared type, its SQLite affinity, NOT NULL, key position and default. */
  public static final class Column {
    public final String name;
    public final String type;
    public final int affinity;
    public final boolean notNull;
    public final int primaryKeyPosition;
    public final String defaultValue;
    private final int createdFrom;

    public Column(String name, String type, boolean notNull, int primaryKeyPosition,
        String defaultValue, int createdFrom) {
      this.name = name;
      this.type = type;
      this.notNull = notNull;
      this.primaryKeyPosition = primaryKeyPosition;
      this.affinity = findAffinity(type);
      this.defaultValue = defaultValue;
      this.createdFrom = createdFrom;
    }

    // SQLite's rules for a declared type's affinity: 1 NUMERIC, 2 TEXT, 3 INTEGER, 4 REAL, 5 BLOB.
    private static int findAffinity(String type) {
      if (type == null) {
        return 5;
      }
      String upper = type.toUpperCase(Locale.US);
      if (upper.contains("INT")) {
        return 3;
      }
      if (upper.contains("CHAR") || upper.contains("CLOB") || upper.contains("TEXT")) {
        return 2;
      }
      if (upper.contains("BLOB")) {
        return 5;
      }
      if (upper.contains("REAL") || upper.contains("FLOA") || upper.contains("DOUB")) {
        return 4;
      }
      return 1;
    }

    public boolean isPrimaryKey() {
      return primaryKeyPosition > 0;
    }

    private static boolean defaultValueEquals(String current, String other) {
      if (other == null) {
        return false;
      }
      // Strips every surrounding pair of parentheses from both values, so an entity default "0"
      // matches a database default "(0)", and "((0))" matches "0"; Room first tries plain equality
      // and then removes one balanced outer pair from the first value only, so it rejects both of
      // those pairs.
      return stripParentheses(current).equals(stripParentheses(other));
    }

    private static String stripParentheses(String value) {
      String trimmed = value.trim();
      while (trimmed.length() > 1 && trimmed.startsWith("(") && trimmed.endsWith(")")) {
        trimmed = trimmed.substring(1, trimmed.length() - 1).trim();
      }
      return trimmed;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Column)) {
        return false;
      }
      Column other = (Column) o;
      // The primary-key position is compared on every API level here, while Room compares it only
      // from API 20 and, below that, only whether both columns are part of the key.
      if (primaryKeyPosition != other.primaryKeyPosition || !name.equals(other.name)
          || notNull != other.notNull || affinity != other.affinity) {
        return false;
      }
      // A default is only compared when the entity side declares one, or both sides come from the
      // same place.
      if (createdFrom == CREATED_FROM_ENTITY && other.createdFrom == CREATED_FROM_DATABASE
          && defaultValue != null && !defaultValueEquals(defaultValue, other.defaultValue)) {
        return false;
      }
      if (createdFrom == CREATED_FROM_DATABASE && other.createdFrom == CREATED_FROM_ENTITY
          && other.defaultValue != null && !defaultValueEquals(other.defaultValue, defaultValue)) {
        return false;
      }
      if (createdFrom != CREATED_FROM_UNKNOWN && createdFrom == other.createdFrom
          && (defaultValue != null ? !defaultValueEquals(defaultValue, other.defaultValue)
              : other.defaultValue != null)) {
        return false;
      }
      return true;
    }

    @Override
    public int hashCode() {
      return Objects.hash(name, affinity, notNull, primaryKeyPosition);
    }

    @Override
    public String toString() {
      return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity
          + "', notNull=" + notNull + ", primaryKeyPosition=" + primaryKeyPosition
          + ", defaultValue='" + defaultValue + "'}";
    }
  }

  /** A foreign key: the referenced table, its ON DELETE / ON UPDATE actions and column pairs. */
  public static final class ForeignKey {
    public final String referenceTable;
    public final String onDelete;
    public final String onUpdate;
    public final List<String> columnNames;
    public final List<String> referenceColumnNames;

    public ForeignKey(String referenceTable, String onDelete, String onUpdate,
        List<String> columnNames, List<String> referenceColumnNames) {
      this.referenceTable = referenceTable;
      this.onDelete = onDelete;
      this.onUpdate = onUpdate;
      this.columnNames = Collections.unmodifiableList(columnNames);
      this.referenceColumnNames = Collections.unmodifiableList(referenceColumnNames);
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof ForeignKey)) {
        return false;
      }
      ForeignKey other = (ForeignKey) o;
      return referenceTable.equals(other.referenceTable) && onDelete.equals(other.onDelete)
          && onUpdate.equals(other.onUpdate) && columnNames.equals(other.columnNames)
          && referenceColumnNames.equals(other.referenceColumnNames);
    }

    @Override
    public int hashCode() {
      return Objects.hash(referenceTable, onDelete, onUpdate, columnNames, referenceColumnNames);
    }

    @Override
    public String toString() {
      return "ForeignKey{referenceTable='" + referenceTable + "', onDelete='" + onDelete
          + "', onUpdate='" + onUpdate + "', columnNames=" + columnNames
          + ", referenceColumnNames=" + referenceColumnNames + '}';
    }
  }

  /** An index made by CREATE INDEX; Room's generated names all start with "index_". */
  public static final class Index {
    public static final String DEFAULT_PREFIX = "index_";
    public final String name;
    public final boolean unique;
    public final List<String> columns;
    public final List<String> orders;

    public Index(String name, boolean unique, List<String> columns, List<String> orders) {
      this.name = name;
      this.unique = unique;
      this.columns = columns;
      if (orders == null || orders.isEmpty()) {
        List<String> ascending = new ArrayList<>();
        for (int i = 0; i < columns.size(); i++) {
          ascending.add("ASC");
        }
        this.orders = ascending;
      } else {
        this.orders = orders;
      }
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) {
        return true;
      }
      if (!(o instanceof Index)) {
        return false;
      }
      Index other = (Index) o;
      if (unique != other.unique || !columns.equals(other.columns)
          || !orders.equals(other.orders)) {
        return false;
      }
      if (name.startsWith(DEFAULT_PREFIX)) {
        return other.name.startsWith(DEFAULT_PREFIX);
      }
      return name.equals(other.name);
    }

    @Override
    public int hashCode() {
      int result = name.startsWith(DEFAULT_PREFIX) ? DEFAULT_PREFIX.hashCode() : name.hashCode();
      return Objects.hash(result, unique, columns, orders);
    }

    @Override
    public String toString() {
      return "Index{name='" + name + "', unique=" + unique + ", columns=" + columns
          + ", orders=" + orders + '}';
    }
  }
}
