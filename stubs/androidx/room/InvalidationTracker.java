// Stand-in for Room's InvalidationTracker: temp triggers mark written tables in a temp log table, and after each outermost transaction the log is read and the observers of those tables told.
package androidx.room;

import android.database.Cursor;
import android.database.SQLException;
import android.util.Log;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.Lock;

public class InvalidationTracker {
  private static final String UPDATE_TABLE_NAME = "room_table_modification_log";
  private static final String[] TRIGGERS = new String[] {"UPDATE", "DELETE", "INSERT"};

  private final RoomDatabase database;
  private final String[] tableNames;
  private final Map<String, Integer> tableIdLookup = new HashMap<>();
  private final Map<String, Set<String>> viewTables;
  private final CopyOnWriteArrayList<ObserverWrapper> observers = new CopyOnWriteArrayList<>();
  private final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
  private volatile boolean initialized;

  public InvalidationTracker(RoomDatabase database, Map<String, String> shadowTablesMap,
      Map<String, Set<String>> viewTables, String... tableNames) {
    this.database = database;
    this.viewTables = new HashMap<>();
    for (Map.Entry<String, Set<String>> entry : viewTables.entrySet()) {
      this.viewTables.put(entry.getKey().toLowerCase(Locale.US), entry.getValue());
    }
    this.tableNames = new String[tableNames.length];
    for (int id = 0; id < tableNames.length; id++) {
      String name = tableNames[id].toLowerCase(Locale.US);
      tableIdLookup.put(name, id);
      // An FTS table is written through its shadow content table, so that is where the triggers go.
      String shadow = shadowTablesMap.get(tableNames[id]);
      this.tableNames[id] = shadow != null ? shadow.toLowerCase(Locale.US) : name;
    }
  }

  /** Creates the log table and the triggers on a newly opened connection. */
  void internalInit(SupportSQLiteDatabase db) {
    synchronized (this) {
      db.execSQL("PRAGMA temp_store = MEMORY;");
      db.execSQL("PRAGMA recursive_triggers='ON';");
      db.execSQL("CREATE TEMP TABLE IF NOT EXISTS " + UPDATE_TABLE_NAME
          + "(table_id INTEGER PRIMARY KEY, invalidated INTEGER NOT NULL DEFAULT 0)");
      // Room adds the log row and triggers for a table only while some observer watches it; this
      // stub adds them for every table at init.
      for (int id = 0; id < tableNames.length; id++) {
        db.execSQL("INSERT OR IGNORE INTO " + UPDATE_TABLE_NAME + " VALUES(?, 0)",
            new Object[] {id});
        for (String trigger : TRIGGERS) {
          // Trigger bodies cannot take bound arguments; the id is this tracker's own table index.
          db.execSQL("CREATE TEMP TRIGGER IF NOT EXISTS `room_table_modification_trigger_"
              + tableNames[id] + "_" + trigger + "` AFTER " + trigger + " ON `" + tableNames[id]
              + "` BEGIN UPDATE " + UPDATE_TABLE_NAME + " SET invalidated = 1 WHERE table_id = "
              + id + " AND invalidated = 0; END");
        }
      }
      initialized = true;
    }
  }

  public void addObserver(Observer observer) {
    Set<String> names = resolveViews(observer.mTables);
    int[] ids = new int[names.size()];
    String[] resolved = names.toArray(new String[0]);
    for (int i = 0; i < resolved.length; i++) {
      Integer id = tableIdLookup.get(resolved[i].toLowerCase(Locale.US));
      if (id == null) {
        throw new IllegalArgumentException("There is no table with name " + resolved[i]);
      }
      ids[i] = id;
    }
    // Room ignores an observer that is already added; this stub adds another wrapper, so that
    // observer is told once per add.
    observers.add(new ObserverWrapper(observer, ids, resolved));
  }

  public void removeObserver(Observer observer) {
    for (ObserverWrapper wrapper : observers) {
      if (wrapper.observer == observer) {
        observers.remove(wrapper);
      }
    }
  }

  /** Reads the log on the query executor unless a read is already queued. */
  public void refreshVersionsAsync() {
    if (pendingRefresh.compareAndSet(false, true)) {
      database.getQueryExecutor().execute(this::refreshVersions);
    }
  }

  private void refreshVersions() {
    Set<Integer> invalidated = new HashSet<>();
    Lock closeLock = database.getCloseLock();
    closeLock.lock();
    try {
      if (!pendingRefresh.compareAndSet(true, false) || !initialized || !database.isOpen()) {
        return;
      }
      SupportSQLiteDatabase db = database.getOpenHelper().getWritableDatabase();
      db.beginTransaction();
      try {
        Cursor cursor = db.query("SELECT * FROM " + UPDATE_TABLE_NAME + " WHERE invalidated = 1;");
        try {
          while (cursor.moveToNext()) {
            invalidated.add(cursor.getInt(0));
          }
        } finally {
          cursor.close();
        }
        if (!invalidated.isEmpty()) {
          db.execSQL("UPDATE " + UPDATE_TABLE_NAME + " SET invalidated = 0 WHERE invalidated = 1;");
        }
        db.setTransactionSuccessful();
      } finally {
        db.endTransaction();
      }
    } catch (IllegalStateException | SQLException e) {
      Log.e("ROOM", "Cannot run invalidation tracker. Is the db closed?", e);
    } finally {
      closeLock.unlock();
    }
    if (!invalidated.isEmpty()) {
      for (ObserverWrapper wrapper : observers) {
        wrapper.notifyByTableIds(invalidated);
      }
    }
  }

  private Set<String> resolveViews(String[] names) {
    Set<String> tables = new HashSet<>();
    for (String name : names) {
      Set<String> underlying = viewTables.get(name.toLowerCase(Locale.US));
      if (underlying != null) {
        tables.addAll(underlying);
      } else {
        tables.add(name);
      }
    }
    return tables;
  }

  /** Told which of its tables changed after a write commits. */
  public abstract static class Observer {
    final String[] mTables;

    protected Observer(String firstTable, String... rest) {
      mTables = Arrays.copyOf(rest, rest.length + 1);
      mTables[rest.length] = firstTable;
    }

    public Observer(String[] tables) {
      mTables = Arrays.copyOf(tables, tables.length);
    }

    public abstract void onInvalidated(Set<String> tables);
  }

  private static final class ObserverWrapper {
    final Observer observer;
    private final int[] tableIds;
    private final String[] tableNames;

    ObserverWrapper(Observer observer, int[] tableIds, String[] tableNames) {
      this.observer = observer;
      this.tableIds = tableIds;
      this.tableNames = tableNames;
    }

    void notifyByTableIds(Set<Integer> invalidatedIds) {
      Set<String> changed = new HashSet<>();
      for (int i = 0; i < tableIds.length; i++) {
        if (invalidatedIds.contains(tableIds[i])) {
          changed.add(tableNames[i]);
        }
      }
      if (!changed.isEmpty()) {
        observer.onInvalidated(Collections.unmodifiableSet(changed));
      }
    }
  }
}
