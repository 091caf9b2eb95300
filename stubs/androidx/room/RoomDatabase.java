// Stand-in for Room's RoomDatabase: owns the open helper, the invalidation tracker and the query executor, and runs transactions on the writable database for the generated DAOs.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.os.CancellationSignal;
import android.os.Looper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteStatement;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import androidx.sqlite.db.SupportSQLiteQuery;

public abstract class RoomDatabase {
  protected volatile SupportSQLiteDatabase mDatabase;
  protected List<Callback> mCallbacks;

  private SupportSQLiteOpenHelper mOpenHelper;
  private Executor mQueryExecutor;
  private boolean mAllowMainThreadQueries;
  private final InvalidationTracker mInvalidationTracker;
  private final ReentrantReadWriteLock mCloseLock = new ReentrantReadWriteLock();

  public RoomDatabase() {
    mInvalidationTracker = createInvalidationTracker();
  }

  public void init(DatabaseConfiguration configuration) {
    mOpenHelper = createOpenHelper(configuration);
    mCallbacks = configuration.callbacks;
    mQueryExecutor = configuration.queryExecutor;
    mAllowMainThreadQueries = configuration.allowMainThreadQueries;
  }

  protected abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

  protected abstract InvalidationTracker createInvalidationTracker();

  public abstract void clearAllTables();

  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    return Collections.emptyMap();
  }

  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Collections.emptyList();
  }

  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return Collections.emptySet();
  }

  public SupportSQLiteOpenHelper getOpenHelper() {
    return mOpenHelper;
  }

  public InvalidationTracker getInvalidationTracker() {
    return mInvalidationTracker;
  }

  public Executor getQueryExecutor() {
    return mQueryExecutor;
  }

  public boolean isOpen() {
    SupportSQLiteDatabase db = mDatabase;
    return db != null && db.isOpen();
  }

  /** Waits for a running invalidation refresh, then closes the file. */
  public void close() {
    if (isOpen()) {
      Lock closeLock = mCloseLock.writeLock();
      closeLock.lock();
      try {
        mOpenHelper.close();
      } finally {
        closeLock.unlock();
      }
    }
  }

  /** Held by the invalidation refresh so the database is not closed under it. */
  Lock getCloseLock() {
    return mCloseLock.readLock();
  }

  public void assertNotMainThread() {
    if (mAllowMainThreadQueries) {
      return;
    }
    if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
      throw new IllegalStateException("Cannot access database on the main thread since"
          + " it may potentially lock the UI for a long period of time.");
    }
  }

  /** Room's coroutine transactions do not exist here, so no blocking call can be inside one. */
  public void assertNotSuspendingTransaction() {
  }

  public Cursor query(String query, Object[] args) {
    return mOpenHelper.getWritableDatabase().query(query, args);
  }

  public Cursor query(SupportSQLiteQuery query) {
    return query(query, null);
  }

  public Cursor query(SupportSQLiteQuery query, CancellationSignal signal) {
    return mOpenHelper.getWritableDatabase().query(query, signal);
  }

  public SupportSQLiteStatement compileStatement(String sql) {
    return mOpenHelper.getWritableDatabase().compileStatement(sql);
  }

  public void beginTransaction() {
    mOpenHelper.getWritableDatabase().beginTransaction();
  }

  /** Ends the transaction; once the outermost one ends, observers of changed tables are told. */
  public void endTransaction() {
    mOpenHelper.getWritableDatabase().endTransaction();
    if (!inTransaction()) {
      mInvalidationTracker.refreshVersionsAsync();
    }
  }

  public void setTransactionSuccessful() {
    mOpenHelper.getWritableDatabase().setTransactionSuccessful();
  }

  public boolean inTransaction() {
    return mOpenHelper.getWritableDatabase().inTransaction();
  }

  public void runInTransaction(Runnable body) {
    beginTransaction();
    try {
      body.run();
      setTransactionSuccessful();
    } finally {
      endTransaction();
    }
  }

  public <V> V runInTransaction(Callable<V> body) {
    beginTransaction();
    try {
      V result = body.call();
      setTransactionSuccessful();
      return result;
    } catch (RuntimeException e) {
      throw e;
    } catch (Exception e) {
      throw new RuntimeException("Exception in transaction", e);
    } finally {
      endTransaction();
    }
  }

  protected void internalInitInvalidationTracker(SupportSQLiteDatabase db) {
    mInvalidationTracker.internalInit(db);
  }

  /** Hooks called when the database file is created, opened or destructively rebuilt. */
  public abstract static class Callback {
    public void onCreate(SupportSQLiteDatabase db) {
    }

    public void onOpen(SupportSQLiteDatabase db) {
    }

    public void onDestructiveMigration(SupportSQLiteDatabase db) {
    }
  }

  /** Migrations by start and end version; finds the chain that takes a file between versions. */
  public static class MigrationContainer {
    private final Map<Integer, TreeMap<Integer, Migration>> migrations = new HashMap<>();

    public void addMigrations(Migration... added) {
      for (Migration migration : added) {
        TreeMap<Integer, Migration> targets = migrations.get(migration.startVersion);
        if (targets == null) {
          targets = new TreeMap<>();
          migrations.put(migration.startVersion, targets);
        }
        targets.put(migration.endVersion, migration);
      }
    }

    /**
     * Returns the migrations to run in order, or null when no chain exists. Each step takes the
     * migration that gets furthest towards end without passing it.
     */
    public List<Migration> findMigrationPath(int start, int end) {
      if (start == end) {
        return Collections.emptyList();
      }
      boolean upgrade = end > start;
      List<Migration> result = new ArrayList<>();
      int current = start;
      while (upgrade ? current < end : current > end) {
        TreeMap<Integer, Migration> targets = migrations.get(current);
        if (targets == null) {
          return null;
        }
        Migration next = null;
        for (Integer target : upgrade ? targets.descendingKeySet() : targets.navigableKeySet()) {
          boolean inRange = upgrade ? target > current && target <= end
              : target < current && target >= end;
          if (inRange) {
            next = targets.get(target);
            break;
          }
        }
        if (next == null) {
          return null;
        }
        result.add(next);
        current = next.endVersion;
      }
      return result;
    }
  }

  /** Collects the database name and migrations, then creates the generated implementation. */
  public static class Builder<T extends RoomDatabase> {
    private final Class<T> klass;
    private final String name;
    private final Context context;
    private final MigrationContainer migrationContainer = new MigrationContainer();

    Builder(Context context, Class<T> klass, String name) {
      this.context = context;
      this.klass = klass;
      this.name = name;
    }

    public Builder<T> addMigrations(Migration... migrations) {
      migrationContainer.addMigrations(migrations);
      return this;
    }

    public T build() {
      if (context == null) {
        throw new IllegalArgumentException("Cannot provide null context for the database.");
      }
      // Room's default query executor is a pool of four threads; these ones never keep the
      // process alive, and leave once idle for a second, so a database that is dropped leaves none.
      ThreadPoolExecutor queryExecutor = new ThreadPoolExecutor(4, 4, 1, TimeUnit.SECONDS,
          new LinkedBlockingQueue<>(), runnable -> {
            Thread thread = new Thread(runnable, "room-query");
            thread.setDaemon(true);
            return thread;
          });
      queryExecutor.allowCoreThreadTimeOut(true);
      DatabaseConfiguration configuration = new DatabaseConfiguration(context, name,
          new FrameworkSQLiteOpenHelperFactory(), migrationContainer, null, false, queryExecutor,
          true);
      T database = Room.getGeneratedImplementation(klass, "_Impl");
      database.init(configuration);
      return database;
    }
  }
}
